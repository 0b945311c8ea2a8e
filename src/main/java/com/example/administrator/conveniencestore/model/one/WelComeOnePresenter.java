/*
 * Presenter for the welcome screen, running three independent requests: the splash ads, a login by
 * token and a chat id update. Each one subscribes to a stream from mModel and stores the
 * Subscription in mRxManager. Only the ad reply is filtered before it reaches the view. The login
 * reply goes to setLoginbean as it is.
 */
package com.example.administrator.conveniencestore.model.one;

import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.bean.UpDateShopChatIdBean;
import com.example.penglibrary.bean.WelcomePageBean;

import rx.Observer;

public class WelComeOnePresenter extends WelComeOneContract.Presenter {

    /**
     * The splash picture is loaded as soon as the screen starts.
     */
    @Override
    public void onStart() {
        getAllByAdtypeget();
    }

    /**
     * The token is the only credential sent, and setLoginbean gets the reply without any check
     * here.
     */
    @Override
    void loginbytoken(String stoken) {
        mRxManager.add(mModel.loginbytoken(stoken).subscribe(new Observer<Loginbean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Loginbean loginbean) {
                mView.setLoginbean(loginbean);
            }
        }));
    }

    @Override
    void updateShopChatId(String chatid) {
        mRxManager.add(mModel.updateShopChatId(chatid).subscribe(new Observer<UpDateShopChatIdBean>() {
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

    @Override
    void getAllByAdtypeget() {
        mRxManager.add(mModel.getAllByAdtypeget().subscribe(new Observer<WelcomePageBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(WelcomePageBean welcomePageBean) {
                // The chain of checks stops onNext from dereferencing a null extend or a null
                // advertise list. Only a reply with code 100 and at least one advertise reaches
                // setWelcome. For example, code 100 with an empty list, or any other code, leaves
                // the view untouched.
                if (welcomePageBean.getCode() == 100 && welcomePageBean.getExtend() != null
                        && welcomePageBean.getExtend().getAdvertises() != null
                        && !welcomePageBean.getExtend().getAdvertises().isEmpty()) {
                    mView.setWelcome(welcomePageBean.getExtend());
                }
            }
        }));
    }
}
