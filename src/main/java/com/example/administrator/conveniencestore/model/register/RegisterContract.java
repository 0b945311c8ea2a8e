/*
 * Defines the three parts of the registration screen. The Model turns each server call into an rx
 * Observable, the Presenter, tied to Model and View through BasePresenter, exposes the same three
 * actions, and the View receives each result bean through a matching setter. The activity calls
 * getYzmCode, then checkphone, and calls reg only after a successful check.
 */
package com.example.administrator.conveniencestore.model.register;

import com.example.penglibrary.bean.CheckPhoneBean;
import com.example.penglibrary.bean.GetCodeBean;
import com.example.penglibrary.bean.Loginbean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import rx.Observable;

public interface RegisterContract {

    interface View extends BaseView {
        void setCheckphone(CheckPhoneBean checkphone);

        void setYzmCode(GetCodeBean getCodeBean);

        void setReg(Loginbean loginbean);

    }


    interface Model extends BaseModel {
        //检测手机
        Observable<CheckPhoneBean> checkphone(String phone);
        //获取验证码
        Observable<GetCodeBean> getYzmCode(String status, String phone);
        //注册
        Observable<Loginbean> reg(String phone, String code);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void checkphone(String phone);

        abstract void getYzmCode(String status, String phone);

        abstract void reg(String phone, String code);
    }

}
