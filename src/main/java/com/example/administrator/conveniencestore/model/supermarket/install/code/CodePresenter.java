package com.example.administrator.conveniencestore.model.supermarket.install.code;

import com.example.penglibrary.bean.ShopManasBean;

import rx.Observer;

public class CodePresenter extends CodeContract.Presenter {
    @Override
    public void onStart() {
        // Loading begins as soon as the presenter starts, with no user action needed.
        shop();
    }

    @Override
    void shop() {
        // The subscription is kept in mRxManager. A failed request shows the network toast and the
        // images are not set.
        mRxManager.add(mModel.shop().subscribe(new Observer<ShopManasBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetworkException();
            }

            @Override
            public void onNext( ShopManasBean shopManasBean) {
                mView.setShopManasBean(shopManasBean);
            }
        }));
    }
}
