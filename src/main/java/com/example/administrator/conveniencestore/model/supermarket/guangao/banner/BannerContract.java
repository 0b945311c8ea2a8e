/*
 * Declares the model, presenter and view roles for the banner screen. The presenter calls Model
 * methods that return RxJava Observables of response beans, then passes the unpacked lists or
 * price data to the View setters.
 */
package com.example.administrator.conveniencestore.model.supermarket.guangao.banner;

import com.example.penglibrary.bean.GetBannerPriceBean;
import com.example.penglibrary.bean.GetBySonidBean;
import com.example.penglibrary.bean.ListByParenTidSidBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

public interface BannerContract {
    interface Model extends BaseModel {
        /**
         * Looks up goods types under the given parent id; the model adds the shop id itself.
         */
        Observable<ListByParenTidSidBean> listbyparentidsid(Integer id);

        /**
         * Fetches one page of the shop's goods of type gtid, with pagenum selecting the page.
         */
        Observable<GetBySonidBean> listbysidandgtid(Integer gtid, Integer pagenum);

        Observable<GetBannerPriceBean> getBannerPrice();
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void listbyparentidsid(Integer id);
        /**
         * Same request as listbyparentidsid, but its result goes to setChildGoodsTypeListBean and
         * skips the code check.
         */
        abstract void listChildTypes(Integer id);
        abstract void listbysidandgtid(Integer gtid, Integer pagenum);
        abstract void getBannerPrice();

    }

    interface View extends BaseView {
        /**
         * Receives the types from listbyparentidsid, and only when that response's code is 100.
         */
        void setGetGoodsTypeListBean(List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> goodsTypesBeans);
        void setChildGoodsTypeListBean(List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> goodsTypesBeans);

        void setGetBySonidBean(List<GetBySonidBean.ExtendBean.ShopGoodsListBean> shopGoodsListBeans);
        void setGetBannerPriceBean(GetBannerPriceBean.ExtendBean bannerPriceBean);

    }
}
