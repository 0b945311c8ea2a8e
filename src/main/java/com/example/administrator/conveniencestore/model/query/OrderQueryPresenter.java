package com.example.administrator.conveniencestore.model.query;

import com.example.penglibrary.bean.GetDateShopOrderListBean;

import rx.Observer;

public class OrderQueryPresenter extends OrderQueryContract.Presenter {
    /**
     * Last page requested. It is reset to 1 by getFirstPage and is rolled back when a request
     * fails.
     */
    private int mPage = 1;
    @Override
    public void onStart() {

    }

    @Override
    public void getNextPage(String start, String end) {
        // The page number advances before the request and goes back if it fails, so the next
        // attempt asks for that page again.
        mPage++;
        shopOrderList(start,end,mPage);
    }

    @Override
    public void getFirstPage(String start, String end) {
        mPage=1;
        shopOrderList(start, end,mPage);
    }

    /**
     * 订单列表
     *
     */
    private void shopOrderList(String start, String end,int pagenum) {
        // Adding the subscription to mRxManager ties it to the presenter's lifetime. Errors are
        // reported to the view.
        mRxManager.add(mModel.shopOrderListData(start,end,String.valueOf(pagenum))
                .subscribe(new Observer<GetDateShopOrderListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mPage--;
                        mView.showNetworkException();
                    }

                    @Override
                    public void onNext(GetDateShopOrderListBean getDateShopOrderListBean) {
                        // Only an empty first page shows the empty view. A null extend or list
                        // throws here.
                        if (getDateShopOrderListBean.getExtend().getShopOrderList().size() == 0 && pagenum == 1){
                            mView.setEmpty();
                        }else {
                            mView.setListData(pagenum,getDateShopOrderListBean.getExtend().getShopOrderList());
                        }

                    }
                })
        );
    }
}
