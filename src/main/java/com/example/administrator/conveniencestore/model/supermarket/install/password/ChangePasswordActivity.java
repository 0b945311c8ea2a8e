/*
 * Password form that checks both fields are filled, then asks the presenter to set the new
 * password and shows the outcome from setSetPwdBean as a toast.
 */
package com.example.administrator.conveniencestore.model.supermarket.install.password;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.conveniencestore.R;
import com.example.penglibrary.bean.SetPwdBean;
import com.valvivo.library.base.BaseActivity;

public class ChangePasswordActivity extends BaseActivity<ChangePasswordPresenter,ChangePasswordModel> implements ChangePasswordContract.View{
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.password_two)
    EditText passwordTwo;
    @BindView(R.id.submit)
    Button submit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }


    @OnClick({R.id.toolbar_back, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.submit:
                // The first field is checked first, so with both empty only the first prompt
                // appears.
                if (TextUtils.isEmpty(password.getText().toString())){
                    showToast("请输入密码");
                }else {
                    if (TextUtils.isEmpty(passwordTwo.getText().toString())){
                        showToast("请确认密码");
                    }else {
                        // Null goes in as the old password, and the two entries are not compared
                        // here; any match check is left to the server.
                        mPresenter.setpwd(null,password.getText().toString(),passwordTwo.getText().toString());
                    }
                }
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setSetPwdBean(SetPwdBean setPwdBean) {
        // Code 100 shows a fixed success toast; any other code shows the message from the reply's
        // extend.
        if (setPwdBean.getCode()==100){
            showToast("设置成功");
        }else {
            showToast(setPwdBean.getExtend().getMsg());
        }
    }
}
