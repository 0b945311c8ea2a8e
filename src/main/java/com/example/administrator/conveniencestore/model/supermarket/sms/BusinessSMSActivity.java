/*
 * Lets a shop pick saved contacts and send one text message to all of them at once. onResume asks
 * the presenter for the contact list. setGetAllBySidBean gives each contact an index from the
 * pinyin of its name, sorts the list, resets the selection and hands it to ContactsAdapter, whose
 * position-to-phone map feeds the send button. New contacts arrive through onActivityResult with
 * request code 1000, and deletions start from a long press; a successful add or delete reloads the
 * list. A successful send reloads the message balance shown in tvNoteAmount.
 */
package com.example.administrator.conveniencestore.model.supermarket.sms;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.utils.HanziToPinyin;
import com.example.administrator.conveniencestore.utils.PinyinUtils;
import com.example.administrator.conveniencestore.widget.SelectContactStylePw;
import com.example.administrator.conveniencestore.widget.YAlertDialog;
import com.example.penglibrary.bean.AddBean;
import com.example.penglibrary.bean.DelBylidBean;
import com.example.penglibrary.bean.GetAllBySidBean;
import com.example.penglibrary.bean.GetBySidBean;
import com.example.penglibrary.bean.SendBean;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.valvivo.library.base.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class BusinessSMSActivity extends BaseActivity<BusinessSMSPresenter, BusinessSMSModel> implements BusinessSMSContract.View {
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.rv_contacts)
    RecyclerView rvContacts;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_select_count)
    TextView tvSelectCount;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_note_amount)
    TextView tvNoteAmount;
    @BindView(R.id.et_note_info)
    EditText etNoteInfo;
    /**
     * The list the adapter was built on, which the side bar searches; setGetAllBySidBean refills
     * it in place so the adapter's reference stays the same object.
     */
    private List<GetAllBySidBean.ExtendBean.LinkmenBean> contacts=new ArrayList<>();
    private ContactsAdapter contactsAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_business_sms;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initAdapter();
        initSideBar();
    }

    private void initSideBar() {
        // The sort in setGetAllBySidBean places "#" after every letter, matching its place here;
        // tapping a letter no contact has finds no match and leaves the list where it is.
        sideBar.setIndexItems("A", "B", "C", "D", "E","F", "G", "H",
                "I", "J", "K","L","M", "N", "O",
                "P", "Q", "R","S",
                "T", "U", "V",
                "W", "X","Y", "Z","#");
    }
    private void initAdapter() {
        contactsAdapter = new ContactsAdapter(R.layout.item_contacts,contacts,tvSelectCount);
        rvContacts.setLayoutManager(new LinearLayoutManager(mContext));
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // The list is sorted by index, so the first match is the top of that letter's
                // group, and offset 0 pins it to the top of the view; with indexes A, A, C,
                // tapping "C" scrolls to position 2.
                for (int i = 0; i < contacts.size() ; i++) {
                    if(contacts.get(i).getIndex().equals(index)){
                        ((LinearLayoutManager)rvContacts.getLayoutManager()).scrollToPositionWithOffset(i,0);
                        return;
                    }
                }
            }
        });
        rvContacts.setAdapter(contactsAdapter);
        // A long press on a row asks for confirmation, then deletes by the contact's lid; position
        // indexes mLinkmenBeanList, which holds the same sorted order the adapter shows, and the
        // result arrives in setdelBylid.
        contactsAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll:
                    new YAlertDialog(mContext).builder().setTitle("温馨提示")
                            .setMsg("确定删除此联系人吗？")
                            .setNegativeButton("好的", (v) -> {
                                mPresenter.delBylid(String.valueOf(mLinkmenBeanList.get(position).getLid()));
                            }).show();
                    break;
                default:
            }
            // Returning true consumes the long press so it is not also handled as a click.
            return true;
        });

        // Recomputes the selection label from the adapter's map after a child click, in addition
        // to the label updates the adapter's own row listeners make.
        contactsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Map<Integer, String> map = contactsAdapter.getAllCheck();
                String sub;
                if (map == null) {
                    sub = "(已选0人)";
                } else {
                    sub = "(已选"+map.size()+"人)";
                }
                tvSelectCount.setText(sub);

            }
        });
    }
    @Override
    public Context getContext() {
        return this;
    }
    /**
     * The last list delivered by setGetAllBySidBean; null until the first load completes.
     */
    List<GetAllBySidBean.ExtendBean.LinkmenBean> mLinkmenBeanList;
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void setListeners() {
        super.setListeners();
        subscribeClick(toolbarBack, (v) -> {
            onBackPressedSupport();
        });
        subscribeClick(tvAdd, (v) -> {
            SelectContactStylePw mWindow = new SelectContactStylePw(this);
            mWindow.showAsDropDown(tvAdd, 0, 0, Gravity.END);
        });
        // Sending needs non-empty text and at least one ticked contact; the numbers are joined
        // with ":" as the send contract expects.
        subscribeClick(btSubmit,(v) -> {
            String content=etNoteInfo.getText().toString();
            if (TextUtils.isEmpty(content)){
                showToast("请输入短信营销内容");
                return;
            }
            if (contactsAdapter != null) {
                Map<Integer, String> map = contactsAdapter.getAllCheck();
                if (map.size()==0){
                    showToast("还没有选择联系人");
                    return;
                }
                StringBuffer phones=new StringBuffer();
                for (String phone: map.values()){
                    phones.append(phone);
                    phones.append(":");
                }
                showLoadingDialog("请稍后..");
                // substring drops the trailing ":", so two picked numbers a and b build "a:b:" and
                // send "a:b"; the map is non-empty here, so the buffer is never empty, and
                // setSendBean dismisses the loading dialog.
                mPresenter.send(phones.substring(0,phones.length()-1), etNoteInfo.getText().toString());
            }


        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 是否选择，没选择就不会继续
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only request code 1000 is handled; its Uri is read as a phone data row, and a
                // non-null name and number pair is posted to add.
                case 1000:
                    if (null != data){
                        Uri uri = data.getData();
                        String[] contact = getPhoneContacts(uri);
                        if (contact != null) {
                            String name = contact[0];
                            String phone = contact[1];
                            mPresenter.add(name, phone);
                        }
                    }
                    break;

            }
        }
    }

    /**
     * 得到手机通讯录联系人信息
     *
     * @return String[数组]
     **/
    private String[] getPhoneContacts(Uri uri) {
        // Returns a two-slot array of name then phone, or null if the cursor is empty.
        String[] contact = null;
        //ContentResolver对象
        ContentResolver cr = getContentResolver();
        //得到联系人名称
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            contact = new String[2];
            //取得联系人名字
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            // Removes every "+86" and every space from the number, so "+86 12 34" becomes "1234".
            contact[1] = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                    .replaceAll("\\+86", "").replaceAll(" ", "");
        }
        // The cursor is closed whether or not it had a row.
        if (cursor != null) {
            cursor.close();
        }
        return contact;
    }

    @Override
    public void setAddBean(AddBean addBean) {
        // Code 100 means success for each of these responses; any other add result is reported as
        // an already existing phone number.
        if (addBean.getCode()==100){
            showToast("添加联系人成功");
            mPresenter.getAllBySid();
        }else {
            showToast("该手机号对应的联系人已存在，请勿重复添加！");
        }

    }

    @Override
    public void setGetAllBySidBean(List<GetAllBySidBean.ExtendBean.LinkmenBean> linkmenBeanList) {
        this.mLinkmenBeanList=linkmenBeanList;
        for (GetAllBySidBean.ExtendBean.LinkmenBean contact:linkmenBeanList){
            // The index is computed once per load and then read by the comparator below, the side
            // bar search and the adapter's group headers.
            contact.setIndex(PinyinUtils.getFirstLetter(HanziToPinyin.getPinYin(contact.getLname())));
        }

        Collections.sort(linkmenBeanList, new Comparator<GetAllBySidBean.ExtendBean.LinkmenBean>() {
            @Override
            public int compare(GetAllBySidBean.ExtendBean.LinkmenBean o1, GetAllBySidBean.ExtendBean.LinkmenBean o2) {
                // "#" sorts after every other index; all other indexes compare case-insensitively,
                // so "#", "B", "a" become a, B, #. Collections.sort is stable, so contacts within
                // one group keep the order the server sent.
                if (o1.getIndex().equals("#") && !o2.getIndex ().equals("#")){
                    return 1;
                }else if (!o1.getIndex ().equals("#") && o2.getIndex ().equals("#")){
                    return -1;
                }else {
                    return o1.getIndex().compareToIgnoreCase(o2.getIndex());
                }
            }
        });
        // The selection is cleared because its keys are row positions, which may now point to
        // different contacts.
        contacts.clear();
        contacts.addAll(linkmenBeanList);
        contactsAdapter.getAllCheck().clear();
        tvSelectCount.setText("(已选0人)");
        // The adapter is given the sorted list, while contacts holds the same entries for the side
        // bar search.
        contactsAdapter.setNewData(linkmenBeanList);

    }

    @Override
    public void setSendBean(SendBean sendBean) {
        dismissLoadingDialog();
        if (sendBean.getCode()==100){
           // After a successful send, shows the server's message and re-queries the remaining
           // balance.
           showToast(sendBean.getExtend().getMsg());
            mPresenter.getBySid();
        }else {
            showToast("发送失败");
        }
    }

    @Override
    public void setGetBySidBean(GetBySidBean getBySidBean) {
        if (getBySidBean.getCode()==100){
            tvNoteAmount.setText(String.valueOf(getBySidBean.getExtend().getMessage().getMnum())+"条");
        }else {
            // If the balance query fails, a fixed 300 is shown instead.
            tvNoteAmount.setText("300条");
        }

    }

    @Override
    public void setdelBylid(DelBylidBean delBylidBean) {
        if (delBylidBean.getCode()==100){
            showToast("删除成功");
            mPresenter.getAllBySid();
        }else {
            showToast(delBylidBean.getMsg());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground, including when the contact
        // picker closes.
        mPresenter.getAllBySid();
    }
}
