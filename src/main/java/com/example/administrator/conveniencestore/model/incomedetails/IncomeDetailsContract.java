/*
 * Defines the three roles of the income screen: the model supplies one observable request, the
 * presenter's getClientMonthDayPort drives it, and the view receives the resulting list of daily
 * entries.
 */
package com.example.administrator.conveniencestore.model.incomedetails;

import com.example.penglibrary.bean.GetClientMonthDayPortBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

public interface IncomeDetailsContract {

    interface Model extends BaseModel {
    Observable<GetClientMonthDayPortBean> getClientMonthDayPort();
    }

    interface View extends BaseView{
        void setListEntity(List<GetClientMonthDayPortBean.ExtendEntity.ListEntity> listEntity);
    }

    abstract class Presenter extends BasePresenter<Model, View>{
        abstract void getClientMonthDayPort();

    }
}
