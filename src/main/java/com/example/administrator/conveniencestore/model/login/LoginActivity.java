/*
 * Signs a shop in with a phone number plus either a password or an SMS code, then routes to the
 * next screen by the shop's certification state. Clicks check the phone and the credential locally
 * before calling the presenter, and results come back through setlogin and setYzmCode. The
 * passwordMode flag both picks which login argument receives the typed text and records which form
 * the shared code field shows, so the toggle and the submit branch must stay in step.
 */
package com.example.administrator.conveniencestore.model.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.example.administrator.conveniencestore.MainActivity;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.authentication.authentication.AuthenticationActivity;
import com.example.administrator.conveniencestore.model.authentication.check.CheckActivity;
import com.example.administrator.conveniencestore.model.authentication.store.map.MapViewActivity;
import com.example.administrator.conveniencestore.model.register.RegisterActivity;
import com.example.penglibrary.bean.GetCodeBean;
import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.AppManager;
import com.valvivo.library.base.BaseActivity;
import com.valvivo.library.widget.button.CountDownTimerUtils;

public class LoginActivity extends BaseActivity<LoginPresenter, LoginModel> implements LoginContract.View {
    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public Context getContext() {
        return this;
    }


    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.tvOpen)
    TextView tvOpen;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code_send)
    Button codeSend;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.change)
    TextView change;
    @BindView(R.id.submit)
    Button submit;

    /**
     * True while the code field takes a password; starts true and is flipped by every tap on
     * change.
     */
    private boolean passwordMode = true;

    @OnClick({R.id.toolbar_back, R.id.change, R.id.submit, R.id.code_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.change:
                // Leaving password mode: the field becomes visible text, the send-code button
                // appears, and the old entry is cleared so a password is not submitted as a code.
                if (passwordMode) {
                    code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    change.setText("账号密码登录");
                    codeSend.setVisibility(View.VISIBLE);
                    code.setHint("请输入验证码");
                    code.setText("");
                } else {
                    // Returning to password mode masks the input and hides the send-code button
                    // again.
                    code.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    change.setText("手机验证码登录");
                    codeSend.setVisibility(View.GONE);
                    code.setHint("请输入密码");
                    code.setText("");
                }
                passwordMode = !passwordMode;
                break;
            case R.id.submit:
                // Checks run in order: empty phone, then phone format, then empty credential; a
                // request is sent only when all three pass.
                if (phone.getText().toString().equals("")) {
                    showToast("请输入手机号码");
                } else {
                    if (RegexUtils.isMobileSimple(phone.getText().toString())) {
                        if (passwordMode) {
                            if (TextUtils.isEmpty(code.getText().toString())) {
                                showToast("请输入登录密码");
                            } else {
                                // The password goes in the third argument and the SMS code is
                                // passed as null.
                                mPresenter.login(phone.getText().toString(), null, code.getText().toString());
                            }
                        } else {
                            if (TextUtils.isEmpty(code.getText().toString())) {
                                showToast("请输入手机验证码");
                            } else {
                                // In code mode the typed text goes in the second argument and the
                                // password is null.
                                mPresenter.login(phone.getText().toString(), code.getText().toString(), null);
                            }
                        }
                    } else {
                        showToast("手机号格式不对,请重新输入");
                    }

                }
                break;
            case R.id.code_send:
                if (phone.getText().toString().equals("")) {
                    showToast("请输入手机号码");
                } else {
                    if (RegexUtils.isMobileSimple(phone.getText().toString())) {
                        // The status "login" is sent with the phone; the countdown starts only
                        // after setYzmCode sees a success code.
                        mPresenter.getYzmCode("login",phone.getText().toString());
                    } else {
                        showToast("手机号格式不对,请重新输入");
                    }
                }
                break;
        }
    }

    @Override
    public void setlogin(Loginbean loginbean) {
        // Code 100 marks success; any other code shows the server's message and leaves this screen
        // open.
        if (loginbean.getCode() == 100) {
            // The login info is stored before navigating, since later requests such as
            // updateShopChatId read the shop id from it.
            LocalDataManager.getInstance().saveLoginInfo(loginbean);
            AppManager.getAppManager().finishActivity(this);
            // A state outside the five listed cases closes this screen without starting another.
            switch (loginbean.getExtend().getShop().getSauthentication()) {
                case "00"://00未认证
                    startActivity(MapViewActivity.newInstance(mContext, "未认证"));
                    break;
                case "0"://0没有认证
                    startActivity(AuthenticationActivity.onCreateIntent(mContext, "未认证"));
                    break;
                case "1"://1审核中
                    startActivity(CheckActivity.onCreateIntent(mContext, "审核中", null));
                    break;
                case "2"://2已认证
                    startActivity(new Intent(mContext, MainActivity.class));
                    break;
                case "3"://3未通过
                    startActivity(CheckActivity.onCreateIntent(mContext, "未通过", loginbean.getExtend().getShop().getSauthfailreason()));
                    break;
            }
        } else {
            showToast(loginbean.getMsg());
        }
    }

    @Override
    public void setYzmCode(GetCodeBean getCodeBean) {
        if (getCodeBean.getCode() == 100) {
            // Runs a 60000 ms countdown on codeSend, ticking every 1000 ms, which gives a
            // 60-second wait before resending.
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(codeSend, 60000, 1000);
            countDownTimerUtils.start();
        } else {
            showToast(getCodeBean.getMsg());
        }
    }

    /**
     * Callers use this to open the login screen without naming its class.
     */
    public static Intent onCreateIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The open-shop text leads to registration and is wired through subscribeClick rather than
        // the click annotation.
        subscribeClick(tvOpen, o -> {
            startActivity(new Intent(mContext, RegisterActivity.class));
        });

    }
}
