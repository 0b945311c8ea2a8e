/*
 * Sends a password change for the current shop, using the sid from the stored login info.
 */
package com.example.administrator.conveniencestore.model.supermarket.install.password;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.SetPwdBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class ChangePasswordModel implements ChangePasswordContract.Model {
    @Override
    public Observable<SetPwdBean> setpwd(String pwdold, String pwd, String pwd2) {
        // The sid is passed as stored, without the Integer conversion the other models use, and
        // pwdold is forwarded even when the caller gives null.
        return RxService.createApi(UserApi.class)
                .setpwd(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid(),pwdold,pwd,pwd2)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
