/*
 * Fetches one page of orders for the shop id in the stored login info between two date strings,
 * with a fixed page size of 10 and a fixed "2" argument, applying RxUtil's scheduler transformer.
 */
package com.example.administrator.conveniencestore.model.query;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.GetDateShopOrderListBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class OrderQueryModel implements OrderQueryContract.Model {
    @Override
    public Observable<GetDateShopOrderListBean> shopOrderListData(String start, String end, String pagenum) {
        // The shop id is read from the login info on each call, so that info must be present.
        return RxService.createApi(UserApi.class)
                .shopOrderListData(String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()),"2",start,end, pagenum,"10")
                .compose(RxUtil.rxSchedulerHelper());
    }
}
