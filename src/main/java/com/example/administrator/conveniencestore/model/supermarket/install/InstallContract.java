/*
 * Contract for the settings screen's version check. The model asks the server for version info,
 * the view receives the reply, and the presenter connects them.
 */
package com.example.administrator.conveniencestore.model.supermarket.install;

import com.example.penglibrary.bean.GetAndroidVerionBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import rx.Observable;

public interface InstallContract {
    interface Model extends BaseModel {
        /**
         * androidVersion is the installed version code written as a decimal string.
         */
        Observable<GetAndroidVerionBean> getAndroidVerion(String androidVersion);
    }

    interface View extends BaseView {
        void setGetAppVerInfoBean(GetAndroidVerionBean getAppVerInfoBean);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void getAndroidVerion(String androidVersion);

    }


}
