/*
 * Runs the added-services requests and hands their results to the view. On start it fetches the
 * shop's auth status and the list of auth types; the price, payment and refund requests run only
 * when the view calls them. Each method subscribes to the matching Model Observable, registers the
 * subscription with mRxManager and, in onNext, passes the whole result or part of it to mView.
 * onError and onCompleted are empty in every request, so a failed call leaves the view as it was
 * and tells it nothing.
 */
package com.example.administrator.conveniencestore.model.supermarket.added;

import com.example.penglibrary.bean.GetAllBean;
import com.example.penglibrary.bean.GetByShopAuthSidBean;
import com.example.penglibrary.bean.GetRealnameAuthPriceBean;
import com.example.penglibrary.bean.ShopPayBean;
import com.example.penglibrary.bean.ShopRefundRealnameBean;

import rx.Observer;
import rx.Subscription;

public class AddedServicesPresenter extends AddedServicesContract.Presenter {

    /**
     * The newest status request; a new one ends the one before, so an older answer that comes
     * late cannot overwrite a newer one.
     */
    private Subscription mGetbysid;

    @Override
    public void onStart() {
        // These two requests are independent, and their answers may reach the view in either
        // order.
        getbysid();
        getAll();
    }

    @Override
    void getbysid() {
        if (mGetbysid != null) {
            mGetbysid.unsubscribe();
        }
        // The assignment inside add() registers the subscription with mRxManager and also keeps it
        // in mGetbysid, so the next call can end it.
        mRxManager.add(mGetbysid = mModel.getbysid().subscribe(new Observer<GetByShopAuthSidBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetByShopAuthSidBean getByShopAuthSidBeanRtn) {
                mView.setGetByShopAuthSidBean(getByShopAuthSidBeanRtn);
            }
        }));
    }

    @Override
    void getAll() {
        mRxManager.add(mModel.getAll().subscribe(new Observer<GetAllBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetAllBean getAllBean) {
                // Only the auth-type list goes to the view; getExtend() must be non-null here, or
                // this chain throws inside onNext.
                mView.setGetAllBean(getAllBean.getExtend().getAuthTypes());
            }
        }));
    }

    @Override
    void shopPay(String suid, String paytype, String money, String time, String timeunit) {
        mRxManager.add(mModel.shopPay(suid, paytype, money, time, timeunit).subscribe(new Observer<ShopPayBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ShopPayBean shopPayBean) {
                // Routes by the paytype given to this method: "1" sends the order-pay URL to
                // setZfb, "2" sends the whole bean to setWxZf, and any other value does nothing
                // with the result.
                switch (paytype) {
                    case "1":
                        mView.setZfb(shopPayBean.getExtend().getOrderPay().getUrl());
                        break;
                    case "2":
                        mView.setWxZf(shopPayBean);
                        break;
                }
            }
        }));
    }

    @Override
    void shopPay(String suid, String paytype, String money, String typestatus) {
        // Same routing as the time-based overload; only the arguments passed to the Model differ.
        mRxManager.add(mModel.shopPay(suid, paytype, money, typestatus).subscribe(new Observer<ShopPayBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ShopPayBean shopPayBean) {
                switch (paytype) {
                    case "1":
                        mView.setZfb(shopPayBean.getExtend().getOrderPay().getUrl());
                        break;
                    case "2":
                        mView.setWxZf(shopPayBean);
                        break;
                }
            }
        }));
    }

    @Override
    void shopRefundRealname(String suid) {
        mRxManager.add(mModel.shopRefundRealname(suid).subscribe(new Observer<ShopRefundRealnameBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ShopRefundRealnameBean shopRefundRealnameBean) {
                // The whole refund result goes to the view unchanged.
                mView.setshopRefundRealname(shopRefundRealnameBean);
            }
        }));
    }

    @Override
    void getRealnameAuthPrice() {
        mRxManager.add(mModel.getRealnameAuthPrice().subscribe(new Observer<GetRealnameAuthPriceBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetRealnameAuthPriceBean getRealnameAuthPriceBean) {
                // Only the extend part of the price result reaches the view.
                mView.setGetRealnameAuthPrice(getRealnameAuthPriceBean.getExtend());
            }
        }));
    }
}
