/*
 * Presenter for the login screen. Each action asks mModel for a reactive stream, subscribes with
 * an Observer and adds the Subscription to mRxManager. Only onNext passes anything on: the decoded
 * bean goes to mView. No result code is checked here, so the view decides what each reply means.
 */
package com.example.administrator.conveniencestore.model.login;

import com.example.penglibrary.bean.GetCodeBean;
import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.bean.UpDateShopChatIdBean;

import rx.Observer;

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void onStart() {
    }

    /**
     * Phone, SMS code and password go to the model in one call, and setlogin gets the Loginbean
     * exactly as it arrives.
     */
    @Override
    void login(String sphoneno, String smscode, String spassword) {
        mRxManager.add(mModel.login(sphoneno, smscode, spassword).subscribe(new Observer<Loginbean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Loginbean loginbean) {
                mView.setlogin(loginbean);
            }
        }));
    }

    /**
     * status is passed through unread, so its meaning lives with the model and the server.
     */
    @Override
    void getYzmCode(String status, String sphone) {
        mRxManager.add(mModel.getYzmCode(status, sphone).subscribe(new Observer<GetCodeBean>() {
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

    @Override
    void updateShopChatId(String chatId) {
        mRxManager.add(mModel.updateShopChatId(chatId).subscribe(new Observer<UpDateShopChatIdBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UpDateShopChatIdBean upDateShopChatIdBean) {
            }
        }));
    }
}
