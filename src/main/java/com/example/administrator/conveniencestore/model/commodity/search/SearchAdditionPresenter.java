package com.example.administrator.conveniencestore.model.commodity.search;

import com.example.penglibrary.bean.ListByKeyWordBean;

import rx.Observer;

public class SearchAdditionPresenter extends SearchAdditionContract.Presenter {
    /**
     * The 1-based page last requested; getFirstPage resets it to 1 and getNextPage increments it
     * before the request is sent, and a failed next page sets it back.
     */
    private int mPage = 1;

    @Override
    public void onStart() {

    }
    private void listbykeyword(String word, Integer pagenum) {
        // Subscriptions are registered with mRxManager, presumably so they can be released along
        // with the presenter.
        mRxManager.add(mModel.listbykeyword(word, pagenum).subscribe(new Observer<ListByKeyWordBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A reply to an older search is dropped; a failed next page is asked for
                        // again by the next load.
                        if (pagenum == mPage) {
                            if (pagenum > 1) {
                                mPage--;
                            }
                            mView.showNetworkException();
                        }
                    }

                    @Override
                    public void onNext(ListByKeyWordBean listByKeyWordBean) {
                        // A reply to a page other than the last one requested belongs to an older
                        // search, so it is dropped.
                        if (pagenum != mPage) {
                            return;
                        }
                        if (listByKeyWordBean.getExtend().getGoodsBeans().size() == 0) {
                            if (mPage == 1) {
                                mView.setEmpty();
                            } else {
                                mView.setListByKeyWordBean(pagenum, null);
                            }
                        } else {
                            mView.setListByKeyWordBean(pagenum,listByKeyWordBean.getExtend().getGoodsBeans());
                        }
                    }
                })
        );
    }

    @Override
    public void getNextPage(String word) {
        mPage++;
        listbykeyword(word,mPage);
    }

    @Override
    public void getFirstPage(String word) {
        mPage = 1;
        listbykeyword(word,mPage);
    }
}
