package com.example.administrator.conveniencestore.model.supermarket.guangao.hot;

import com.example.penglibrary.bean.ListTypeSBean;

import rx.Observer;

public class HotClassificationPresneter extends HotClassificationContract.Presenter {
    /**
     * Page numbers are 1-based. The counter grows through getNextPage, steps back when that page
     * fails and is reset by getFirstPage.
     */
    private int mPage = 1;

    @Override
    public void onStart() {
        getFirstPage();
    }

    private void listtypes(int pagenum) {
        mRxManager.add(mModel.listtypes(pagenum).subscribe(new Observer<ListTypeSBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The failed page is asked for again by the next load-more
                if (pagenum > 1) {
                    mPage = pagenum - 1;
                }
                mView.showNetworkException();
            }

            @Override
            public void onNext(ListTypeSBean listTypeSBean) {
                // An empty later page only ends loading; it must not clear the pages already shown
                if (pagenum == 1 && listTypeSBean.getExtend().getBanners().size()==0){
                    mView.setEmpty();
                }else {
                    mView.setListTypeSBean(pagenum, listTypeSBean.getExtend().getBanners());
                }
            }
        }));
    }

    @Override
    public void getNextPage() {
        // The counter advances before the request; a failed request rolls it back, so the next
        // load-more asks for the failed page again.
        mPage++;
        listtypes(mPage);
    }

    @Override
    public void getFirstPage() {
        mPage = 1;
        listtypes(mPage);
    }
}
