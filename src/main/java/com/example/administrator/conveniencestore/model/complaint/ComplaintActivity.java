/*
 * Screen where the user writes a complaint about one shop and submits it. The shop id arrives as
 * the "sid" extra that onCreateIntent sets and parseIntentData reads. The post button checks that
 * the text is not empty before handing id and text to the presenter. The presenter later calls
 * setAddByShop with the server's reply, which is shown as a toast.
 */
package com.example.administrator.conveniencestore.model.complaint;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.conveniencestore.R;
import com.example.penglibrary.bean.AddByShopBean;
import com.valvivo.library.base.BaseActivity;

public class ComplaintActivity extends BaseActivity<ComplaintPresenter, ComplaintModel> implements ComplaintContract.View {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_complaint_post)
    TextView tvComplaintPost;
    @BindView(R.id.content)
    EditText content;
    /**
     * Set only from the launching intent, so it is null if the screen was started without the
     * extra.
     */
    private String sid;//商城ID

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText("投诉");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        subscribeClick(toolbarBack, aVoid -> {
            onBackPressedSupport();
        });
        subscribeClick(tvComplaintPost, aVoid -> {
            // Empty text never reaches the presenter, but TextUtils.isEmpty only checks length, so
            // text of only spaces is still sent.
            if (TextUtils.isEmpty(content.getText().toString())) {
                showToast("请输入投诉内容");
            } else {
                mPresenter.addbyshop(sid, content.getText().toString());
            }
        });
    }

    /**
     * 外部调用
     *
     * @param context
     * @return
     */
    public static Intent onCreateIntent(Context context, String sid) {
        // The "sid" key must match the one read in parseIntentData, or the screen gets no shop id.
        return new Intent(context, ComplaintActivity.class).putExtra("sid", sid);
    }

    @Override
    protected void parseIntentData(Intent intent, boolean isFromNewIntent) {
        sid = intent.getStringExtra("sid");
    }


    @Override
    public void setAddByShop(AddByShopBean addByShop) {
        // Only code 100 counts as success, and any other code shows the failure toast. Network
        // errors never reach this method; the presenter sends them to showNetworkException
        // instead.
        if (addByShop.getCode() == 100) {
            showToast("添加投诉成功");
        } else {
            showToast("投诉失败，请重新尝试投诉");
        }
    }
}
