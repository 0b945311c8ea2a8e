/*
 * Builds each network call for the added-services screen, which covers shop auth status, the
 * package list, the two kinds of payment, the real-name refund and the real-name price. Each call
 * gets a UserApi proxy from RxService and applies RxUtil.rxSchedulerHelper(), so the presenter
 * gets Observables that are already scheduled. No state is kept; the shop sid is read from the
 * stored login info each time a call is made.
 */
package com.example.administrator.conveniencestore.model.supermarket.added;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.GetAllBean;
import com.example.penglibrary.bean.GetByShopAuthSidBean;
import com.example.penglibrary.bean.GetRealnameAuthPriceBean;
import com.example.penglibrary.bean.ShopPayBean;
import com.example.penglibrary.bean.ShopRefundRealnameBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class AddedServiceModel implements AddedServicesContract.Model {
    @Override
    public Observable<GetByShopAuthSidBean> getbysid() {

        // The login info, its extend and its shop must all be non-null here, or this throws
        // NullPointerException before any request is built.
        return RxService.createApi(UserApi.class)
                .getbysid(Integer.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()))
                .compose(RxUtil.rxSchedulerHelper());

    }

    @Override
    public Observable<GetAllBean> getAll() {
        return RxService.createApi(UserApi.class)
                .getAll()
                .compose(RxUtil.rxSchedulerHelper());

    }

    @Override
    public Observable<ShopPayBean> shopPay(String suid, String paytype, String money, String time, String timeunit) {

        // Package purchase: passes "1" as the second argument and "1" as the
        // fourth, with the duration and its unit taken from the selected package.
        return RxService.createApi(UserApi.class)
                .shopPay(suid,"1", paytype, "1", money, time, timeunit)
                .compose(RxUtil.rxSchedulerHelper());
    }

    /**
     * Chosen over the package overload by its arity; it calls shopPays instead of shopPay, sends
     * "2" where that one sends "1", and passes typestatus instead of a duration and unit.
     */
    @Override
    public Observable<ShopPayBean> shopPay(String suid, String paytype, String money, String typestatus) {

        return RxService.createApi(UserApi.class)
                .shopPays(suid,"2", paytype, "1", money, typestatus)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<ShopRefundRealnameBean> shopRefundRealname(String suid) {

        return RxService.createApi(UserApi.class)
                .shopRefundRealname(suid)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<GetRealnameAuthPriceBean> getRealnameAuthPrice() {

        return RxService.createApi(UserApi.class)
                .getRealnameAuthPrice()
                .compose(RxUtil.rxSchedulerHelper());
    }
}
