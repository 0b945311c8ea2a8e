/*
 * Fetches chat users near the given coordinates from the UserApi service and applies RxUtil's
 * shared scheduler transform, so the presenter subscribes to a ready-made stream.
 */
package com.example.administrator.conveniencestore.model.chat.map;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.GetChatUserBean;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class ChatMapModel implements ChatMapContract.Model {
    @Override
    public Observable<GetChatUserBean> getChatUser(String slongtitude, String slatitude, String sex) {
       return RxService.createApi(UserApi.class)
                .getChatUser(slongtitude,slatitude,sex)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
