/*
 * Fetches the logged-in shop's record from the user API by the shop id in the stored login info,
 * on the schedulers RxUtil sets.
 */
package com.example.administrator.conveniencestore.model.authentication.authentication;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.ShopManasBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class AuthenticationModel implements AuthenticationContract.Model {

    @Override
    public Observable<ShopManasBean> shop() {
        // The sid is read from the login info when shop() is called, so the login info must hold
        // an extend with a shop by then.
        return RxService.createApi(UserApi.class)
                .shop(Integer.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()))
                .compose(RxUtil.rxSchedulerHelper());
    }
}
