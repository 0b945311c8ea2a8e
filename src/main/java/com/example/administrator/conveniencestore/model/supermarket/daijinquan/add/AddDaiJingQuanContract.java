/*
 * Declares the three roles of the add-voucher screen. The view's input travels through
 * Presenter.add to Model.add with the same five arguments in the same order. The Observable of
 * VouCherAddBean that the model returns ends up in View.setVouCherAddBean.
 */
package com.example.administrator.conveniencestore.model.supermarket.daijinquan.add;

import com.example.penglibrary.bean.VouCherAddBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import rx.Observable;

public interface AddDaiJingQuanContract {

    interface Model extends BaseModel {

        Observable<VouCherAddBean> add(String vmoney,
                        String vcondition,
                        Integer vtotalnum,
                        String starttime,
                                       String overtime);

    }

    interface View extends BaseView {
        void setVouCherAddBean(VouCherAddBean vouCherAddBean);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void add(String vmoney,
                          String vcondition,
                          Integer vtotalnum,
                          String starttime,
                          String overtime);
    }

}
