/*
 * Presenter for changing the password. Its one call sends the old password and the new one twice.
 * The view gets the SetPwdBean, or its network error when the request fails.
 */
package com.example.administrator.conveniencestore.model.supermarket.install.password;

import com.example.penglibrary.bean.SetPwdBean;

import rx.Observer;

public class ChangePasswordPresenter extends ChangePasswordContract.Presenter {
    @Override
    public void onStart() {

    }

    /**
     * No comparison of pwd and pwd2 happens here.
     */
    @Override
    void setpwd(String pwdold, String pwd, String pwd2) {
        mRxManager.add(mModel.setpwd(pwdold, pwd, pwd2).subscribe(new Observer<SetPwdBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetworkException();
            }

            @Override
            public void onNext(SetPwdBean setPwdBean) {
                mView.setSetPwdBean(setPwdBean);
            }
        }));
    }
}
