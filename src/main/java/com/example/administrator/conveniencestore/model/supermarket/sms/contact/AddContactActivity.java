/*
 * Screen for adding a contact: the user types a name and phone number, the confirm button checks
 * that both are filled and passes them to the presenter's add, and the resulting AddBean comes
 * back through setAddBean, which shows a toast. The toolbar back arrow closes the screen through
 * the support back handling.
 */
package com.example.administrator.conveniencestore.model.supermarket.sms.contact;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.conveniencestore.R;
import com.example.penglibrary.bean.AddBean;
import com.valvivo.library.base.BaseActivity;

public class AddContactActivity extends BaseActivity<AddContractPresenter, AddContractModel> implements AddContract.View {
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.bt_sure)
    Button btSure;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_contact;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setAddBean(AddBean addBean) {
        // Code 100 counts as success; any other code shows the message that the phone number
        // already has a contact, so every other server reply gets that same text.
        if (addBean.getCode() == 100) {
            showToast("添加成功");
        } else {
            showToast("该手机号对应的联系人已存在，请勿重复添加");
        }
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        subscribeClick(toolbarBack, (unit) -> onBackPressedSupport());
    }

    @OnClick(R.id.bt_sure)
    public void onViewClicked() {
        // Name is checked before phone, so with both fields empty only the name prompt appears.
        if (TextUtils.isEmpty(etName.getText().toString())) {
            showToast("请输入联系人姓名");
            return;
        } else if (TextUtils.isEmpty(etPhone.getText().toString())) {
            showToast("请输入联系人电话");
            return;
        }
        // Both fields are non-empty here.
        mPresenter.add(etName.getText().toString(), etPhone.getText().toString());
    }
}
