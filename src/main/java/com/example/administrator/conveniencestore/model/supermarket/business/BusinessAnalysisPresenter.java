/*
 * On start, loads the order list for the logged-in shop and passes the per-month entries to the
 * view for charting.
 */
package com.example.administrator.conveniencestore.model.supermarket.business;

import com.example.penglibrary.bean.OrderListPortBean;
import com.example.penglibrary.utils.LocalDataManager;

import rx.Observer;

public class BusinessAnalysisPresenter extends BusinessAnalysisContract.Presenter {
    @Override
    public void onStart() {
        // The sid comes from the stored login info, so a shop must be logged in; any null step in
        // this chain throws here.
        orderListPort(String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()));
    }

    @Override
    void orderListPort(String sid) {
        mRxManager.add(mModel.orderListPort(sid).subscribe(new Observer<OrderListPortBean>() {
            @Override
            public void onCompleted() {

            }

            // A failed request leaves both charts empty and shows the network toast.
            @Override
            public void onError(Throwable e) {
                mView.showNetworkException();
            }

            @Override
            public void onNext(OrderListPortBean orderListPortBean) {
                // Only the list inside extend reaches the view; a null extend throws here.
                mView.setOrderListPort(orderListPortBean.getExtend().getList());
            }
        }));
    }
}
