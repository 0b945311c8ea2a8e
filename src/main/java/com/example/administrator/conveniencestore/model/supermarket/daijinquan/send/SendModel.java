/*
 * Builds the two network requests behind SendContract.Model. Each call creates a UserApi client
 * through RxService and applies RxUtil.rxSchedulerHelper to the returned Observable, so callers
 * only subscribe.
 */
package com.example.administrator.conveniencestore.model.supermarket.daijinquan.send;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.GetChatUserBean;
import com.example.penglibrary.bean.SendVoucherToUsersBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class SendModel implements SendContract.Model {

    @Override
    public Observable<GetChatUserBean> getChatUser(String slongtitude, String slatitude, String sex) {
        return RxService.createApi(UserApi.class)
                .getChatUser(slongtitude, slatitude,sex)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<SendVoucherToUsersBean> sendVoucherToUsers(String vid, String uids) {
        // The shop id is read from the stored login info when this method runs, not when the
        // Observable is subscribed, and is turned into a String. Each getter in that chain must
        // return non-null or the call throws before any request is built.
        return RxService.createApi(UserApi.class)
                .sendVoucherToUsers(vid, uids,
                        String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()))
                .compose(RxUtil.rxSchedulerHelper());
    }
}
