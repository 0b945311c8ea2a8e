/*
 * Connects the goods management view to its model: each request method subscribes to the model
 * Observable of the same name, registers the subscription with mRxManager, and passes the emitted
 * bean, or a part of it, to the matching view setter. mModel, mView and mRxManager come from
 * BasePresenter and are shared by all five requests. Only the goods list applies its own rules to
 * the result before updating the view.
 */
package com.example.administrator.conveniencestore.model.supermarket.commodity.details;

import com.example.penglibrary.bean.DelBean;
import com.example.penglibrary.bean.GetBySonidBean;
import com.example.penglibrary.bean.ListByParenTidSidBean;
import com.example.penglibrary.bean.ShopGoodSaveBean;
import com.example.penglibrary.bean.ShopManagerGoodsBean;

import rx.Observer;

/**
 * Completion is ignored in every request. A failed goods list or delete shows the network
 * message (a failed list also the empty state); other failed calls leave the view unchanged.
 */
public class DetailsManagementPresenter extends DetailsManagementContract.Presenter {


    /**
     * Loads nothing on start, so data appears only after the view calls a request method.
     */
    @Override
    public void onStart() {

    }

    /**
     * 获取商品分类列表
     * @param parent_id
     */
    @Override
      void listbyparentidsid(Integer parent_id) {
        mRxManager.add(mModel.listbyparentidsid(parent_id).subscribe(new Observer<ListByParenTidSidBean>() {
            @Override
            public void onCompleted() {

            }

            // Errors are dropped, and because Observable.subscribe wraps the Observer in a
            // SafeSubscriber, an exception thrown in onNext, such as from a null extend, also ends
            // up here and is dropped.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ListByParenTidSidBean listByParenTidSidBean) {
                mView.setGetGoodsTypeListBean(listByParenTidSidBean.getExtend().getGoods_Types());
            }
        }));
    }

    @Override
     void listbysidandgtid(Integer gtid, Integer status) {
        mRxManager.add(mModel.listbysidandgtid(gtid,status).subscribe(new Observer<GetBySonidBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetworkException();
                mView.setEmpty();
            }

            @Override
            public void onNext(GetBySonidBean getBySonidBean) {

                // A code of 200 shows the empty state; any other code shows the list only when it
                // is non-null and non-empty. For example, code 0 with three goods calls
                // setGetBySonidBean with those three, while code 0 with an empty list calls
                // setEmpty.
                if (getBySonidBean.getCode()==200){
                    mView.setEmpty();
                }else{
                    if (getBySonidBean.getExtend().getShopGoodsList()!=null&&getBySonidBean.getExtend().getShopGoodsList().size()!=0){

                      mView.setGetBySonidBean(getBySonidBean.getExtend().getShopGoodsList());
                    }else{

                        mView.setEmpty();
                    }
                }
            }
        }));
    }

    @Override
    void del(Integer sgid) {
        mRxManager.add(mModel.del(sgid).subscribe(new Observer<DelBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetworkException();
            }

            @Override
            public void onNext(DelBean delBean) {

                mView.setDelBean(delBean);
            }
        }));
    }

    @Override
    void shopgood(Integer sgid, Integer sgstatus) {
        mRxManager.add(mModel.shopgood(sgid,sgstatus).subscribe(new Observer<ShopGoodSaveBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ShopGoodSaveBean shopGoodSaveBean) {
                mView.setShopGoodSaveBean(shopGoodSaveBean);
            }
        }));
    }

    @Override
    void managerishop(Integer sgid) {
        mRxManager.add(mModel.managerishop(sgid).subscribe(new Observer<ShopManagerGoodsBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ShopManagerGoodsBean shopManagerGoodsBean) {
                // Only the extend part reaches the view; a null extend is passed on as null to
                // setShopManager.
                mView.setShopManager(shopManagerGoodsBean.getExtend());
            }
        }));
    }
}
