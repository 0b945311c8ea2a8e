/*
 * Wraps three UserApi calls, applying the shared scheduler helper to each before returning it.
 */
package com.example.administrator.conveniencestore.model.login;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.GetCodeBean;
import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.bean.UpDateShopChatIdBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class LoginModel implements LoginContract.Model {

    @Override
    public Observable<Loginbean> login(String sphoneno, String smscode, String spassword) {
        // The null credential is forwarded as is, and both values reach the API unchanged.
        return RxService.createApi(UserApi.class).login(sphoneno, smscode, spassword).compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<GetCodeBean> getYzmCode(String status,String sphone) {
        return RxService.createApi(UserApi.class).getYzmCode(status,sphone).compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<UpDateShopChatIdBean> updateShopChatId(String chatId) {
        // The shop id is read from the saved login info, so this must be called only after
        // setlogin has stored a successful login.
        return RxService.createApi(UserApi.class).updateShopChatId(String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()), chatId).compose(RxUtil.rxSchedulerHelper());
    }
}
