/*
 * Binds each goods-type entry to a row: the picture is loaded by Glide from Contracts.IMAGE_URL
 * plus the item's picture path, the name goes into the text view, and the whole row is registered
 * so taps reach the owner's child-click listener.
 */
package com.example.administrator.conveniencestore.model.supermarket.commodity.adapter;

import com.example.administrator.conveniencestore.Contracts;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.utils.GlideApp;
import com.example.penglibrary.bean.ListByParenTidSidBean;

import java.util.List;

public class GoodsTypeListAdapter extends BaseQuickAdapter<ListByParenTidSidBean.ExtendBean.GoodsTypesBean, BaseViewHolder> {
    public GoodsTypeListAdapter(int layoutResId, @Nullable List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListByParenTidSidBean.ExtendBean.GoodsTypesBean item) {
        // The placeholder shows until the load finishes. A half-size thumbnail is drawn first, and
        // LOW priority lets other requests go ahead. Disk caching keeps the decoded resource, so
        // rebinding a recycled row does not fetch the URL again.
        GlideApp.with(mContext)
                .load(Contracts.IMAGE_URL+item.getGtpic())
                .placeholder(R.mipmap.home_tab_no_data)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.5f)
                .priority(Priority.LOW)
                .dontAnimate()
                .into((ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_age, item.getGtname());

        // Without this registration, the activity's OnItemChildClickListener never receives taps
        // on R.id.list_item.
        helper.addOnClickListener(R.id.list_item);
    }
}
