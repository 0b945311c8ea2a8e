/*
 * Holds the current page number and turns view requests into model calls, passing each result or
 * failure back to the view. getFirstPage resets the counter to one and getNextPage advances it.
 * getbysid sends the request and, on error, moves the counter back so that page is asked for
 * again.
 */
package com.example.administrator.conveniencestore.model.supermarket.daijinquan;

import com.example.penglibrary.bean.DelByVidBean;
import com.example.penglibrary.bean.GetVouCherAllBySidBean;

import rx.Observer;

public class DaiJianQuanPresenter extends DaiJianQuanContract.Presenter {

    /**
     * The page last asked for, starting at 1.
     */
    private int mPage = 1;

    @Override
    public void onStart() {
        // Makes the same request as onRefresh and the activity's onResume.
        getFirstPage();
    }


    @Override
    public void getNextPage() {
        // Advanced before the request; a failed request rolls it back, one that returns nothing
        // does not.
        mPage++;
        getbysid(mPage);
    }

    @Override
    public void getFirstPage() {
        mPage = 1;
        getbysid(mPage);
    }

    @Override
    void delByVid(String vid) {
        // Delete results go to setdelByVid; a failure reuses showNetworkException, which in the
        // activity also marks load-more as failed.
        mRxManager.add(mModel.delByVid(vid).subscribe(new Observer<DelByVidBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetworkException();
            }

            @Override
            public void onNext(DelByVidBean delByVidBean) {
                mView.setdelByVid(delByVidBean);
            }
        }));
    }

    /**
     * pagenum is captured per request, so the callbacks act on the page they asked for even if
     * mPage has changed since.
     */
    private void getbysid(int pagenum) {
        mRxManager.add(mModel.getbysid(pagenum).subscribe(new Observer<GetVouCherAllBySidBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The failed page is asked for again by the next load-more
                if (pagenum > 1) {
                    // For example, a failed page 3 sets mPage to 2, while a failed page 1 leaves
                    // it at 1.
                    mPage = pagenum - 1;
                }
                mView.showNetworkException();
            }

            @Override
            public void onNext(GetVouCherAllBySidBean getVouCherAllBySidBean) {
                // An empty later page only ends loading; the loaded list stays
                if (getVouCherAllBySidBean.getExtend().getVouchers().size()==0 && pagenum == 1){
                    mView.setEmpty();
                }else {
                    mView.setVouchers(pagenum,getVouCherAllBySidBean.getExtend().getVouchers());
                }
            }
        }));
    }
}
