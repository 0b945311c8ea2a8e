/*
 * Runs the model's add request and routes its outcome to the view: each reply goes to
 * setVouCherAddBean, an error goes to showNetworkException. The subscription is kept in
 * mRxManager; onStart and onCompleted do nothing.
 */
package com.example.administrator.conveniencestore.model.supermarket.daijinquan.add;

import com.example.penglibrary.bean.VouCherAddBean;

import rx.Observer;

public class AddDaiJingQuanPresenter extends AddDaiJingQuanContract.Presenter {


    @Override
    public void onStart() {

    }

    @Override
    void add(String vmoney, String vcondition, Integer vtotalnum, String starttime, String overtime) {
        mRxManager.add(mModel.add(vmoney, vcondition, vtotalnum, starttime, overtime)
                .subscribe(new Observer<VouCherAddBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // On failure the error is printed and the view shows the network error.
                        e.printStackTrace();
                        mView.showNetworkException();
                    }

                    @Override
                    public void onNext(VouCherAddBean vouCherAddBean) {

                     // The reply is passed on unchanged; judging success by its code is left to
                     // the view.
                     mView.setVouCherAddBean(vouCherAddBean);
                    }
                }));


    }
}
