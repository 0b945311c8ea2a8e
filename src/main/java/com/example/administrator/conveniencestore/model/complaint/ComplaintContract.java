/*
 * Links the complaint screen's parts: the presenter calls Model.addbyshop, which returns an
 * Observable of the reply, and passes the reply bean to View.setAddByShop.
 */
package com.example.administrator.conveniencestore.model.complaint;

import com.example.penglibrary.bean.AddByShopBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import rx.Observable;

/**
 * 投诉
 */

public interface ComplaintContract {
    interface Model extends BaseModel {
        /**
         * 添加投诉
         * @param sid
         * @param content
         * @return
         */
        Observable<AddByShopBean> addbyshop(String sid, String content);
    }

    interface View extends BaseView {
        void setAddByShop(AddByShopBean addByShop);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        /**
         * The second parameter carries the complaint text typed by the user.
         */
        abstract void addbyshop(String sid, String fcontent);
    }
}
