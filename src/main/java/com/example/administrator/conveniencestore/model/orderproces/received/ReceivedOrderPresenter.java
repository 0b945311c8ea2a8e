package com.example.administrator.conveniencestore.model.orderproces.received;

import com.example.penglibrary.bean.GetShopOrderListBean;
import com.example.penglibrary.bean.UpdateStatusBean;

import rx.Observer;

/**
 * Keeps the current page number; every list response is reported against the page it asked for.
 */
public class ReceivedOrderPresenter extends ReceivedOrderContract.Presenter {

    private int mPage = 1;

    @Override
    public void onStart() {
        getFirstPage();
    }

    @Override
    public void getNextPage() {
        // The page advances before the request and goes back if it fails, so the next load-more
        // asks for the failed page again.
        mPage++;
        shopOrderList(mPage);
    }

    @Override
    public void getFirstPage() {
        // Resetting to 1 makes the next response replace the list instead of appending to it.
        mPage = 1;
        shopOrderList(mPage);
    }

    @Override
    void updateStatus(String oid, String ostatus) {
        mRxManager.add(mModel.updateStatus(oid, ostatus).subscribe(new Observer<UpdateStatusBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetworkException();
            }

            @Override
            public void onNext(UpdateStatusBean updateStatusBean) {
                mView.setUpdateStatusBean(updateStatusBean);
            }
        }));
    }

    private void shopOrderList(int pagenum) {
        mRxManager.add(mModel.shopOrderList(String.valueOf(pagenum)).subscribe(new Observer<GetShopOrderListBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mPage--;
                mView.showDataException("网络连接异常，请检查网络");
            }

            @Override
            public void onNext(GetShopOrderListBean getShopOrderListBean) {
                // Only an empty first page means there are no orders; an empty later page just ends loading
                if (getShopOrderListBean.getExtend().getShopOrderList().size() == 0 && pagenum == 1) {
                    mView.setEmpty();
                } else {
                    mView.setListData(pagenum, getShopOrderListBean.getExtend().getShopOrderList());
                }
            }
        }));
    }
}
