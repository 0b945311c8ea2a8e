/*
 * MVP contract for the business-analysis screen: the Model fetches a shop's order list by sid, the
 * Presenter requests it, and the View receives the per-month entries to chart.
 */
package com.example.administrator.conveniencestore.model.supermarket.business;

import com.example.penglibrary.bean.OrderListPortBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

public interface BusinessAnalysisContract {
    interface Model extends BaseModel {
        Observable<OrderListPortBean> orderListPort(String sid);
    }

    interface View extends BaseView {
        /**
         * Receives only the list inside the response's extend part, not the whole bean.
         */
        void setOrderListPort(List<OrderListPortBean.ExtendBean.ListBean> orderListPort);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void orderListPort(String sid);

    }
}
