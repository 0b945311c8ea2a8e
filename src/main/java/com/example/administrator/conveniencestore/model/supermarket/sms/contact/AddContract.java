/*
 * MVP contract for adding a contact: the Model returns the server reply as an Observable of
 * AddBean, the View receives that reply in setAddBean, and the Presenter exposes add(name, phone)
 * for the view to call.
 */
package com.example.administrator.conveniencestore.model.supermarket.sms.contact;

import com.example.penglibrary.bean.AddBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import rx.Observable;

public interface AddContract {

    interface Model extends BaseModel {
        Observable<AddBean> add(String name, String phone);
    }

    interface View extends BaseView {

        void setAddBean(AddBean entity);
    }


    abstract class Presenter extends BasePresenter<AddContract.Model, AddContract.View> {

        abstract void add(String name, String phone);
    }
}
