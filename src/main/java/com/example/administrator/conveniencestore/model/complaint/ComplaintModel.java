/*
 * Sends the complaint through a UserApi service built by RxService, and applies RxUtil's scheduler
 * helper so the presenter's subscriber gets the reply on the threads that helper chooses.
 */
package com.example.administrator.conveniencestore.model.complaint;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.AddByShopBean;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class ComplaintModel implements ComplaintContract.Model {
    @Override
    public Observable<AddByShopBean> addbyshop(String sid, String fcontent) {
        return RxService.createApi(UserApi.class).addbyshop(sid,fcontent).compose(RxUtil.<AddByShopBean>rxSchedulerHelper());
    }
}
