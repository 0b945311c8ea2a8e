package com.example.administrator.conveniencestore.model.complaint;

import com.example.penglibrary.bean.AddByShopBean;

import rx.Observer;

public class ComplaintPresenter extends ComplaintContract.Presenter{
    @Override
    public void onStart() {

    }

    @Override
    void addbyshop(String sid, String fcontent) {
        // Registered with mRxManager so the request can be cancelled with the presenter; a failed
        // request shows the network toast.
        mRxManager.add(mModel.addbyshop(sid,fcontent).subscribe(new Observer<AddByShopBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetworkException();
            }

            @Override
            public void onNext(AddByShopBean addByShopBean) {
                mView.setAddByShop(addByShopBean);
            }
        }));
    }
}
