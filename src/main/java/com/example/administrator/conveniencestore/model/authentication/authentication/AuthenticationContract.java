package com.example.administrator.conveniencestore.model.authentication.authentication;

import com.example.penglibrary.bean.ShopManasBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import rx.Observable;

/**
 * MVP contract for the authentication form: in "修改" mode the model fetches the shop and the
 * presenter hands it to the view to fill the form.
 */
public interface AuthenticationContract {
    interface View extends BaseView {
        void setShopMan(ShopManasBean bean);
    }

    interface Model extends BaseModel {
        Observable<ShopManasBean> shop();
    }

    /**
     * Model and View are tied through BasePresenter; shop() is the only request, and its result
     * goes to View.setShopMan.
     */
    abstract class Presenter extends BasePresenter<Model, View> {
        public abstract void shop();
    }
}
