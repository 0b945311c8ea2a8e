/*
 * Binds one goods row per item: picture, name, introduction, current and original prices,
 * standard, discount badge and a status label, and registers five child views for click callbacks.
 * Each field is read straight from the item, with prices prefixed by the yuan sign.
 */
package com.example.administrator.conveniencestore.model.supermarket.commodity.details;

import com.example.administrator.conveniencestore.Contracts;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.utils.GlideApp;
import com.example.penglibrary.bean.GetBySonidBean;

import java.util.List;

public class TypeListAdapter extends BaseQuickAdapter<GetBySonidBean.ExtendBean.ShopGoodsListBean, BaseViewHolder> {


    public TypeListAdapter(int layoutResId, @Nullable List<GetBySonidBean.ExtendBean.ShopGoodsListBean> data) {
        super(layoutResId, data);
    }



    @Override
    protected void convert(BaseViewHolder helper, GetBySonidBean.ExtendBean.ShopGoodsListBean item) {
        TextView tvYPrice;
        tvYPrice = helper.getView(R.id.tv_commodity_original_price);
        // Glide shows the placeholder while loading, keeps the transformed image in the disk
        // cache, shows a half-size thumbnail first, loads at low priority and skips the fade
        // animation.
        GlideApp.with(mContext).load(Contracts.IMAGE_URL + item.getSgpic()).placeholder(R.mipmap.home_tab_no_data).diskCacheStrategy(DiskCacheStrategy.RESOURCE).thumbnail(0.5F).priority(Priority.LOW).dontAnimate().into((ImageView) helper.getView(R.id.item_head));
       helper.setText(R.id.item_name,item.getSgname());
       helper.setText(R.id.item_jj,item.getSgintroduction());
       helper.setText(R.id.tv_commodity_price,"￥"+String.valueOf(item.getSgxprice()));
        // setFlags replaces all paint flags with the strike-through flag, which also clears
        // anti-aliasing, so the next line turns it back on.
        tvYPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvYPrice.getPaint().setAntiAlias(true);
        tvYPrice.setText("￥" + item.getSgyprice());
        helper.setText(R.id.tv_commodity_original_gram,String.valueOf(item.getSgstandard()));
        // Calling equals on the literal keeps a null sgdiscount from throwing; only the exact
        // string 1 shows the badge.
        if ("1".equals(item.getSgdiscount())){
            helper.setVisible(R.id.ivItemDiscount,true);
        }else {
            helper.setVisible(R.id.ivItemDiscount,false);
        }
       // Status 0 shows 缺货, 1 shows 下架 and 2 shows 上架, each hiding item_tv_loaded; any other value
       // leaves both views as the recycled row last had them, and a null status throws.
       switch (item.getSgstatus()){
           case "0":
               helper.setText(R.id.item_tv_sj,"缺货");
               helper.setVisible(R.id.item_tv_loaded,false);
               break;
           case "1":
               helper.setText(R.id.item_tv_sj,"下架");
               helper.setVisible(R.id.item_tv_loaded,false);
               break;
           case "2":
               helper.setText(R.id.item_tv_sj,"上架");
               helper.setVisible(R.id.item_tv_loaded,false);
               break;
       }
        helper.addOnClickListener(R.id.item_rl_editor);
        helper.addOnClickListener(R.id.item_ql_shelf);
        helper.addOnClickListener(R.id.list_item);
        helper.addOnClickListener(R.id.item_rl_del);
        helper.addOnClickListener(R.id.itemRlShare);
    }
}
