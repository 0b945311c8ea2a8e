/*
 * A menu screen with three click targets: back, a card that opens BannerActivity and a card that
 * opens HotClassificationActivity. Butter Knife binds the views and routes each click to
 * onViewClicked, which switches on the view id.
 */
package com.example.administrator.conveniencestore.model.supermarket.guangao;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.supermarket.guangao.banner.BannerActivity;
import com.example.administrator.conveniencestore.model.supermarket.guangao.hot.HotClassificationActivity;
import com.valvivo.library.base.BaseActivity;

/**
 * Uses the raw BaseActivity with no presenter or model. initView sets nothing, so the cards show
 * only what the layout defines.
 */
public class GuanGaoActivity extends BaseActivity {


    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.iv_photo3)
    ImageView ivPhoto3;
    @BindView(R.id.tv_t_3)
    TextView tvT3;
    @BindView(R.id.tv_c_3)
    TextView tvC3;
    @BindView(R.id.cl3)
    ConstraintLayout cl3;
    @BindView(R.id.iv_photo4)
    ImageView ivPhoto4;
    @BindView(R.id.tv_t_4)
    TextView tvT4;
    @BindView(R.id.tv_c_4)
    TextView tvC4;
    @BindView(R.id.cl4)
    ConstraintLayout cl4;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guangao;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * Only these three ids are wired. The photo and text views are bound but have no click
     * handlers.
     */
    @OnClick({R.id.toolbar_back,  R.id.cl3, R.id.cl4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                onBackPressedSupport();
                break;
            case R.id.cl3:
                //轮播图广告
                startActivity(BannerActivity.InstanceIntent(mContext,"轮播图广告","首页"));
                break;
            case R.id.cl4:
                //热搜分类
                startActivity(new Intent(mContext, HotClassificationActivity.class));
                break;
        }
    }
}
