/*
 * Builds the category request for the logged-in shop, passing the parent id together with the shop
 * id from stored login data and applying the shared scheduler helper.
 */
package com.example.administrator.conveniencestore.model.supermarket.commodity;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.ListByParenTidSidBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class CommodityManagementModel implements CommodityManagementContract.Model {
    @Override
    public Observable<ListByParenTidSidBean> listbyparentidsid(Integer parent_id) {
        // Needs a stored login with a shop, or the chained getters fail before any request is
        // made.
        return RxService.createApi(UserApi.class).listbyparentidsid(parent_id, LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid())
              .compose(RxUtil.rxSchedulerHelper());
    }
}
