/*
 * Fetches the top tip list from UserApi through RxService and applies the shared RxUtil scheduler
 * helper.
 */
package com.example.administrator.conveniencestore.model.orderproces;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.GetTopTipListBean;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class OrderProcessingModel implements OrderProcessingContract.Model {

    @Override
    public Observable<GetTopTipListBean> getTopTipList() {
        return RxService.createApi(UserApi.class)
                .getTopTipList()
                .compose(RxUtil.rxSchedulerHelper());
    }
}
