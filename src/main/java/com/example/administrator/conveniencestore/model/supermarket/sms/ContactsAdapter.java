/*
 * Binds the shop's contacts to rows that show name and phone, with a letter header above the first
 * row of each index group and a check box for picking recipients. Tapping the row or its check box
 * flips the contact's check flag, adds or removes its phone in the position-keyed map, and
 * rewrites the selected-count label passed in by the activity. The activity reads that map through
 * getAllCheck to build the send list.
 */
package com.example.administrator.conveniencestore.model.supermarket.sms;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.administrator.conveniencestore.R;
import com.example.penglibrary.bean.GetAllBySidBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsAdapter extends BaseQuickAdapter<GetAllBySidBean.ExtendBean.LinkmenBean, BaseViewHolder> {

    /**
     * Ticked contacts: row position to phone number. The activity clears it whenever the list is
     * set anew, so keys always match the rows shown.
     */
    private Map<Integer,String> map=new HashMap<>();
    /**
     * The list given at construction, used to compare each row's index with the row before it.
     */
    private List<GetAllBySidBean.ExtendBean.LinkmenBean> data;
    private TextView tvSelectCount;
    public ContactsAdapter(int layoutResId, @Nullable List<GetAllBySidBean.ExtendBean.LinkmenBean> data, TextView tvSelectCount) {
        super(layoutResId, data);
        this.data = data;
        this.tvSelectCount = tvSelectCount;
    }

    /**
     * Returns the raw map, which callers assign to Map<Integer,String> through an unchecked
     * conversion.
     */
    public Map getAllCheck(){
        return map;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetAllBySidBean.ExtendBean.LinkmenBean item) {

        int position = helper.getPosition();

        // A header shows when the row is first or its index differs from the previous row; indexes
        // A, A, B get headers at rows 0 and 2.
        if (position == 0 || !data.get(position-1).getIndex().equals(item.getIndex())) {
            helper.getView(R.id.tv_index).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_index, item.getIndex());
        } else {
            helper.getView(R.id.tv_index).setVisibility(View.GONE);
        }
        // Check state is restored from the map rather than from the item because view holders are
        // reused for other rows.
        if(map!=null&&map.containsKey(position)){
            helper.setChecked(R.id.cb,true);
        }else {
            helper.setChecked(R.id.cb,false);
        }
        helper.addOnClickListener(R.id.ll);
        helper.addOnClickListener(R.id.cb);
        helper.addOnLongClickListener(R.id.ll);
        helper.setOnClickListener(R.id.ll,null);

        // The position captured at bind time becomes the map key for this contact's phone.
        helper.setOnClickListener(R.id.cb, (view) -> {
            item.setCheck(!item.isCheck());
            helper.setChecked(R.id.cb, item.isCheck());
            if (item.isCheck()){
                map.put(position,item.getLphone());
            }else {
                map.remove(position);
            }
            String sub;
            if (map == null) {
                sub = "(已选0人)";
            } else {
                sub = "(已选"+map.size()+"人)";
            }
            tvSelectCount.setText(sub);
        });
        helper.setOnClickListener(R.id.ll, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setCheck(!item.isCheck());
                helper.setChecked(R.id.cb, item.isCheck());
                if (item.isCheck()){
                    map.put(position,item.getLphone());
                }else {
                    map.remove(position);
                }
                String sub;
                if (map == null) {
                    sub = "(已选0人)";
                } else {
                    sub = "(已选"+map.size()+"人)";
                }
                tvSelectCount.setText(sub);
            }
        });

        // Name and phone share one text view, separated by four spaces.
        helper.setText(R.id.tv_name,item.getLname()+"    "+item.getLphone());
    }
}
