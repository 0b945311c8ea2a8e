/*
 * Empty MVP contract for the welcome screen; Model, View and Presenter add nothing to their base
 * types, and the screen's behaviour lives in the activity.
 */
package com.example.administrator.conveniencestore.model.welcome;

import com.valvivo.library.base.BaseModel;
import com.valvivo.library.base.BasePresenter;
import com.valvivo.library.base.BaseView;

public interface WelComeContract {

    interface Model extends BaseModel {

    }

    interface View extends BaseView {

    }

    abstract class Presenter extends BasePresenter<WelComeContract.Model, WelComeContract.View> {

    }
}
