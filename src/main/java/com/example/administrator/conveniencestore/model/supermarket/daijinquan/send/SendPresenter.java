package com.example.administrator.conveniencestore.model.supermarket.daijinquan.send;

import com.example.penglibrary.bean.GetChatUserBean;
import com.example.penglibrary.bean.SendVoucherToUsersBean;

import rx.Observer;

/**
 * Each subscription is added to mRxManager so it is tracked together with the presenter.
 */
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

                    // Errors are dropped here, so on failure the view gets no callback at all.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(GetChatUserBean getChatUserBean) {
                        // Passes only the chat list from the extend part of the response, not the
                        // whole bean.
                        mView.setChatListBean(getChatUserBean.getExtend().getChatList());
                    }
                }));
    }

    @Override
    void sendVoucherToUsers(String vid, String uids) {
        mRxManager.add(mModel.sendVoucherToUsers(vid, uids)
                .subscribe(new Observer<SendVoucherToUsersBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are dropped here as well, so the view hears only of responses that
                    // arrive.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SendVoucherToUsersBean sendVoucherToUsersBean) {
                        mView.SendVoucherToUsersBean(sendVoucherToUsersBean);
                    }
                }));
    }
}
