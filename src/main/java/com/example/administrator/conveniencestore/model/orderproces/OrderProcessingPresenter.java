package com.example.administrator.conveniencestore.model.orderproces;

import com.example.penglibrary.bean.GetTopTipListBean;

import rx.Observer;

/**
 * Starts the tip request in onStart. The subscription goes into mRxManager, and every result is
 * handed to the view.
 */
public class OrderProcessingPresenter extends OrderProcessingContract.Presenter {
    @Override
    public void onStart() {
        getTopTipList();
    }

    @Override
    void getTopTipList() {
        mRxManager.add(mModel.getTopTipList().subscribe(new Observer<GetTopTipListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetTopTipListBean listBean) {
                mView.setGetTopTipListBean(listBean);
            }
        }));
    }
}
