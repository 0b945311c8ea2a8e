/*
 * Defines the three roles of the SMS contacts screen. Model returns RxJava Observables for
 * listing, adding and deleting the shop's contacts, for sending, and for the message account.
 * Presenter exposes the same five actions without return values. View receives each result through
 * a setter. setGetAllBySidBean takes the contact list itself rather than the whole response bean,
 * unlike the other four setters.
 */
package com.example.administrator.conveniencestore.model.supermarket.sms;

import com.example.penglibrary.bean.AddBean;
import com.example.penglibrary.bean.DelBylidBean;
import com.example.penglibrary.bean.GetAllBySidBean;
import com.example.penglibrary.bean.GetBySidBean;
import com.example.penglibrary.bean.SendBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

public interface BusinessSMSContract {
    interface Model extends BaseModel {
        Observable<GetAllBySidBean> getAllBySid();//查询联系人列表
        Observable<AddBean> add(String name,String phone);//添加联系人
        /**
         * phone holds one or more numbers joined by ":"; content is the message body.
         */
        Observable<SendBean> send(String phone,String content);//短信发送
        Observable<GetBySidBean> getBySid();//查询短信账户信息
        Observable<DelBylidBean> delBylid(String lid);//删除联系人
    }
    interface View extends BaseView {
        void setAddBean(AddBean addBean);
        void setGetAllBySidBean(List<GetAllBySidBean.ExtendBean.LinkmenBean> linkmenBeanList);
        void setSendBean(SendBean sendBean);
        void setGetBySidBean(GetBySidBean getBySidBean);
        void setdelBylid(DelBylidBean delBylidBean);
    }
    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void getAllBySid();
        abstract void add(String name,String phone);
        abstract void send(String phone,String content);
        abstract void getBySid();
        abstract void delBylid(String lid);
    }
}
