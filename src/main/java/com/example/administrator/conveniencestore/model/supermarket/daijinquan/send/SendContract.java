/*
 * Declares the three parts of the voucher-sending screen. The presenter takes a position, a sex
 * value, a voucher id and user ids. The view receives the chat user list and the send result. The
 * model returns each request as an RxJava Observable.
 */
package com.example.administrator.conveniencestore.model.supermarket.daijinquan.send;

import com.example.penglibrary.bean.GetChatUserBean;
import com.example.penglibrary.bean.SendVoucherToUsersBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

public interface SendContract {

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void getChatUser(String slongtitude, String slatitude, String sex);

        /**
         * uids is a single String that the model passes on unchanged, so the caller builds it in
         * full.
         */
        abstract void sendVoucherToUsers(String vid, String uids);
    }

    interface View extends BaseView {
        void setChatListBean(List<GetChatUserBean.ExtendBean.ChatListBean> chatListBeanList);

        void setSendVoucherToUsersBean(SendVoucherToUsersBean sendVoucherToUsersBean);
    }

    interface Model extends BaseModel {
        Observable<GetChatUserBean> getChatUser(String slongtitude, String slatitude, String sex);

        Observable<SendVoucherToUsersBean> sendVoucherToUsers(String vid, String uids);
    }
}
