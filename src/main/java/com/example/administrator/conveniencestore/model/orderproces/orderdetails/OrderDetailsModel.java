/*
 * Fetches one order by id by building the UserApi client through RxService and applying
 * RxUtil.rxSchedulerHelper, leaving subscription to the presenter.
 */
package com.example.administrator.conveniencestore.model.orderproces.orderdetails;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.OrderItemBean;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class OrderDetailsModel implements OrderDetailsContract.Model {
    @Override
    public Observable<OrderItemBean> orderItem(String oid) {
        return RxService.createApi(UserApi.class).orderItem(oid).compose(RxUtil.rxSchedulerHelper());
    }
}
