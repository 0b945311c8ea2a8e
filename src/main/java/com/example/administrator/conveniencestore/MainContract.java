/*
 * Defines the main screen's password-setting contract: the Presenter's setpwd takes the new
 * password, the Model turns it into an Observable of SetPwdBean, and the View receives the result
 * through SetPwdBean.
 */
package com.example.administrator.conveniencestore;

import com.example.penglibrary.bean.SetPwdBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import rx.Observable;

public interface MainContract {
    interface View extends BaseView {
        void SetPwdBean(SetPwdBean setPwdBean);
    }

    interface Model extends BaseModel {
        Observable<SetPwdBean> setpwd(String spassword);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void setpwd(String spassword);
    }
}
