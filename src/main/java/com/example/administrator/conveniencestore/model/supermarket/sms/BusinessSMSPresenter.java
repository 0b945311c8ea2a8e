/*
 * Presenter for the business SMS screen. It loads the contact list and the remaining message
 * count, adds and deletes contacts, and sends a message. Each call subscribes to a stream from
 * mModel, keeps the Subscription in mRxManager and passes the reply to the matching view setter.
 * The contact list is the only reply reshaped before the view sees it.
 */
package com.example.administrator.conveniencestore.model.supermarket.sms;

import com.example.penglibrary.bean.AddBean;
import com.example.penglibrary.bean.DelBylidBean;
import com.example.penglibrary.bean.GetAllBySidBean;
import com.example.penglibrary.bean.GetBySidBean;
import com.example.penglibrary.bean.SendBean;

import java.util.ArrayList;

import rx.Observer;

public class BusinessSMSPresenter extends BusinessSMSContract.Presenter {

    @Override
    public void onStart() {
        // The remaining message count is shown from the start; the contacts load on resume.
        getBySid();
    }

    @Override
    void getAllBySid() {
        mRxManager.add(mModel.getAllBySid().subscribe(new Observer<GetAllBySidBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetAllBySidBean getAllBySidBean) {
                // A missing extend or linkmen list becomes an empty list, so setGetAllBySidBean
                // always receives a non-null list.
                if (getAllBySidBean.getExtend() == null || getAllBySidBean.getExtend().getLinkmen() == null) {
                    mView.setGetAllBySidBean(new ArrayList<>());
                } else {
                    mView.setGetAllBySidBean(getAllBySidBean.getExtend().getLinkmen());
                }
            }
        }));
    }

    /**
     * Adds a contact by name and phone. Nothing here reloads the contact list afterwards.
     */
    @Override
    void add(String name, String phone) {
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

    /**
     * The phone string goes out as given. The view gets the SendBean on a reply, or
     * showDataException on failure.
     */
    @Override
    void send(String phone, String content) {
        mRxManager.add(mModel.send(phone, content).subscribe(new Observer<SendBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Closes the loading dialog the view opened before sending.
                mView.showDataException("发送失败");
            }

            @Override
            public void onNext(SendBean sendBean) {
                mView.setSendBean(sendBean);
            }
        }));
    }

    @Override
    void getBySid() {
        mRxManager.add(mModel.getBySid().subscribe(new Observer<GetBySidBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GetBySidBean getBySidBean) {
                mView.setGetBySidBean(getBySidBean);
            }
        }));
    }

    /**
     * Deletes one contact by its lid. As with add, only the reply bean reaches the view.
     */
    @Override
    void delBylid(String lid) {
        mRxManager.add(mModel.delBylid(lid).subscribe(new Observer<DelBylidBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DelBylidBean delBylidBean) {
                mView.setdelBylid(delBylidBean);
            }
        }));
    }
}
