/*
 * Implements the login screen's network calls. Each method creates a UserApi through RxService,
 * calls one endpoint and applies RxUtil.rxSchedulerHelper. Subscribers therefore get a result
 * already set up with that shared scheduler handling.
 */
package com.example.administrator.conveniencestore.model.one;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.bean.UpDateShopChatIdBean;
import com.example.penglibrary.bean.WelcomePageBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class WelComeOneModel implements WelComeOneContract.Model {

    @Override
    public Observable<Loginbean> loginbytoken(String stoken) {
        return RxService.createApi(UserApi.class)
                .loginbytoken(stoken)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<UpDateShopChatIdBean> updateShopChatId(String chatid) {
        // The shop id comes from the stored login and is turned into text with String.valueOf. A
        // saved Loginbean with a shop must therefore exist before this is called.
        return RxService.createApi(UserApi.class)
                .updateShopChatId(String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()), chatid)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<WelcomePageBean> getAllByAdtypeget() {
        // Takes no arguments; the endpoint alone decides which advertisements come back.
        return RxService.createApi(UserApi.class)
                .getAllByAdtypeget()
                .compose(RxUtil.rxSchedulerHelper());
    }
}
