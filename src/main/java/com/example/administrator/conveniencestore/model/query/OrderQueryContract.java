/*
 * Defines the presenter, view and model roles for a date-window order query paged by number. The
 * presenter asks for a first or next page, the model returns one page as an Observable, and the
 * view gets rows or an empty signal.
 */
package com.example.administrator.conveniencestore.model.query;

import com.example.penglibrary.bean.GetDateShopOrderListBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

public interface OrderQueryContract {
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void getNextPage(String start, String end);

        public abstract void getFirstPage(String start, String end);
    }

    interface View extends BaseView {
        /**
         * pageNum 1 replaces the shown rows; higher numbers append.
         */
        void setListData(int pageNum, List<GetDateShopOrderListBean.ExtendBean.ShopOrderListBean> shopOrderListBeans);

        void setEmpty();
    }

    interface Model extends BaseModel {
        Observable<GetDateShopOrderListBean> shopOrderListData(String start, String end, String pagenum);

    }
}
