/*
 * Builds the network calls behind the voucher screen from the UserApi service that RxService
 * creates, applying RxUtil's shared scheduler transform to each.
 */
package com.example.administrator.conveniencestore.model.supermarket.daijinquan;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.DelByVidBean;
import com.example.penglibrary.bean.GetVouCherAllBySidBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class DaiJianQuanModel implements DaiJianQuanContract.Model {

    @Override
    public Observable<GetVouCherAllBySidBean> getbysid(Integer pagenum) {
        // The shop id is read from the stored login info on every call, so login info with a shop
        // must be present before a page is requested.
        return RxService.createApi(UserApi.class)
                .getbysid(Integer.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()), pagenum)
                .compose(RxUtil.rxSchedulerHelper());
    }

    @Override
    public Observable<DelByVidBean> delByVid(String vid) {
        return RxService.createApi(UserApi.class)
                .delByVid(vid)
                .compose(RxUtil.rxSchedulerHelper());
    }
}
