/*
 * Builds the two network calls for the hours screen. The shop ID comes from the login info stored
 * on the device, and both calls apply the shared scheduler transformer before the presenter
 * subscribes.
 */
package com.example.administrator.conveniencestore.model.supermarket.hours;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.ShopsBean;
import com.example.penglibrary.bean.UpdateBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class HoursOperationModel implements HoursOperationContract.Model {

    @Override
    public Observable<ShopsBean> manager() {
        // Fetches the shop by the stored ID, which is passed as is.
        return RxService.createApi(UserApi.class)
                .manager(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid())
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<UpdateBean> update(String sbusinesshours) {
        // The stored ID is converted with Integer.valueOf, so a non-numeric ID throws before any
        // request is made. The third argument is always "0".
        return RxService.createApi(UserApi.class)
                .update(Integer.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()), sbusinesshours, "0")
                .compose(RxUtil.rxSchedulerHelper());
    }


}
