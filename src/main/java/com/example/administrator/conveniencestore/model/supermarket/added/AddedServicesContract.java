/*
 * MVP contract for the added-services screen. The Model exposes each server call as an Rx
 * Observable: shop auth status, all auth types, the real-name auth price, a payment and a
 * real-name refund. The Presenter declares one request method per Model call, and the View
 * receives the unwrapped results. Both payment overloads share one View outcome, either setZfb or
 * setWxZf.
 */
package com.example.administrator.conveniencestore.model.supermarket.added;

import com.example.penglibrary.bean.GetAllBean;
import com.example.penglibrary.bean.GetByShopAuthSidBean;
import com.example.penglibrary.bean.GetRealnameAuthPriceBean;
import com.example.penglibrary.bean.ShopPayBean;
import com.example.penglibrary.bean.ShopRefundRealnameBean;
import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

import java.util.List;

import rx.Observable;

public interface AddedServicesContract {
    interface Model extends BaseModel {
        Observable<GetByShopAuthSidBean> getbysid();

        Observable<GetAllBean> getAll();

        Observable<GetRealnameAuthPriceBean> getRealnameAuthPrice();

        /**
         * The overload that carries a typestatus value.
         */
        Observable<ShopPayBean> shopPay(String suid, String paytype, String money, String typestatus);
        /**
         * The overload that carries a time amount and its unit instead of a typestatus.
         */
        Observable<ShopPayBean> shopPay(String suid, String paytype, String money, String time, String timeunit);

        Observable<ShopRefundRealnameBean> shopRefundRealname(String suid);
    }

    interface View extends BaseView {

        void setGetByShopAuthSidBean(GetByShopAuthSidBean getByShopAuthSidBeanRtn);

        void setGetAllBean(List<GetAllBean.ExtendBean.AuthTypesBean> authTypes);

        void setGetRealnameAuthPrice(GetRealnameAuthPriceBean.ExtendBean realnameAuthPrice);

        /**
         * Receives only the order-pay URL, taken from the payment result when paytype is "1".
         */
        void setZfb(String url);

        /**
         * Receives the whole payment bean when paytype is "2", so the view reads the fields it
         * needs itself.
         */
        void setWxZf(ShopPayBean shopPayBean);

        void setshopRefundRealname(ShopRefundRealnameBean shopRefundRealnameBean);
    }

    abstract static class Presenter extends BasePresenter<Model, View> {
        abstract void getbysid();

        abstract void getAll();

        abstract void shopPay(String suid, String paytype, String money, String typestatus);
        abstract void shopPay(String suid, String paytype, String money, String time, String timeunit);

        abstract void shopRefundRealname(String suid);

        abstract void getRealnameAuthPrice();

    }
}
