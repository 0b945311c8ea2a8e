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
        // Advanced before the request and never rolled back, so a failed request skips that page
        // on the next scroll.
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

                    // Errors are ignored, so a failed status change gives the user no feedback.
                    @Override
                    public void onError(Throwable e) {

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
                        // Only logged; the refresh indicator stays on and load-more stays pending.
                        e.printStackTrace();
                    }
                    @Override
                    public void onNext(GetShopOrderListBean getShopOrderListBean) {

                        // An empty page calls setEmpty even when it is a later page, which
                        // replaces the whole list with the empty view.
                        if (getShopOrderListBean.getExtend().getShopOrderList().size()==0){

                            mView.setEmpty();

                        }else {

                            // Passes mPage as read when the reply arrives, not the page that was
                            // requested.
                            mView.setListData(mPage, getShopOrderListBean.getExtend().getShopOrderList());

                        }

                    }
                }));

    }
}
