/*
 * Lists category names with one row highlighted. convert styles each row by comparing its layout
 * position with the stored selection, and setSelection changes that selection and redraws every
 * row. Taps on a row go to the owner's child-click listener, which is expected to call
 * setSelection with the tapped position.
 */
package com.example.administrator.conveniencestore.model.supermarket.commodity.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.conveniencestore.R;
import com.example.penglibrary.bean.ListByParenTidSidBean;

import java.util.List;

public class GthListAdapter extends BaseQuickAdapter<ListByParenTidSidBean.ExtendBean.GoodsTypesBean, BaseViewHolder> {

    /**
     * Layout position of the highlighted row. It starts at 0, so the first row is highlighted
     * until setSelection is called.
     */
    private int position;
    /**
     * Holds whichever row was bound last; it is only used within the same convert call.
     */
    private TextView tv_class_name;

    public GthListAdapter(int layoutResId, @Nullable List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ListByParenTidSidBean.ExtendBean.GoodsTypesBean item) {
        tv_class_name = helper.getView(R.id.tv_class_name);
        helper.setTextColor(R.id.tv_class_name, helper.getLayoutPosition() == position ? Color.BLACK : Color.parseColor("#B5B5B5"));
        // The branch sets the final look. The selected row gets a 15sp orange label and a visible
        // marker, and every other row gets a 13sp dark label with the marker gone. Both branches
        // set all three properties, so a recycled view never keeps the previous row's styling.
        if(helper.getLayoutPosition() == position){
            tv_class_name.setTextSize(15);
            tv_class_name.setTextColor(Color.parseColor("#FF9559"));
            helper.setGone(R.id.select_view,true);
        }else{
            helper.setGone(R.id.select_view,false);
            tv_class_name.setTextColor(Color.parseColor("#333333"));
            tv_class_name.setTextSize(13);
        }
        helper.setText(R.id.tv_class_name, item.getGtname());

        helper.addOnClickListener(R.id.list_item);
    }

    /**
     * Calls notifyDataSetChanged rather than a single-item update, because both the old and the
     * new highlighted rows must be rebound.
     */
    public void setSelection(int pos) {
        this.position = pos;
        notifyDataSetChanged();
    }
}
