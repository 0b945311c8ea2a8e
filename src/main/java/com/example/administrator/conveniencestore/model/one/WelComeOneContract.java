/*
 * Defines the three roles of the start-up login screen. The model returns Observables for token
 * login, chat id update and welcome page data. The view receives the login result and the welcome
 * content. The presenter pairs one model with one view and declares one action per model call.
 */
package com.example.administrator.conveniencestore.model.one;

import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.bean.UpDateShopChatIdBean;
import com.example.penglibrary.bean.WelcomePageBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import rx.Observable;

public interface WelComeOneContract {

    interface Model extends BaseModel {
        /**
         * Returns the server's Loginbean for a stored shop token.
         */
        Observable<Loginbean> loginbytoken(String stoken);

        Observable<UpDateShopChatIdBean> updateShopChatId(String chatid);

        Observable<WelcomePageBean> getAllByAdtypeget();

    }

    interface View extends BaseView {
        void setLoginbean(Loginbean loginbean);

        /**
         * Receives only the extend part of the welcome page response.
         */
        void setWelcome(WelcomePageBean.ExtendBean welcome);

    }

    /**
     * Package-private abstract actions, so only presenters in this package can implement them.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void loginbytoken(String stoken);

        abstract void updateShopChatId(String chatid);

        abstract void getAllByAdtypeget();
    }
}
