/*
 * Submits a feedback text for the current shop, taking the shop id from the stored login info.
 */
package com.example.administrator.conveniencestore.model.supermarket.install.complaint;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.AddByShopBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class ComplaintModel implements ComplaintContract.Model {
    @Override
    public Observable<AddByShopBean> addbyshop(String fcontent) {
        // The sid is parsed to an Integer first, so a non-numeric value throws
        // NumberFormatException before the request is made.
        return RxService.createApi(UserApi.class)
                .addbyshop(Integer.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()),fcontent)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
