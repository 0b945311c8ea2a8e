/*
 * Defines how the chat map screen sends coordinates and a sex filter to a model that returns an
 * Observable of chat users, and how the user list comes back to the view.
 */
package com.example.administrator.conveniencestore.model.chat.map;

import com.example.penglibrary.bean.GetChatUserBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

public interface ChatMapContract {

    interface View extends BaseView {
        void setChatListBean(List<GetChatUserBean.ExtendBean.ChatListBean> chatListBeanList);
    }

    interface Model extends BaseModel {
        Observable<GetChatUserBean> getChatUser(String slongtitude, String slatitude, String sex);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void getChatUser(String slongtitude, String slatitude, String sex);

    }

}
