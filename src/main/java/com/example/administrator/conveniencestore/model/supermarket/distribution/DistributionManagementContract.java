/*
 * Defines the delivery settings screen's three parts. The presenter's update takes the freight and
 * delivery prices, the model returns the server's reply as an Observable, and the view receives
 * that reply through setUpdateManagerBean.
 */
package com.example.administrator.conveniencestore.model.supermarket.distribution;

import com.example.penglibrary.bean.UpdateManagerBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import rx.Observable;

public interface DistributionManagementContract {


    abstract class Presenter extends BasePresenter<Model, View> {


        abstract void update(String sfreightprice, String sdeliveryprice);
    }

    interface View extends BaseView {


        void setUpdateManagerBean(UpdateManagerBean updateManagerBean);
    }

    interface Model extends BaseModel {


        Observable<UpdateManagerBean> update(String sfreightprice, String sdeliveryprice);
    }
}
