/*
 * Builds the pending-order network calls: each method creates a UserApi through RxService, issues
 * one request and applies RxUtil's shared scheduler transformer before handing the Observable to
 * the presenter.
 */
package com.example.administrator.conveniencestore.model.orderproces.pending;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.GetShopOrderListBean;
import com.example.penglibrary.bean.UpdateStatusBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class PendingOrderModel implements PendingOrderContract.Model {

    @Override
    public Observable<GetShopOrderListBean> shopOrderList(String pagenum) {

        // The shop id is read from the stored login info, so a login with a shop must exist; the
        // last argument asks for 10 orders per page, the size the fragment uses to detect the last
        // page.
        return RxService.createApi(UserApi.class)
                .shopOrderList(String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()),"","0",pagenum,"10")
                .compose(RxUtil.<GetShopOrderListBean>rxSchedulerHelper());
    }


    @Override
    public Observable<UpdateStatusBean> updateStatus(String oid, String ostatus) {

        return RxService.createApi(UserApi.class)
                .updateStatus(oid,ostatus)
                .compose(RxUtil.<UpdateStatusBean>rxSchedulerHelper());
    }
}
