/*
 * Runs one feedback request for each call from the activity and forwards each reply to the view.
 */
package com.example.administrator.conveniencestore.model.supermarket.install.complaint;

import com.example.penglibrary.bean.AddByShopBean;

import rx.Observer;

public class ComplaintPresenter extends ComplaintContract.Presenter {
    /**
     * Nothing loads on start; requests happen only when the activity calls addbyshop.
     */
    @Override
    public void onStart() {
    }

    @Override
    void addbyshop(String fcontent) {
        mRxManager.add(mModel.addbyshop(fcontent).subscribe(new Observer<AddByShopBean>() {
            @Override
            public void onCompleted() {

            }

            // An error reaches neither the view nor a toast, so the screen stays unchanged after a
            // failed request.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext( AddByShopBean addByShopBean) {
                // Every reply is forwarded, whatever its code; the view decides between success
                // and failure.
                mView.setAddByShopBean(addByShopBean);
            }
        }));
    }
}
