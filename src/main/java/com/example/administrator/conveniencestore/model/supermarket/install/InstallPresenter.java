/*
 * Forwards the settings screen's version-check request to the model and passes each reply bean to
 * the view.
 */
package com.example.administrator.conveniencestore.model.supermarket.install;

import com.example.penglibrary.bean.GetAndroidVerionBean;

import rx.Observer;

public class InstallPresenter extends InstallContract.Presenter {
    /**
     * Does nothing at start, so no version check runs until the user taps the version row.
     */
    @Override
    public void onStart() {

    }

    @Override
    void getAndroidVerion(String androidVersion) {
        // The subscription is registered with mRxManager instead of being kept here.
        mRxManager.add(mModel.getAndroidVerion(androidVersion).subscribe(new Observer<GetAndroidVerionBean>() {
            @Override
            public void onCompleted() {

            }

            // Errors are swallowed, so a failed check leaves the screen unchanged with no message.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetAndroidVerionBean getAndroidVerionBean) {
                // Each emitted bean goes straight to the view, which decides whether to offer the
                // update.
                mView.setGetAppVerInfoBean(getAndroidVerionBean);
            }
        }));
    }
}
