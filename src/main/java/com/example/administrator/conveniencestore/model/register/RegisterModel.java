/*
 * Builds the registration network calls. Each method creates a UserApi client from RxService,
 * calls the endpoint of the same name with its arguments unchanged, and composes RxUtil's
 * scheduler helper, so all three Observables share one threading setup before the presenter
 * subscribes.
 */
package com.example.administrator.conveniencestore.model.register;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.CheckPhoneBean;
import com.example.penglibrary.bean.GetCodeBean;
import com.example.penglibrary.bean.Loginbean;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class RegisterModel implements RegisterContract.Model {

    @Override
    public Observable<CheckPhoneBean> checkphone(String phone) {
        return RxService.createApi(UserApi.class)
                .checkphone(phone)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<GetCodeBean> getYzmCode(String status, String phone) {
        return RxService.createApi(UserApi.class)
                .getYzmCode(status, phone)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<Loginbean> reg(String phone, String code) {
        return RxService.createApi(UserApi.class)
                .reg(phone, code)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
