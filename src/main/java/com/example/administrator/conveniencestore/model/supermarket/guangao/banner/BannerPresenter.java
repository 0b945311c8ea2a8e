/*
 * Turns the banner model's responses into view updates, keeping each subscription in mRxManager.
 * onStart sends the price request and the type request together, so their results may arrive in
 * either order. Type lists for parent id 0 reach the view only when the response code is 100.
 * Child types and goods pages are passed on without a code check. Only the two type requests
 * report failures to the view.
 */
package com.example.administrator.conveniencestore.model.supermarket.guangao.banner;

import com.example.penglibrary.bean.GetBannerPriceBean;
import com.example.penglibrary.bean.GetBySonidBean;
import com.example.penglibrary.bean.ListByParenTidSidBean;

import rx.Observer;

public class BannerPresenter extends BannerContract.Presenter {
    @Override
    public void onStart() {
        // Both requests start here without waiting on each other.
        getBannerPrice();
        listbyparentidsid(0);

    }

    @Override
    void listbyparentidsid(Integer id) {
        mRxManager.add(mModel.listbyparentidsid(id).subscribe(new Observer<ListByParenTidSidBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetworkException();
            }

            @Override
            public void onNext(ListByParenTidSidBean listByParenTidSidBean) {
                // A response with any other code is dropped, and nothing is sent to the view.
                if (listByParenTidSidBean.getCode() == 100) {
                    mView.setGetGoodsTypeListBean(listByParenTidSidBean.getExtend().getGoods_Types());
                }
            }
        }));
    }

    @Override
    void listChildTypes(Integer id) {
        mRxManager.add(mModel.listbyparentidsid(id).subscribe(new Observer<ListByParenTidSidBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetworkException();
            }

            @Override
            public void onNext(ListByParenTidSidBean listByParenTidSidBean) {

                    mView.setChildGoodsTypeListBean(listByParenTidSidBean.getExtend().getGoods_Types());

            }
        }));
    }

    @Override
    void listbysidandgtid(Integer gtid, Integer pagenum) {
        mRxManager.add(mModel.listbysidandgtid(gtid, pagenum).subscribe(new Observer<GetBySonidBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetBySonidBean getBySonidBean) {
                // The goods list is passed on as given, whatever page was asked for; the view
                // decides whether to append or replace.
                mView.setGetBySonidBean(getBySonidBean.getExtend().getShopGoodsList());
            }
        }));
    }

    @Override
    void getBannerPrice() {
        mRxManager.add(mModel.getBannerPrice().subscribe(new Observer<GetBannerPriceBean>() {
            @Override
            public void onCompleted() {

            }

            // Nothing is done on failure, so the view keeps whatever price it already shows.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetBannerPriceBean getBannerPriceBean) {
                mView.setGetBannerPriceBean(getBannerPriceBean.getExtend());
            }
        }));
    }
}
