/*
 * Lets a shop edit a delivery cost and a delivery amount. The current values arrive as intent
 * extras and are shown as hints. The submit button validates both inputs and passes them to the
 * presenter. The server's reply comes back through setUpdateManagerBean and is shown as a toast.
 */
package com.example.administrator.conveniencestore.model.supermarket.distribution;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.example.administrator.conveniencestore.R;
import com.example.penglibrary.bean.UpdateManagerBean;
import com.valvivo.library.base.BaseActivity;
import com.valvivo.library.widget.TipEditText;

public class DistributionManagementActivity extends BaseActivity<DistributionManagementPresenter, DistributionManagementModel>
        implements DistributionManagementContract.View {


    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.tv_delivery_cost)
    TipEditText tvDeliveryCost;
    @BindView(R.id.tv_delivery_amount)
    TipEditText tvDeliveryAmount;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.button_activity_distribution_click_submit)
    Button buttonActivityDistributionClickSubmit;

    /**
     * Raw intent extras stored by parseIntentData; each is null when its extra is absent.
     */
    private String mDeliveryprice;
    private String mFreightprice;
    @Override
    public int getLayoutId() {
        return R.layout.activity_distribution_management;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The freight extra becomes the cost field's hint and the delivery extra the amount
        // field's hint, the same pairing update uses for its arguments.
        tvDeliveryCost.setHint(mFreightprice);
        tvDeliveryAmount.setHint(mDeliveryprice);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        subscribeClick(toolbarBack, aVoid -> onBackPressedSupport());
        // Checks run in order and stop at the first failure. A cost of "0.5" passes the empty
        // check but parses to 0.5, which is below 1.0, so the fee toast shows. A cost of "2" with
        // an empty amount shows the amount toast. Only when every check passes is the presenter
        // called.
        subscribeClick(buttonActivityDistributionClickSubmit, aVoid -> {
            // The empty check (a lone decimal point counts as empty) must come before
            // Double.parseDouble, which can parse neither.
            if (TextUtils.isEmpty(tvDeliveryCost.getText().toString().replace(".", ""))) {
                showToast("请输入最低配送费");
            } else if (Double.parseDouble(tvDeliveryCost.getText().toString()) < 1.0) {
                showToast("配送费不能低于1元");
            } else if (TextUtils.isEmpty(tvDeliveryAmount.getText().toString())) {
                showToast("请输入最低起送价");
            } else {
                mPresenter.update(tvDeliveryCost.getText().toString(),
                        tvDeliveryAmount.getText().toString());
            }
        });
    }

    @Override
    protected void parseIntentData(Intent intent, boolean isFromNewIntent) {
        super.parseIntentData(intent, isFromNewIntent);
        mDeliveryprice = intent.getStringExtra("deliveryprice");
        mFreightprice = intent.getStringExtra("freightprice");
    }

    @Override
    public void setUpdateManagerBean(UpdateManagerBean updateManagerBean) {
        // Code 100 selects the first toast and any other code the second. Neither case clears the
        // fields or closes the screen.
        if (updateManagerBean.getCode() == 100) {
            showToast("提交成功");
        } else {
            showToast("提交失败");
        }
    }
}
