/*
 * Declares the password contract: the presenter's setpwd sends old, new and repeated passwords
 * through the model, and the view receives the SetPwdBean reply.
 */
package com.example.administrator.conveniencestore.model.supermarket.install.password;

import com.example.penglibrary.bean.SetPwdBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import rx.Observable;

public interface ChangePasswordContract {
    interface View extends BaseView {
        void setSetPwdBean(SetPwdBean setPwdBean);
    }

    interface Model extends BaseModel {
        Observable<SetPwdBean> setpwd(String pwdold, String pwd, String pwd2);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void setpwd(String pwdold, String pwd, String pwd2);
    }
}
