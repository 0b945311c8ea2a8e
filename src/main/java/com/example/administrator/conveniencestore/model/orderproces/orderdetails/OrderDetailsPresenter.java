/*
 * Runs the order request and routes the result to the view. The subscription is registered with
 * mRxManager, and a failure calls showNetworkException. Each received OrderItemBean is unpacked
 * into its shopOrderItem header, which is sent first, and then that header's item list.
 */
package com.example.administrator.conveniencestore.model.orderproces.orderdetails;

import com.example.penglibrary.bean.OrderItemBean;

import rx.Observer;

public class OrderDetailsPresenter extends OrderDetailsContract.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    void orderItem(String oid) {
        mRxManager.add(mModel.orderItem(oid).subscribe(new Observer<OrderItemBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The request is not retried; the view is only told of the failure.
                mView.showNetworkException();
            }

            @Override
            public void onNext(OrderItemBean orderItemBean) {
                // This assumes extend and shopOrderItem are non-null; either being null throws
                // inside onNext, which ends in onError.
                mView.setOrderItemBean(orderItemBean.getExtend().getShopOrderItem());
                mView.setListOrderItemBean(orderItemBean.getExtend().getShopOrderItem().getOrderItemList());
            }
        }));
    }
}
