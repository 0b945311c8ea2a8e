/*
 * Requests one page of banners for the shop in the stored login info. The sid is read at call
 * time, and RxUtil's scheduler transformer is applied before the request is returned.
 */
package com.example.administrator.conveniencestore.model.supermarket.guangao.hot;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.ListTypeSBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class HotClassificationModel implements HotClassificationContract.Model {
    @Override
    public Observable<ListTypeSBean> listtypes(Integer pageNum) {
        return RxService.createApi(UserApi.class)
                .listtypes(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid(), pageNum)

                .compose(RxUtil.rxSchedulerHelper());
    }
}
