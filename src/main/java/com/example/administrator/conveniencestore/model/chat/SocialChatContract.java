/*
 * Declares the empty view, model and presenter types that tie the social chat screen to the base
 * MVP classes.
 */
package com.example.administrator.conveniencestore.model.chat;

import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

public interface SocialChatContract {

    interface View extends BaseView {

    }

    interface Model extends BaseModel {

    }

    abstract class Presenter extends BasePresenter<Model, View> {

    }

}
