/*
 * Builds the banner screen's three network requests through the UserApi service from RxService.
 * Each request passes through RxUtil's scheduler transformer and is returned to the presenter
 * unsubscribed.
 */
package com.example.administrator.conveniencestore.model.supermarket.guangao.banner;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.GetBannerPriceBean;
import com.example.penglibrary.bean.GetBySonidBean;
import com.example.penglibrary.bean.ListByParenTidSidBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class BannerModel implements BannerContract.Model {
    @Override
    public Observable<ListByParenTidSidBean> listbyparentidsid(Integer id) {
        // The shop sid is read from the stored login info at call time, so each request uses
        // whatever shop is stored when it is made.
        return RxService.createApi(UserApi.class)
                .listbyparentidsid(id, LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid())

                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<GetBySonidBean> listbysidandgtid(Integer gtid, Integer pagenum) {
        // The last argument fixes the page size at 10 and is sent along with the shop sid, the
        // type id and the page number.
        return RxService.createApi(UserApi.class)
                .listbysidandgtid(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid(), gtid, pagenum, 10)

                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<GetBannerPriceBean> getBannerPrice() {
        return RxService.createApi(UserApi.class)
                .getBannerPrice()

                .compose(RxUtil.rxSchedulerHelper());
    }

}
