/*
 * Runs the start-up login step. If a login is stored, its shop token is sent through the
 * presenter; otherwise the welcome screen opens. setLoginbean receives a Loginbean. On code 100 it
 * saves it, closes this screen and opens the screen that matches the shop's authentication status.
 * setWelcome loads the first advertisement image into the bound background view.
 */
package com.example.administrator.conveniencestore.model.one;

import com.example.administrator.conveniencestore.Contracts;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.administrator.conveniencestore.MainActivity;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.authentication.authentication.AuthenticationActivity;
import com.example.administrator.conveniencestore.model.authentication.check.CheckActivity;
import com.example.administrator.conveniencestore.model.authentication.store.map.MapViewActivity;
import com.example.administrator.conveniencestore.model.welcome.WelComeActivity;
import com.example.administrator.conveniencestore.utils.GlideApp;
import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.bean.WelcomePageBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.AppManager;
import com.valvivo.library.base.BaseActivity;

public class WelComeOneActivity extends BaseActivity<WelComeOnePresenter, WelComeOneModel> implements WelComeOneContract.View {
    /**
     * Filled by the view binding from R.id.bg; setWelcome loads the advertisement image into it.
     */
    @BindView(R.id.bg)
    ImageView bg;
    Loginbean loginInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_welcome;
    }

    {
        // An instance initializer runs during construction, before initView, so the stored login
        // is read once per activity instance.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // With no stored login there is no token to send, so the plain welcome screen opens
        // instead.
        if (loginInfo == null) {
            startActivity(WelComeActivity.class);
        } else {
            // The stored shop token, reached through extend and shop, is the only credential sent
            // for the automatic login.
            mPresenter.loginbytoken(loginInfo.getExtend().getShop().getStoken());

        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setLoginbean(Loginbean loginbean) {
        // Code 100 means the token login worked; the fresh Loginbean replaces the stored one
        // before any screen opens.
        if (loginbean.getCode() == 100) {
            LocalDataManager.getInstance().saveLoginInfo(loginbean);
            AppManager.getAppManager().finishActivity(this);
            // Status "00" opens the map screen and "0" opens the authentication form, both with
            // the same label. "1" and "3" open the check screen, and only "3" passes the failure
            // reason. "2" opens the main screen. An unlisted status opens nothing after this
            // activity is finished.
            switch (loginbean.getExtend().getShop().getSauthentication()) {
                case "00":
                    startActivity(MapViewActivity.newInstance(mContext, "未认证"));
                    break;
                case "0":
                    startActivity(AuthenticationActivity.onCreateIntent(mContext, "未认证"));
                    break;
                case "1":
                    startActivity(CheckActivity.onCreateIntent(mContext, "审核中", null));
                    break;
                case "2":
                    startActivity(new Intent(mContext, MainActivity.class));
                    // Along with the main screen, an event is posted on the presenter's RxManager,
                    // keyed by this exact string, so listeners registered under that key can
                    // react.
                    mPresenter.mRxManager.post("登陆成功连接融云Token", null);
                    break;
                case "3":
                    startActivity(CheckActivity.onCreateIntent(mContext, "未通过", loginbean.getExtend().getShop().getSauthfailreason()));
                    break;

            }

        } else {
            // Any code other than 100 closes this screen and returns to the welcome screen.
            AppManager.getAppManager().finishActivity(this);
            startActivity(new Intent(mContext, WelComeActivity.class));
        }
    }

    @Override
    public void setWelcome(WelcomePageBean.ExtendBean welcome) {
        // Only the first advertisement is shown; its image path is appended to
        // Contracts.IMAGE_URLS to form the load address.
        GlideApp.with(this).load(Contracts.IMAGE_URLS + welcome.getAdvertises().get(0).getAdimage()).into(bg);

    }


}
