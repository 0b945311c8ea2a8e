/*
 * Runs the phone-number registration screen, where the user enters a phone number and an SMS code,
 * accepts the agreement and submits. Clicks on the send-code and submit buttons are checked
 * locally and then passed to the presenter, whose results come back through setYzmCode,
 * setCheckphone and setReg. Registration takes two calls in order: the phone check must return
 * code 100 before reg is sent with the phone and code as they are typed at that moment. A
 * successful reg stores the login data and shows a dialog that either opens the login screen or
 * clears the form.
 */
package com.example.administrator.conveniencestore.model.register;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.RegexUtils;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.about.AboutWebActivity;
import com.example.administrator.conveniencestore.model.login.LoginActivity;
import com.example.penglibrary.bean.CheckPhoneBean;
import com.example.penglibrary.bean.GetCodeBean;
import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.utils.LocalDataManager;
import com.valvivo.library.AppManager;
import com.valvivo.library.base.BaseActivity;
import com.valvivo.library.widget.button.CountDownTimerUtils;

public class RegisterActivity extends BaseActivity<RegisterPresenter, RegisterModel> implements RegisterContract.View {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.tvZcXy)
    TextView tvZcXy;
    @BindView(R.id.tvYs)
    TextView tvYs;
    @BindView(R.id.cbRegister)
    CheckBox cbRegister;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.code_send)
    Button codeSend;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Each listener is attached through subscribeClick from the base class. The two agreement
     * links open the web page activity on pages bundled in the app's assets.
     */
    @Override
    protected void setListeners() {
        super.setListeners();
        //注册协议
        subscribeClick(tvZcXy, aVoid -> {
            startActivity(new Intent(this, AboutWebActivity.class)
                    .putExtra(AboutWebActivity.EXTRA_URL, "file:///android_asset/register.html"));
        });
        //隐私协议
        subscribeClick(tvYs, aVoid -> {
            startActivity(new Intent(this, AboutWebActivity.class)
                    .putExtra(AboutWebActivity.EXTRA_URL, "file:///android_asset/ys.html"));
        });
        //返回
        subscribeClick(toolbarBack, aVoid -> {
            onBackPressedSupport();
        });
        //提交
        subscribeClick(submit, aVoid -> {
            // The checks run in a fixed order, so only the first failing rule is shown: empty
            // phone, phone format, empty code, then the unchecked agreement box. Only when all of
            // them pass is the phone checked with the server, and reg waits for setCheckphone.
            if (phone.getText().toString().equals("")) {
                showToast("请输入手机号码");
            } else if (RegexUtils.isMobileSimple(phone.getText().toString())) {
                if (code.getText().toString().equals("")) {
                    showToast("请输入手机验证码");
                } else if (!cbRegister.isChecked()){
                    showToast("请勾选用户注册协议");
                } else {
                    mPresenter.checkphone(phone.getText().toString());
                }
            } else {
                showToast("手机号格式不对,请重新输入");
            }
        });
        //手机发送验证码
        subscribeClick(codeSend, aVoid -> {
            // Uses the same empty and format checks as submit, but it needs neither the code field
            // nor the agreement box, and the request is tagged with the status "reg".
            if (phone.getText().toString().equals("")) {
                showToast("请输入手机号码");
            } else if (RegexUtils.isMobileSimple(phone.getText().toString())) {
                mPresenter.getYzmCode("reg", phone.getText().toString());
            } else {
                showToast("手机号格式不对,请重新输入");
            }
        });
    }

    @Override
    public void setCheckphone(CheckPhoneBean checkphone) {
        // Any code other than 100 ends the flow with the server's message from getExtend. Both
        // fields are read again here, so text edited while the check was pending is what gets
        // registered.
        if (checkphone.getCode() == 100) {
            mPresenter.reg(phone.getText().toString(), code.getText().toString());
        } else {
            showToast(checkphone.getExtend().getMsg());
        }
    }

    @Override
    public void setYzmCode(GetCodeBean getCodeBean) {
        if (getCodeBean.getCode() == 100) {
            // The countdown runs on the send button for 60000 ms with 1000 ms ticks, so after one
            // success it counts 60 seconds before it allows another request. A failed request
            // starts no countdown.
            CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(codeSend, 1000 * 60, 1000);
            countDownTimerUtils.start();
        } else {
            showToast(getCodeBean.getMsg());
        }
    }

    @Override
    public void setReg(Loginbean loginbean) {
        if (loginbean.getCode() == 100) {
            LocalDataManager.getInstance().saveLoginInfo(loginbean);
            AlertDialog dialog = new AlertDialog.Builder(mContext).create();
            dialog.setCancelable(false);
            // The dialog is shown before its window gets the custom layout, because an AlertDialog
            // builds its own content when it is shown and would replace a layout set earlier.
            // setCancelable(false) leaves only the two buttons to close it.
            dialog.show();
            Window window = dialog.getWindow();
            window.setContentView(R.layout.dialog_main_info);
            TextView tv_dialog_title = window.findViewById(R.id.tv_dialog_title);
            TextView tv_dialog_message = window.findViewById(R.id.tv_dialog_message);
            TextView tv_go = window.findViewById(R.id.tv_go);
            TextView tv_Rz = window.findViewById(R.id.tv_Rz);
            tv_dialog_title.setText("恭喜您注册成功~");
            tv_dialog_message.setText("请进行登录（密码手机号后六位）");
            subscribeClick(tv_go, aVoid -> {
                startActivity(new Intent(mContext, LoginActivity.class));
                // Opening the login screen also passes this activity to AppManager's
                // finishActivity.
                AppManager.getAppManager().finishActivity(this);
            });
            subscribeClick(tv_Rz, aVoid -> {
                // Dismissing the dialog and clearing both fields leaves the form ready to register
                // another number.
                dialog.dismiss();
                code.setText("");
                phone.setText("");
            });
        } else {
            showToast(loginbean.getMsg());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's views once the base onCreate has run.
        ButterKnife.bind(this);
    }

}
