/*
 * Builds the add-contact request through the UserApi service created by RxService, sending the
 * current shop's id along with the name and phone, then applies RxUtil's shared scheduler
 * transformer.
 */
package com.example.administrator.conveniencestore.model.supermarket.sms.contact;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.AddBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class AddContractModel implements AddContract.Model {
    @Override
    public Observable<AddBean> add(String name, String phone) {
        // The shop id is read from the stored login info at call time, so login info with a shop
        // must exist before add is called.
        return RxService
                .createApi(UserApi.class)
                .add(Integer.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()), name, phone)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
