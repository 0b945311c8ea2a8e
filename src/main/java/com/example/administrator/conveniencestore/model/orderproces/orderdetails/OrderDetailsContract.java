/*
 * Connects the order-details MVP pieces. The presenter's orderItem takes an order id, the model
 * turns it into an Observable of the whole OrderItemBean, and the view receives the order header
 * and its line-item list through two separate setters.
 */
package com.example.administrator.conveniencestore.model.orderproces.orderdetails;

import com.example.penglibrary.bean.OrderItemBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

public interface OrderDetailsContract {
    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void orderItem(String oid);
    }

    interface Model extends BaseModel {
        Observable<OrderItemBean> orderItem(String oid);
    }

    interface View extends BaseView {
        void setOrderItemBean(OrderItemBean.ExtendBean.ShopOrderItemBean orderItemBean);

        void setListOrderItemBean(List<OrderItemBean.ExtendBean.ShopOrderItemBean.OrderItemListBean> orderItemBean);
    }
}
