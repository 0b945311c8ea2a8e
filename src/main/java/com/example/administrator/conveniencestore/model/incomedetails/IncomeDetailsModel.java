/*
 * Requests the monthly day report for the logged-in shop, taking the shop id from the saved login
 * info, so a login must have been stored first; the scheduler helper is applied before returning.
 */
package com.example.administrator.conveniencestore.model.incomedetails;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.GetClientMonthDayPortBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class IncomeDetailsModel implements IncomeDetailsContract.Model {


    @Override
    public Observable<GetClientMonthDayPortBean> getClientMonthDayPort() {
        return RxService.createApi(UserApi.class).getClientMonthDayPort(String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid())).compose(RxUtil.rxSchedulerHelper());
    }
}
