/*
 * Asks the model for the shop and hands each result to the view's setShopMan; the subscription is
 * kept by mRxManager.
 */
package com.example.administrator.conveniencestore.model.authentication.authentication;

import com.example.penglibrary.bean.ShopManasBean;

import rx.Observer;

public class AuthenticationPresenter extends AuthenticationContract.Presenter {
    @Override
    public void onStart() {
        // Nothing loads on start: the form asks for the shop only in "修改" mode.
    }

    @Override
    public void shop() {
        // Completion and errors call no view method, so the form keeps whatever it already shows.
        mRxManager.add(mModel.shop().subscribe(new Observer<ShopManasBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ShopManasBean bean) {
                mView.setShopMan(bean);
            }
        }));
    }
}
