/*
 * Sends the delivery settings update through a UserApi client from RxService. It adds the
 * logged-in shop's id and a fixed fourth argument, then applies RxUtil.rxSchedulerHelper to the
 * result.
 */
package com.example.administrator.conveniencestore.model.supermarket.distribution;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.UpdateManagerBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class DistributionManagementModel implements DistributionManagementContract.Model {


    @Override
    public Observable<UpdateManagerBean> update(String sfreightprice, String sdeliveryprice) {
        // The shop id from the login info is converted with Integer.valueOf, and the two prices
        // are passed as the strings the user typed. Any null in the getter chain throws before a
        // request exists.
        return RxService.createApi(UserApi.class)
                .update(Integer.valueOf(LocalDataManager.getInstance().getLoginInfo().
                                getExtend().getShop().getSid()),
                        sfreightprice,
                        sdeliveryprice,
                        "00")
                .compose(RxUtil.rxSchedulerHelper());
    }
}
