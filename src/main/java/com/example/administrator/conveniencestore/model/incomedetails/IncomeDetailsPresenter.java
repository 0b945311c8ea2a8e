/*
 * Fetches the daily income report whenever onStart runs and passes a non-empty list to the view.
 */
package com.example.administrator.conveniencestore.model.incomedetails;

import com.example.penglibrary.bean.GetClientMonthDayPortBean;

import rx.Observer;

public class IncomeDetailsPresenter extends IncomeDetailsContract.Presenter {

    @Override
    public void onStart() {
        getClientMonthDayPort();
    }

    @Override
    void getClientMonthDayPort() {
        // The subscription is handed to mRxManager so it is tracked with the presenter's other
        // work.
        mRxManager.add(mModel.getClientMonthDayPort().subscribe(new Observer<GetClientMonthDayPortBean>() {
            // Nothing is needed on completion; all handling sits in onNext and onError.
            @Override
            public void onCompleted() {

            }

            // A failed request leaves the screen unchanged and shows the network toast.
            @Override
            public void onError(Throwable e) {
                mView.showNetworkException();
            }

            @Override
            public void onNext(GetClientMonthDayPortBean getClientMonthDayPortBean) {
                // An empty list is skipped, so the view keeps whatever rows it showed before.
                if (getClientMonthDayPortBean.getExtend().getList().size()!=0){
                    mView.setListEntity(getClientMonthDayPortBean.getExtend().getList());
                }
            }
        }));
    }


}
