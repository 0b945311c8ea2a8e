/*
 * Entry screen whose login and register buttons start LoginActivity and RegisterActivity. The back
 * key is overridden: a first press shows a toast asking for another press, and a second press
 * within three seconds exits the whole app through AppManager.
 */
package com.example.administrator.conveniencestore.model.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import butterknife.BindView;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.login.LoginActivity;
import com.example.administrator.conveniencestore.model.register.RegisterActivity;
import com.valvivo.library.AppManager;
import com.valvivo.library.base.BaseActivity;

public class WelComeActivity extends BaseActivity<WelComePresenter, WelComeModel> implements WelComeContract.View {

    @BindView(R.id.bt_login)
    Button btLogin;
    @BindView(R.id.bt_regist)
    Button btRegist;

    /**
     * Time in milliseconds of the last back press that showed the toast; it starts at 0, so the
     * first press always shows it.
     */
    private long time;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public Context getContext() {
        return this;
    }


    @Override
    protected void setListeners() {
        super.setListeners();
        subscribeClick(btLogin, (unit) -> startActivity(new Intent(mContext, LoginActivity.class)));
        subscribeClick(btRegist, (unit) -> startActivity(new Intent(mContext, RegisterActivity.class)));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long now = System.currentTimeMillis();
            // Example: a toast at t=10000 and a next press at 12000 give 2000, not over 3000, so
            // the app exits; a press at 14000 gives 4000, shows the toast again and resets time.
            if (now - time > 3000) {
                showToast("再次点击退出app");
                time = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(this);
            }
            // Back is reported as handled, so the default back action never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
