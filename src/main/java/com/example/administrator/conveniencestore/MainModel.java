/*
 * Builds the request that sets the logged-in shop's login password.
 */
package com.example.administrator.conveniencestore;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.SetPwdBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class MainModel implements MainContract.Model {

    @Override
    public Observable<SetPwdBean> setpwd(String spassword) {
        // Sends the stored shop id and the new password, with null in the second and fourth
        // arguments, and applies RxUtil.rxSchedulerHelper to the Observable before returning it.
        return RxService.createApi(UserApi.class)
                .setpwd(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid(), null, spassword, null)
                .compose(RxUtil.rxSchedulerHelper());
    }

}
