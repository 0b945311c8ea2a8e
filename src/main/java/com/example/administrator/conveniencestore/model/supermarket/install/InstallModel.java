/*
 * Builds the version-check request for the settings screen.
 */
package com.example.administrator.conveniencestore.model.supermarket.install;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.GetAndroidVerionBean;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class InstallModel implements InstallContract.Model {
    @Override
    public Observable<GetAndroidVerionBean> getAndroidVerion(String androidVersion) {
        // Sends the current version code and applies the shared scheduler transformer before
        // returning the observable.
        return RxService.createApi(UserApi.class)
                .getAndroidVerion(androidVersion)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
