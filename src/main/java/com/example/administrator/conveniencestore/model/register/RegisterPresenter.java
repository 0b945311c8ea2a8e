/*
 * Presenter for registration: checking a phone number, requesting an SMS code, and registering
 * with phone and code. Each call subscribes to a stream from mModel and keeps the Subscription in
 * mRxManager. Only the onNext bean is forwarded, unchecked, to the matching view setter.
 */
package com.example.administrator.conveniencestore.model.register;

import com.example.penglibrary.bean.CheckPhoneBean;
import com.example.penglibrary.bean.GetCodeBean;
import com.example.penglibrary.bean.Loginbean;

import rx.Observer;

public class RegisterPresenter extends RegisterContract.Presenter {

    @Override
    public void onStart() {
    }

    /**
     * The view receives the CheckPhoneBean as it is and reads the outcome itself.
     */
    @Override
    void checkphone(String phone) {
        mRxManager.add(mModel.checkphone(phone).subscribe(new Observer<CheckPhoneBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CheckPhoneBean checkPhoneBean) {
                mView.setCheckphone(checkPhoneBean);
            }
        }));
    }

    @Override
    void getYzmCode(String status, String phone) {
        mRxManager.add(mModel.getYzmCode(status, phone).subscribe(new Observer<GetCodeBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetCodeBean getCodeBean) {
                mView.setYzmCode(getCodeBean);
            }
        }));
    }

    /**
     * Registration sends only the phone and the code. The reply is a Loginbean, the same type the
     * login request returns.
     */
    @Override
    void reg(String phone, String code) {
        mRxManager.add(mModel.reg(phone, code).subscribe(new Observer<Loginbean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Loginbean loginbean) {
                mView.setReg(loginbean);
            }
        }));
    }
}
