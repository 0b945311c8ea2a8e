/*
 * Presenter for the business hours screen. It loads the shop record as soon as it starts, and
 * update sends a new business hours string. Both replies go to the view unchecked, and either
 * failure makes the view show its network error.
 */
package com.example.administrator.conveniencestore.model.supermarket.hours;

import com.example.penglibrary.bean.ShopsBean;
import com.example.penglibrary.bean.UpdateBean;

import rx.Observer;

public class HoursOperationPresenter extends HoursOperationContract.Presenter {
    @Override
    public void onStart() {
        manager();
    }

    /**
     * Also callable on its own to load the shop record again.
     */
    @Override
    void manager() {
        mRxManager.add(mModel.manager().subscribe(new Observer<ShopsBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetworkException();
            }

            @Override
            public void onNext(ShopsBean shopsBean) {
                mView.setShopsBean(shopsBean);
            }
        }));
    }

    @Override
    void update(String sbusinesshours) {
        // No reload follows the update, so the view gets only the UpdateBean.
        mRxManager.add(mModel.update(sbusinesshours).subscribe(new Observer<UpdateBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.showNetworkException();
            }

            @Override
            public void onNext(UpdateBean updateBean) {
                mView.setUpdate(updateBean);
            }
        }));
    }
}
