/*
 * Declares the screen's MVP contract: the presenter's shop() drives the model's Observable of
 * ShopManasBean and passes the result to the view through setShopManasBean.
 */
package com.example.administrator.conveniencestore.model.supermarket.install.code;

import com.example.penglibrary.bean.ShopManasBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import rx.Observable;

public interface CodeContract {
    interface View extends BaseView {
        void setShopManasBean(ShopManasBean shopManasBean);
    }

    interface Model extends BaseModel {
        Observable<ShopManasBean> shop();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void shop();
    }
}
