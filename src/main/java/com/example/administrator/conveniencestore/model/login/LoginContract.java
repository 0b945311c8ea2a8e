/*
 * Declares the login screen's model, view and presenter roles: two request-and-callback pairs, one
 * for login and one for code sending, plus a chat id update that has model and presenter methods
 * but no view callback.
 */
package com.example.administrator.conveniencestore.model.login;

import com.example.penglibrary.bean.GetCodeBean;
import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.bean.UpDateShopChatIdBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import rx.Observable;

public interface LoginContract {

    interface Model extends BaseModel {
        /**
         * Only one of smscode and spassword is meant to carry a value; LoginActivity passes null
         * for the other.
         */
        Observable<Loginbean> login(String sphoneno, String smscode, String spassword);

        Observable<GetCodeBean> getYzmCode(String status,String sphone);

        Observable<UpDateShopChatIdBean> updateShopChatId(String chatId);

    }

    interface View extends BaseView {
        void setlogin(Loginbean loginbean);

        void setYzmCode(GetCodeBean getCodeBean);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void login(String sphoneno, String smscode, String spassword);

        abstract void getYzmCode(String status,String sphone);

        abstract void updateShopChatId(String chatId);
    }
}
