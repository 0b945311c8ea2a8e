/*
 * Declares the view, model and presenter roles of the received-order screen: the model returns
 * observables for the paged order list and the status change, the presenter drives paging and
 * status updates, and the view receives list, empty and update results.
 */
package com.example.administrator.conveniencestore.model.orderproces.received;

import com.example.penglibrary.bean.GetShopOrderListBean;
import com.example.penglibrary.bean.UpdateStatusBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

public interface ReceivedOrderContract {
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getNextPage();

        public abstract void getFirstPage();

        abstract void updateStatus(String oid, String ostatus);
    }

    interface View extends BaseView {

        /**
         * page lets the view replace its rows on 1 and append them on later pages.
         */
        void setListData(int page, List<GetShopOrderListBean.ExtendBean.ShopOrderListBean> shopOrderListBeans);

        void setEmpty();

        void setUpdateStatusBean(UpdateStatusBean updateStatusBean);
    }

    interface Model extends BaseModel {

        Observable<GetShopOrderListBean> shopOrderList(String pagenum);

        Observable<UpdateStatusBean> updateStatus(String oid, String ostatus);
    }
}
