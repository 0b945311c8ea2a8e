/*
 * Binds goods category rows and highlights one selected row with a white background, larger orange
 * text and a visible marker, while other rows get a grey background and smaller dark text.
 * setSelection stores which row is selected and how to match it, then rebinds every row. Row
 * clicks are forwarded as child clicks on list_item.
 */
package com.example.administrator.conveniencestore.model.supermarket.commodity.details;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.conveniencestore.R;
import com.example.penglibrary.bean.ListByParenTidSidBean;

import java.util.List;

public class GthAdapter extends BaseQuickAdapter<ListByParenTidSidBean.ExtendBean.GoodsTypesBean, BaseViewHolder> {


    /**
     * Holds either a category gtid or an adapter row position, depending on type.
     */
    private int position;
    private String type;
    public GthAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder  helper, ListByParenTidSidBean.ExtendBean.GoodsTypesBean item) {

        TextView tv_class_name=helper.getView(R.id.tv_class_name);
        // type must be set through setSelection before rows are bound, since a switch on a null
        // String throws a NullPointerException; a value other than the two cases skips styling
        // entirely.
        switch (type){
            case "gtid" :
                helper.setBackgroundColor(R.id.list_item, item.getGtid() == position ? Color.parseColor("#ffffff") : Color.parseColor("#F6F6F6"));

                 if(item.getGtid() == position){
                     tv_class_name.setTextSize(15);
                     tv_class_name.setTextColor(Color.parseColor("#FF9559"));
                     helper.setGone(R.id.select_view, true);
                 }else{
                     helper.setGone(R.id.select_view,false);
                     tv_class_name.setTextSize(13);
                     tv_class_name.setTextColor(Color.parseColor("#333333"));
                 }

                break;
            case "position":
                helper.setBackgroundColor(R.id.list_item, helper.getPosition() == position ? Color.parseColor("#ffffff") : Color.parseColor("#F6F6F6"));

                if(helper.getPosition() == position){
                    tv_class_name.setTextSize(15);
                    tv_class_name.setTextColor(Color.parseColor("#FF9559"));
                    helper.setGone(R.id.select_view, true);
                }else{
                    helper.setGone(R.id.select_view,false);
                    tv_class_name.setTextColor(Color.parseColor("#333333"));
                    tv_class_name.setTextSize(13);
                }

                break;
        }
        // Slashes are removed from the shown name, so a name like A/B displays as AB.
        helper.setText(R.id.tv_class_name,item.getGtname().replace("/",""));
        helper.addOnClickListener(R.id.list_item);
    }

    public void setSelection(int position,String type) {
        this.position = position;
        this.type=type;
        notifyDataSetChanged();
    }

}
