/*
 * Sends a new password through the model and passes the reply bean to the view's SetPwdBean; the
 * subscription is kept by mRxManager.
 */
package com.example.administrator.conveniencestore;

import com.example.penglibrary.bean.SetPwdBean;

import rx.Observer;

public class MainPresenter extends MainContract.Presenter {

    @Override
    public void onStart() {
    }

    @Override
    void setpwd(String spassword) {
        // Only onNext reaches the view; completion and errors call no view method.
        mRxManager.add(mModel.setpwd(spassword).subscribe(new Observer<SetPwdBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(SetPwdBean setPwdBean) {
                mView.SetPwdBean(setPwdBean);
            }
        }));
    }
}
