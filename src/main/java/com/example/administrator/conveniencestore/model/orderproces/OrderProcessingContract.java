/*
 * Defines the order screen's contract: the model fetches the top tip list, the view shows it, and
 * the presenter connects the two.
 */
package com.example.administrator.conveniencestore.model.orderproces;

import com.example.penglibrary.bean.GetTopTipListBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import rx.Observable;

public interface OrderProcessingContract {

    interface Model extends BaseModel {
        Observable<GetTopTipListBean> getTopTipList();

    }

    interface View extends BaseView {
        /**
         * Receives the whole response, so the view itself checks the code and the list.
         */
        void setGetTopTipListBean(GetTopTipListBean listBean);

    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void getTopTipList();
    }
}
