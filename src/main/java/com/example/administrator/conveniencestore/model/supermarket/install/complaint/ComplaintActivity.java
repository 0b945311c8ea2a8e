/*
 * Feedback form: the post button checks the text field and hands non-empty text to the presenter,
 * whose reply returns through setAddByShopBean as a toast.
 */
package com.example.administrator.conveniencestore.model.supermarket.install.complaint;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.conveniencestore.R;
import com.example.penglibrary.bean.AddByShopBean;
import com.valvivo.library.base.BaseActivity;

public class ComplaintActivity extends BaseActivity<ComplaintPresenter,ComplaintModel> implements ComplaintContract.View {
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.tv_complaint_post)
    TextView tvComplaintPost;
    @BindView(R.id.content)
    EditText content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_complaint;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @OnClick({R.id.toolbar_back, R.id.tv_complaint_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.tv_complaint_post:
                // isEmpty only rejects zero-length text, so input made only of spaces is still
                // submitted.
                if (TextUtils.isEmpty(content.getText().toString())){
                    showToast("请输入反馈内容");
                }else {
                    // The text is read again here rather than reused from the check; both reads
                    // return the same content within one click.
                    mPresenter.addbyshop(content.getText().toString());
                }
                break;
        }
    }

    @Override
    public void setAddByShopBean(AddByShopBean addByShopBean) {
        // Code 100 counts as success and shows the server's own message from extend; any other
        // code shows a fixed failure toast.
        if (addByShopBean.getCode()==100){
            showToast(addByShopBean.getExtend().getMsg());
        } else {
            showToast("提交失败");
        }
    }
}
