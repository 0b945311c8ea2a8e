/*
 * Builds each SMS-screen request from the UserApi interface through RxService and applies
 * RxUtil.rxSchedulerHelper to every returned Observable. Four of the five calls read the shop id
 * from the stored login info at call time, so they depend on a logged-in session; delBylid needs
 * only the contact id.
 */
package com.example.administrator.conveniencestore.model.supermarket.sms;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.AddBean;
import com.example.penglibrary.bean.DelBylidBean;
import com.example.penglibrary.bean.GetAllBySidBean;
import com.example.penglibrary.bean.GetBySidBean;
import com.example.penglibrary.bean.SendBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class BusinessSMSModel implements BusinessSMSContract.Model {
    @Override
    public Observable<GetAllBySidBean> getAllBySid() {
        return RxService.createApi(UserApi.class).getAllBySid(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()).compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<AddBean> add(String name, String phone) {
        // Unlike the other calls, add passes the shop id through Integer.valueOf before sending
        // it.
        return RxService.createApi(UserApi.class).add(Integer.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()),name,phone).compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<SendBean> send(String phone, String content) {
        // phone is forwarded unchanged as the ":"-joined list the activity builds, and content is
        // the message body.
        return RxService.createApi(UserApi.class).send(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid(),phone,content).compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<GetBySidBean> getBySid() {
        return RxService.createApi(UserApi.class).getBySid(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()).compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<DelBylidBean> delBylid(String lid) {
        return RxService.createApi(UserApi.class).delBylid(lid).compose(RxUtil.rxSchedulerHelper());
    }
}
