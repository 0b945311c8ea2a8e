/*
 * Loads two shop images into the screen's two ImageViews and opens a swipeable full-screen preview
 * of both when either is tapped. setShopManasBean builds each image URL by prefixing
 * Contracts.IMAGE_URLS to a path from the shop record. It stores both URLs as ThumbViewInfo
 * entries in imgUrls and also hands them to Glide for the on-screen images. The click handlers
 * read that shared list, so taps do nothing until the data has arrived.
 */
package com.example.administrator.conveniencestore.model.supermarket.install.code;

import com.example.administrator.conveniencestore.Contracts;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.ImageLookActivity;
import com.example.administrator.conveniencestore.utils.GlideApp;
import com.example.penglibrary.bean.ShopManasBean;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.valvivo.library.base.BaseActivity;

import java.util.ArrayList;

/**
 * Shows the shop's two code images and opens a full-screen preview of either one. The data arrives
 * from CodePresenter through setShopManasBean.
 */
public class CodeActivity extends BaseActivity<CodePresenter,CodeModel> implements CodeContract.View{
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.iv_sk)
    ImageView ivSk;
    @BindView(R.id.iv_dp)
    ImageView ivDp;
    private ThumbViewInfo payCodeInfo;
    private ThumbViewInfo shopCodeInfo;
    /**
     * Starts empty and is only appended to: each setShopManasBean call adds two entries, so a
     * second call leaves four items while the taps still open indices 0 and 1.
     */
    private ArrayList<ThumbViewInfo> imgUrls = new ArrayList<>();

    @Override
    public int getLayoutId() {
        // The layout must contain toolbar_back, iv_sk and iv_dp, because the generated binding
        // looks each one up as required.
        return R.layout.activity_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public Context getContext() {
        // The activity itself serves as the view's Context for the presenter.
        return this;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        subscribeClick(toolbarBack, aVoid -> onBackPressedSupport());
        subscribeClick(ivSk, aVoid -> {
            // The size check skips the preview before data has loaded, so a tap then has no
            // effect.
            if (imgUrls.size()!=0){
                GPreviewBuilder.from(this)
                        .to(ImageLookActivity.class)
                        .setData(imgUrls)
                        .setCurrentIndex(0)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        });
        // ivDp opens the preview at index 1, so the second image added in setShopManasBean
        // must stay second.
        subscribeClick(ivDp, aVoid -> {
            if (imgUrls.size()!=0){
                GPreviewBuilder.from(this)
                        .to(ImageLookActivity.class)
                        .setData(imgUrls)
                        .setCurrentIndex(1)
                        .setSingleFling(true)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .setType(GPreviewBuilder.IndicatorType.Dot)
                        .start();
            }
        });
    }

    @Override
    public void setShopManasBean(ShopManasBean shopManasBean) {
        // The preview list and the Glide calls below use the same concatenated URLs, so each
        // thumbnail and its full-screen view show the same image.
        payCodeInfo = new ThumbViewInfo(Contracts.IMAGE_URLS+shopManasBean.getExtend().getShop().getWxalipaypic());
        shopCodeInfo = new ThumbViewInfo(Contracts.IMAGE_URLS+shopManasBean.getExtend().getShop().getScodepic());
        // The add order fixes the preview indices: payCodeInfo becomes 0 and shopCodeInfo becomes 1.
        imgUrls.add(payCodeInfo);
        imgUrls.add(shopCodeInfo);
        // The placeholder shows until loading ends, RESOURCE caches the decoded result on disk,
        // and thumbnail(0.5f) first shows a half-size version of the same image.
        GlideApp.with(mContext)
                .load(Contracts.IMAGE_URLS+shopManasBean.getExtend().getShop().getWxalipaypic())
                .placeholder(R.drawable.no_banner)//填充占位图
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.5f)
                .priority(Priority.LOW)
                .dontAnimate()//去除图片淡入效果
                .into(ivSk);
        // Uses the same Glide settings as ivSk; only the source path and the target view differ.
        GlideApp.with(mContext)
                .load(Contracts.IMAGE_URLS+shopManasBean.getExtend().getShop().getScodepic())
                .placeholder(R.drawable.no_banner)//填充占位图
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.5f)
                .priority(Priority.LOW)
                .dontAnimate()//去除图片淡入效果
                .into(ivDp);
    }
}
