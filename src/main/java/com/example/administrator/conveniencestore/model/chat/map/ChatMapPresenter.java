/*
 * Subscribes to the model's chat user request and passes the chat list from the response's extend
 * part to the view.
 */
package com.example.administrator.conveniencestore.model.chat.map;

import com.example.penglibrary.bean.GetChatUserBean;

import rx.Observer;

public class ChatMapPresenter extends ChatMapContract.Presenter {

    @Override
    public void onStart() {
        //默认初始化执行
    }


    @Override
    void getChatUser(String slongtitude, String slatitude, String sex) {
        // The subscription is registered with mRxManager. Errors and completion are ignored, so a
        // failed request leaves the map with no user markers.
        mRxManager.add(mModel.getChatUser(slongtitude,slatitude,sex).subscribe(new Observer<GetChatUserBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetChatUserBean getChatUserBean) {

                mView.setChatListBean(getChatUserBean.getExtend().getChatList());
            }
        }));
    }
}
