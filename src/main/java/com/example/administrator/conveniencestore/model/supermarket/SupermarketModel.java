/*
 * Builds the shop-management network calls through a UserApi client from RxService, each composed
 * with RxUtil's scheduler helper. manager passes the given shop id straight through. The totals
 * call takes its shop id from the login stored in LocalDataManager, converted to a string, with a
 * fixed second argument of "0".
 */
package com.example.administrator.conveniencestore.model.supermarket;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.GetShopOrderTotalNumAndMoneyBean;
import com.example.penglibrary.bean.ShopsBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class SupermarketModel implements SupermarketContract.Model {


    @Override
    public Observable<ShopsBean> manager(Integer sid) {
        return RxService.createApi(UserApi.class)
                .manager(sid)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<GetShopOrderTotalNumAndMoneyBean> getShopOrderTotalNumAndMoney() {
        return RxService.createApi(UserApi.class)
                .getShopOrderTotalNumAndMoney(String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()), "0")
                .compose(RxUtil.rxSchedulerHelper());
    }
}
