/*
 * Presenter with an empty onStart; it adds no logic of its own.
 */
package com.example.administrator.conveniencestore.model.chat;

public class SocialChatPresenter extends SocialChatContract.Presenter {

    @Override
    public void onStart() {
        //默认初始化执行
    }
}
