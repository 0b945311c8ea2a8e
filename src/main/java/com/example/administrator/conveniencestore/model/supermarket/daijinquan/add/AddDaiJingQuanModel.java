/*
 * Builds the add-voucher request: the shop id is read from the stored login info and parsed with
 * Integer.valueOf, passed to UserApi.add ahead of the five form values, and the resulting
 * Observable is wrapped by RxUtil.rxSchedulerHelper before being returned.
 */
package com.example.administrator.conveniencestore.model.supermarket.daijinquan.add;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.VouCherAddBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class AddDaiJingQuanModel implements AddDaiJingQuanContract.Model{
    @Override
    public Observable<VouCherAddBean> add(String vmoney, String vcondition, Integer vtotalnum, String starttime, String overtime) {
        return RxService.createApi(UserApi.class)
                .add(Integer.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()),
                        vmoney, vcondition, vtotalnum, starttime, overtime)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
