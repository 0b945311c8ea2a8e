/*
 * Builds each goods management request by creating a UserApi through RxService and composing
 * RxUtil.rxSchedulerHelper onto the returned Observable. Three of the five calls take the shop id
 * from the stored login info rather than from their callers.
 */
package com.example.administrator.conveniencestore.model.supermarket.commodity.details;

import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.DelBean;
import com.example.penglibrary.bean.GetBySonidBean;
import com.example.penglibrary.bean.ListByParenTidSidBean;
import com.example.penglibrary.bean.ShopGoodSaveBean;
import com.example.penglibrary.bean.ShopManagerGoodsBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.helper.RxUtil;

import rx.Observable;

public class DetailsManagementModel  implements DetailsManagementContract.Model {
    /**
     * 获取商品分类列表
     *
     * @param parent_id
     * @return
     */
    @Override
    public Observable<ListByParenTidSidBean> listbyparentidsid(Integer parent_id) {
        // The getter chain on the login info runs when this method is called, not on subscription,
        // so a null login, extend or shop throws a NullPointerException straight to the caller
        // instead of reaching onError.
        return RxService.createApi(UserApi.class).listbyparentidsid(parent_id, LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid() ).compose(RxUtil.<ListByParenTidSidBean>rxSchedulerHelper());
    }

    @Override
    public Observable<GetBySonidBean> listbysidandgtid(Integer gtid, Integer status) {
        // Shop id comes first, then the caller's gtid and status, then the fixed value 10 exactly
        // as passed here.
        return RxService.createApi(UserApi.class).listbysidandgtid(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid(),gtid,status,10).compose(RxUtil.<GetBySonidBean>rxSchedulerHelper());
    }

    @Override
    public Observable<DelBean> del(Integer sgid) {
        return RxService.createApi(UserApi.class).del(sgid).compose(RxUtil.<DelBean>rxSchedulerHelper());
    }

    @Override
    public Observable<ShopGoodSaveBean> shopgood(Integer sgid, Integer sgstatus) {
        return RxService.createApi(UserApi.class).shopgood(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid(),sgid,sgstatus,"00").compose(RxUtil.<ShopGoodSaveBean>rxSchedulerHelper());
    }

    @Override
    public Observable<ShopManagerGoodsBean> managerishop(Integer sgid) {
        return RxService.createApi(UserApi.class).managerishop(sgid).compose(RxUtil.<ShopManagerGoodsBean>rxSchedulerHelper());
    }
}
