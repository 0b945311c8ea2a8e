/*
 * Runs the model's update request, hands the Subscription to mRxManager.add, and passes the reply
 * bean to the view unchanged. onStart and onCompleted do nothing, so a request starts only when
 * the activity calls update.
 */
package com.example.administrator.conveniencestore.model.supermarket.distribution;

import com.example.penglibrary.bean.UpdateManagerBean;

import rx.Observer;

public class DistributionManagementPresenter extends DistributionManagementContract.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    void update(String sfreightprice, String sdeliveryprice) {
        // Argument order is freight then delivery, matching the activity's cost field then amount
        // field.
        mRxManager.add(mModel.update(sfreightprice, sdeliveryprice)
                .subscribe(new Observer<UpdateManagerBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request shows the network toast.
                    @Override
                    public void onError(Throwable e) {
                        mView.showNetworkException();
                    }

                    @Override
                    public void onNext(UpdateManagerBean updateManagerBean) {
                        mView.setUpdateManagerBean(updateManagerBean);
                    }
                }));
    }
}
