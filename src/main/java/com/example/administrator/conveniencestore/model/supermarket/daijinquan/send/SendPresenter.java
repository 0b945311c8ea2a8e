/*
 * Connects SendContract's model to its view. Each call subscribes to the model's Observable, hands
 * the Subscription to mRxManager.add, and forwards the result or a network error to mView. onStart
 * and onCompleted do nothing, so neither request runs until the view calls it.
 */
package com.example.administrator.conveniencestore.model.supermarket.daijinquan.send;

import com.example.penglibrary.bean.GetChatUserBean;
import com.example.penglibrary.bean.SendVoucherToUsersBean;

import rx.Observer;

public class SendPresenter extends SendContract.Presenter {
    @Override
    public void onStart() {

    }

    @Override
    void getChatUser(String slongtitude, String slatitude, String sex) {
        mRxManager.add(mModel.getChatUser(slongtitude, slatitude, sex)
                .subscribe(new Observer<GetChatUserBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failure is reported to the view as a network error.
                    @Override
                    public void onError(Throwable e) {
                        mView.showNetworkException();
                    }

                    @Override
                    public void onNext(GetChatUserBean getChatUserBean) {
                        // The view gets only the chat list taken from the response's extend part,
                        // not the whole bean, so the response must carry a non-null extend.
                        mView.setChatListBean(getChatUserBean.getExtend().getChatList());
                    }
                }));
    }

    @Override
    void sendVoucherToUsers(String vid, String uids) {
        // vid and uids go to the model unchanged; the shop id is added there, not here.
        mRxManager.add(mModel.sendVoucherToUsers(vid, uids)
                .subscribe(new Observer<SendVoucherToUsersBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failure is reported as well, so the user learns the voucher was not sent.
                    @Override
                    public void onError(Throwable e) {
                        mView.showNetworkException();
                    }

                    @Override
                    public void onNext(SendVoucherToUsersBean sendVoucherToUsersBean) {
                        // Unlike getChatUser, the whole bean is forwarded, so the view reads its
                        // fields itself.
                        mView.setSendVoucherToUsersBean(sendVoucherToUsersBean);
                    }
                }));
    }
}
