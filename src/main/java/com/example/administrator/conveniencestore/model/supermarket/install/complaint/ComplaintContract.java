/*
 * Declares the feedback contract: the presenter's addbyshop sends the typed text through the model
 * and the view receives the AddByShopBean reply.
 */
package com.example.administrator.conveniencestore.model.supermarket.install.complaint;

import com.example.penglibrary.bean.AddByShopBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import rx.Observable;

public interface ComplaintContract {
    interface View extends BaseView {
        void setAddByShopBean(AddByShopBean addByShopBean);
    }

    interface Model extends BaseModel {
        Observable<AddByShopBean> addbyshop(String fcontent);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void addbyshop(String fcontent);
    }
}
