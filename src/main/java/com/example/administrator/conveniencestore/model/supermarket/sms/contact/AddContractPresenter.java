/*
 * Presenter for the add contact screen. Its one action sends a name and phone to the model and
 * passes the AddBean reply to the view.
 */
package com.example.administrator.conveniencestore.model.supermarket.sms.contact;

import com.example.penglibrary.bean.AddBean;

import rx.Observer;

public class AddContractPresenter extends AddContract.Presenter {

    @Override
    public void onStart() {

    }

    @Override
    void add(String name, String phone) {
        // The reply reaches setAddBean unchecked.
        mRxManager.add(mModel.add(name, phone).subscribe(new Observer<AddBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(AddBean addBean) {
                mView.setAddBean(addBean);
            }
        }));
    }
}
