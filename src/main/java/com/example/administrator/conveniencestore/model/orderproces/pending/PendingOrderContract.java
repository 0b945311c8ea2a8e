/*
 * Defines the pending-order screen's three roles: the Model returns Observables for one page of
 * shop orders and for an order status change, the Presenter turns paging and status calls into
 * Model requests, and the View receives a page of rows, an empty state or the status-change
 * result.
 */
package com.example.administrator.conveniencestore.model.orderproces.pending;

import com.example.penglibrary.bean.GetShopOrderListBean;
import com.example.penglibrary.bean.UpdateStatusBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

public interface PendingOrderContract {
    interface Model extends BaseModel {

        Observable<GetShopOrderListBean> shopOrderList(String pagenum);


        Observable<UpdateStatusBean> updateStatus(String oid, String ostatus);
    }

    interface View extends BaseView {

        void setListData(int page, List<GetShopOrderListBean.ExtendBean.ShopOrderListBean> result);

        void setEmpty();

        void setUpdateStatusBean(UpdateStatusBean updateStatusBean);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {

        abstract public void getFirstPage();

        abstract public void getNextPage();

        abstract void updateStatus( String oid, String ostatus);
    }
}
