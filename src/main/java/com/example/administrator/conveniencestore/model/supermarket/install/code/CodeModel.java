/*
 * Fetches the current shop's record, using the shop id stored with the login info.
 */
package com.example.administrator.conveniencestore.model.supermarket.install.code;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.ShopManasBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class CodeModel implements CodeContract.Model {


    @Override
    public Observable<ShopManasBean> shop() {
        // The sid is parsed with Integer.valueOf before the request is built, so a non-numeric sid
        // throws NumberFormatException and no request is sent.
        return RxService.createApi(UserApi.class)
                .shop(Integer.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()))
                .compose(RxUtil.rxSchedulerHelper());
    }
}
