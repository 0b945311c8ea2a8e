/*
 * Gets a shop's order list by calling UserApi.orderListPort through RxService, with the RxUtil
 * scheduler transformer applied.
 */
package com.example.administrator.conveniencestore.model.supermarket.business;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.OrderListPortBean;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class BusinessAnalysisModel implements BusinessAnalysisContract.Model {
    @Override
    public Observable<OrderListPortBean> orderListPort(String sid) {
        return RxService.createApi(UserApi.class)
                .orderListPort(sid)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
