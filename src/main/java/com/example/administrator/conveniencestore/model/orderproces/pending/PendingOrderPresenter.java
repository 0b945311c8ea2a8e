package com.example.administrator.conveniencestore.model.orderproces.pending;

import com.example.penglibrary.bean.GetShopOrderListBean;
import com.example.penglibrary.bean.UpdateStatusBean;

import rx.Observer;

public class PendingOrderPresenter extends PendingOrderContract.Presenter {

    /**
     * Page currently loaded; 1 is the first page.
     */
    private int mPage = 1;

    @Override
    public void onStart() {
        getFirstPage();
    }

    @Override
    public void getNextPage() {
        // Advanced before the request and rolled back if it fails, so the next scroll asks for that
        // page again.
        mPage++;
        shopOrderList(mPage);
    }

    @Override
    public void getFirstPage() {
        mPage = 1;
        shopOrderList(mPage);
    }

    @Override
    void updateStatus(String oid, String ostatus) {
        mRxManager.add(mModel.updateStatus(oid,ostatus)
                .subscribe(new Observer<UpdateStatusBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed status change shows the network toast.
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
        mRxManager.add(mModel.shopOrderList(String.valueOf(pagenum))
                .subscribe(new Observer<GetShopOrderListBean>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mPage--;
                        mView.showDataException("网络连接异常，请检查网络");
                    }
                    @Override
                    public void onNext(GetShopOrderListBean getShopOrderListBean) {

                        // Only an empty first page means there are no orders; an empty later page just ends loading
                        if (getShopOrderListBean.getExtend().getShopOrderList().size()==0 && pagenum == 1){

                            mView.setEmpty();

                        }else {

                            // Passes the page that was requested, whatever mPage is when the reply
                            // arrives.
                            mView.setListData(pagenum, getShopOrderListBean.getExtend().getShopOrderList());

                        }

                    }
                }));

    }
}
