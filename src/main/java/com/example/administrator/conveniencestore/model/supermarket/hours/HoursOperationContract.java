/*
 * Contract for the business-hours screen. The model loads the shop and submits new hours, the view
 * receives each response bean, and the presenter connects the two.
 */
package com.example.administrator.conveniencestore.model.supermarket.hours;

import com.example.penglibrary.bean.ShopsBean;
import com.example.penglibrary.bean.UpdateBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import rx.Observable;

public interface HoursOperationContract {

    interface Model extends BaseModel {
        Observable<ShopsBean> manager();

        /**
         * sbusinesshours is the "open-close" text built by the activity, such as "08:00-22:00".
         */
        Observable<UpdateBean> update(String sbusinesshours);
    }


    interface View extends BaseView {
        void setShopsBean(ShopsBean shopsBean);

        void setUpdate(UpdateBean update);

    }


    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void manager();

        abstract void update(String sbusinesshours);

    }

}
