/*
 * Builds the two server calls for the order screen through RxService and UserApi, each passed
 * through RxUtil.rxSchedulerHelper before it is returned to the presenter.
 */
package com.example.administrator.conveniencestore.model.orderproces.received;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.GetShopOrderListBean;
import com.example.penglibrary.bean.UpdateStatusBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class ReceivedOrderModel implements ReceivedOrderContract.Model {
    @Override
    public Observable<GetShopOrderListBean> shopOrderList(String pagenum) {
        // The shop id is read from the stored login on every call; "10" is the page size the
        // fragment compares against when deciding whether more pages exist.
        return RxService.createApi(UserApi.class)
                .shopOrderList(String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()), "1", "1", pagenum, "10").compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<UpdateStatusBean> updateStatus(String oid, String ostatus) {
        return RxService.createApi(UserApi.class)
                .updateStatus(oid, ostatus).compose(RxUtil.rxSchedulerHelper());
    }
}
