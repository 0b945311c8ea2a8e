/*
 * Drives the product-editing screen. On start it asks for the categories under parent id 0. On
 * request it looks up a product by code or loads the child categories of a chosen parent. Each
 * request is subscribed through the model and added to mRxManager, and each reply is unwrapped and
 * handed to one view setter.
 */
package com.example.administrator.conveniencestore.model.editor;

import com.example.penglibrary.bean.GetByCodeBean;
import com.example.penglibrary.bean.ListByParenTidBean;

import rx.Observer;

public class EditorCommodityPresenter extends EditorCommodityContract.Presenter {

    @Override
    public void onStart() {
        // Parent id 0 is the first category request, and its list goes to setListByParenTidBean.
        listbyparentid(0);
    }

    @Override
    void getbycode(String code) {
        // Each call adds its own subscription to mRxManager, so every scan sends a separate
        // request and each reply reaches the view.
        mRxManager.add(mModel.getbycode(code).subscribe(new Observer<GetByCodeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetworkException();
            }

            @Override
            public void onNext(GetByCodeBean getByCodeBean) {
                // Only a reply with code 100 fills the form; any other code goes to setCodeNotFound, and
                // network errors show the network message.
                if (getByCodeBean.getCode() == 100) {
                    mView.setGetByCodeBean(getByCodeBean);
                } else {
                    mView.setCodeNotFound();
                }
            }
        }));
    }


    @Override
    void listbyparentid(Integer parent_id) {
        mRxManager.add(mModel.listbyparentid(parent_id).subscribe(new Observer<ListByParenTidBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ListByParenTidBean listByParenTidBean) {
                // The view gets only the goods type list taken from the reply's extend section,
                // not the whole bean.
                mView.setListByParenTidBean(listByParenTidBean.getExtend().getGoods_Types());
            }
        }));
    }

    @Override
    void listChildTypes(Integer parent_id) {
        mRxManager.add(mModel.listbyparentid(parent_id).subscribe(new Observer<ListByParenTidBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ListByParenTidBean listByParenTidBean) {
                mView.setChildGoodsTypeListBean(listByParenTidBean.getExtend().getGoods_Types());
            }
        }));
    }
}
