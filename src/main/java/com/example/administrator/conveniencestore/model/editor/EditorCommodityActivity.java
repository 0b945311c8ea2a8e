/*
 * Edits one goods record for the logged-in shop and posts it as a multipart form to the SAVE
 * endpoint. The intent supplies prefill values plus three keys: a barcode to look up, a catalogue
 * gid and a shop goods sgid. The presenter answers through the View callbacks: a barcode result
 * fills the form, the level-1 category list is matched against the type name, and the level-2 list
 * sets mGtid when its name matches the variety. Pictures live in four slots; each slot sends
 * either a newly cropped file or, for goods outside the catalogue, the server path it already had.
 */
package com.example.administrator.conveniencestore.model.editor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.administrator.conveniencestore.Contracts;
import com.example.administrator.conveniencestore.MyApp;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.commodity.sweep.SweepActivity;
import com.example.administrator.conveniencestore.utils.GlideApp;
import com.example.penglibrary.bean.GetByCodeBean;
import com.example.penglibrary.bean.ListByParenTidBean;
import com.example.penglibrary.bean.ShopGoodSaveBean;
import com.example.penglibrary.utils.LocalDataManager;
import com.example.penglibrary.utils.OkHttpEngine;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.valvivo.library.base.BaseActivity;
import com.valvivo.library.utils.YPhotoUtils;
import com.valvivo.library.utils.YUtils;
import com.valvivo.library.widget.TipEditText;
import com.valvivo.library.widget.dialog.YDialogChooseImage;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.List;

import cn.qqtheme.framework.picker.OptionPicker;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 编辑商品: new goods by hand, by scan or from the catalogue, or a shop's goods to change.
 */
public class EditorCommodityActivity extends BaseActivity<EditorCommodityPresenter, EditorCommodityModel> implements EditorCommodityContract.View {
    ImageView toolbarBack;
    TextView tvLeixing;
    TextView tvPinzhong;
    EditText etName;
    EditText etJianJie;
    ImageView ivPic;
    EditText etUnit;
    TipEditText etOldPrice;
    TipEditText etNowPrice;
    RadioButton rbYes;
    RadioButton rbNo;
    TipEditText etPinPrice;
    Button btSave;
    ImageView ivPicDetail;
    ImageView ivPicDetail2;
    ImageView ivPicDetail3;
    ImageView ivPcEwM;
    LinearLayout llPcEwM;
    RadioButton rvPromotionalYes;
    RadioButton rvPromotionalNo;
    LinearLayout llPtj;

    private String mCode;
    private String mType;
    private String mSgkind;
    private String mSgtname;
    private String mName;
    private String mIntroduction;
    private String mPic;
    private String mStandard;
    private String mNowPrice;
    private String mOldPrice;
    private String mDetailPics;
    private String mGid;
    private String mFrom;
    private String mSgid;
    private String mSgdiscount;
    private String mSgisgroup;
    private String mGroupPrice;
    /**
     * Pictures of catalogue goods lie under goodsimg/, those of a shop's goods at the root.
     */
    private boolean mCatalogue;
    /**
     * Paths of the main and the three detail pictures as the server has them, and the files picked here.
     */
    private final String[] mPics = new String[4];
    /**
     * One cropped file per slot, in the same order as mPics: main, then three details. At save
     * time a picked file wins over the stored path.
     */
    private final File[] mFiles = new File[4];
    /**
     * The slot choosePic was last called for; the crop result is stored there.
     */
    private int mSlot;
    /**
     * mKinds is the level-1 list and mSorts the level-2 list of the chosen type; each is null
     * until the presenter delivers it, and mSorts is cleared again when a new type is picked.
     */
    private List<ListByParenTidBean.ExtendBean.GoodsTypesBean> mKinds;
    private List<ListByParenTidBean.ExtendBean.GoodsTypesBean> mSorts;
    /**
     * The level-2 category id to send: null until a pick or a name match sets it, and save stops
     * while it is null.
     */
    private Integer mGtid;

    /**
     * code: a scanned barcode; gid: a catalogue goods id (the add screen puts its type here); sgid: the shop's
     * goods being changed.
     */
    public static Intent Instance(Context context, String code, String type, String sgkind, String sgtname,
                                  String name, String introduction, String pic, String standard, String nowPrice,
                                  String oldPrice, String detailPics, String gid, String from, String sgid,
                                  String sgdiscount, String sgisgroup, String groupPrice) {
        return new Intent(context, EditorCommodityActivity.class)
                .putExtra("code", code).putExtra("type", type).putExtra("sgkind", sgkind)
                .putExtra("sgtname", sgtname).putExtra("name", name).putExtra("introduction", introduction)
                .putExtra("pic", pic).putExtra("standard", standard).putExtra("nowPrice", nowPrice)
                .putExtra("oldPrice", oldPrice).putExtra("detailPics", detailPics).putExtra("gid", gid)
                .putExtra("from", from).putExtra("sgid", sgid).putExtra("sgdiscount", sgdiscount)
                .putExtra("sgisgroup", sgisgroup).putExtra("groupPrice", groupPrice);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_editor_commodity;
    }

    @Override
    protected void parseIntentData(Intent intent, boolean isFromNewIntent) {
        super.parseIntentData(intent, isFromNewIntent);
        mCode = intent.getStringExtra("code");
        mType = intent.getStringExtra("type");
        mSgkind = intent.getStringExtra("sgkind");
        mSgtname = intent.getStringExtra("sgtname");
        mName = intent.getStringExtra("name");
        mIntroduction = intent.getStringExtra("introduction");
        mPic = intent.getStringExtra("pic");
        mStandard = intent.getStringExtra("standard");
        mNowPrice = intent.getStringExtra("nowPrice");
        mOldPrice = intent.getStringExtra("oldPrice");
        mDetailPics = intent.getStringExtra("detailPics");
        mGid = intent.getStringExtra("gid");
        mFrom = intent.getStringExtra("from");
        mSgid = intent.getStringExtra("sgid");
        mSgdiscount = intent.getStringExtra("sgdiscount");
        mSgisgroup = intent.getStringExtra("sgisgroup");
        mGroupPrice = intent.getStringExtra("groupPrice");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The add screen puts "手动"/"扫码" in the gid slot, so only a number is a catalogue goods id.
        if (TextUtils.isEmpty(mGid) || !TextUtils.isDigitsOnly(mGid) || "0".equals(mGid)) {
            mGid = null;
        }
        // Catalogue mode needs no shop goods id, the TYPE_SS type and a numeric gid together; it
        // decides the picture URL prefix and whether old paths are sent.
        mCatalogue = mSgid == null && Contracts.TYPE_SS.equals(mType) && mGid != null;
        fill(tvLeixing, mSgkind);
        fill(tvPinzhong, mSgtname);
        fill(etName, mName);
        fill(etJianJie, mIntroduction);
        fill(etUnit, mStandard);
        fill(etNowPrice, mNowPrice);
        fill(etOldPrice, mOldPrice);
        // Any value but "1", null included, checks the No buttons.
        rvPromotionalYes.setChecked("1".equals(mSgdiscount));
        rvPromotionalNo.setChecked(!"1".equals(mSgdiscount));
        rbYes.setChecked("1".equals(mSgisgroup));
        rbNo.setChecked(!"1".equals(mSgisgroup));
        // The group-price row shows only when the group option is on, and its price is filled only
        // then.
        llPtj.setVisibility(rbYes.isChecked() ? View.VISIBLE : View.GONE);
        if (rbYes.isChecked()) {
            fill(etPinPrice, mGroupPrice);
        }
        mPics[0] = mPic;
        // The edit screen joins the detail pictures with ":" and writes "null" for a missing one.
        String[] details = mDetailPics == null ? new String[0] : mDetailPics.split(":");
        for (int i = 0; i < 3 && i < details.length; i++) {
            mPics[i + 1] = details[i];
        }
        ImageView[] views = {ivPic, ivPicDetail, ivPicDetail2, ivPicDetail3};
        for (int i = 0; i < 4; i++) {
            // Both an empty value and the text "null" clear the slot, so a save sends nothing for
            // it unless a new file is picked.
            if (TextUtils.isEmpty(mPics[i]) || "null".equals(mPics[i])) {
                mPics[i] = null;
            } else {
                loadPic(views[i], mPics[i]);
            }
        }
        // Scanning is offered while the goods are not yet known.
        llPcEwM.setVisibility(mSgid == null && mGid == null ? View.VISIBLE : View.GONE);
        // A barcode passed by the caller is looked up through the presenter straight away.
        if (mCode != null) {
            mPresenter.getbycode(mCode);
        }
    }

    private void fill(TextView view, String text) {
        // Empty values and the text "null" leave the view as the layout set it.
        if (!TextUtils.isEmpty(text) && !"null".equals(text)) {
            view.setText(text);
        }
    }

    private void loadPic(ImageView view, String path) {
        // For path "x.png" the URL is IMAGE_URL + "goodsimg/x.png" in catalogue mode, otherwise
        // IMAGE_URL + "x.png".
        GlideApp.with(mContext).load(Contracts.IMAGE_URL + (mCatalogue ? "goodsimg/" : "") + path)
                .placeholder(R.mipmap.home_tab_no_data).diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .thumbnail(0.5f).priority(Priority.LOW).dontAnimate().into(view);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        subscribeClick(toolbarBack, aVoid -> onBackPressedSupport());
        // Choosing a type clears the variety and mGtid and asks for that type's level-2 list,
        // which must arrive before a variety can be picked.
        subscribeClick(tvLeixing, aVoid -> pick(mKinds, "商品类型正在加载", (index, item) -> {
            tvLeixing.setText(item);
            tvPinzhong.setText("");
            mGtid = null;
            mSorts = null;
            mPresenter.listChildTypes(mKinds.get(index).getGtid());
        }));
        subscribeClick(tvPinzhong, aVoid -> pick(mSorts, "请先选择商品类型", (index, item) -> {
            tvPinzhong.setText(item);
            // The index points into mSorts, the same list the picker's names were built from.
            mGtid = mSorts.get(index).getGtid();
        }));
        subscribeClick(rbYes, aVoid -> llPtj.setVisibility(View.VISIBLE));
        subscribeClick(rbNo, aVoid -> llPtj.setVisibility(View.GONE));
        subscribeClick(ivPic, aVoid -> choosePic(0));
        subscribeClick(ivPicDetail, aVoid -> choosePic(1));
        subscribeClick(ivPicDetail2, aVoid -> choosePic(2));
        subscribeClick(ivPicDetail3, aVoid -> choosePic(3));
        // The scan result comes back to onActivityResult under IntentIntegrator.REQUEST_CODE.
        subscribeClick(llPcEwM, aVoid -> new IntentIntegrator(this).setCaptureActivity(SweepActivity.class).initiateScan());
        subscribeClick(btSave, aVoid -> save());
    }

    private void pick(List<ListByParenTidBean.ExtendBean.GoodsTypesBean> types, String none, OptionPicker.OnOptionPickListener listener) {
        // A list not yet loaded, or an empty one, shows the given hint instead of a picker.
        if (types == null || types.isEmpty()) {
            showToast(none);
            return;
        }
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).getGtname();
        }
        OptionPicker picker = new OptionPicker(this, names);
        picker.setOffset(2);
        picker.setTextSize(15);
        picker.setOnOptionPickListener(listener);
        picker.show();
    }

    private void choosePic(int slot) {
        // The slot is kept so the crop result in onActivityResult lands in the right picture.
        mSlot = slot;
        new YDialogChooseImage(this, YDialogChooseImage.LayoutType.TITLE).show();
    }

    private void save() {
        // Checks stop at the first failure, in this order: name, category, current price, the
        // original price if one is typed, then the group price when the group option is on.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            showToast("请填写商品名称");
        } else if (mGtid == null) {
            showToast("请选择商品类型和品种");
        } else if (!isPrice(etNowPrice.getText().toString())) {
            showToast("请填写正确的现价");
        } else if (!TextUtils.isEmpty(etOldPrice.getText()) && !isPrice(etOldPrice.getText().toString())) {
            showToast("请填写正确的原价");
        } else if (rbYes.isChecked() && !isPrice(etPinPrice.getText().toString())) {
            showToast("请填写正确的拼团价");
        } else {
            showLoadingDialog("请稍后");
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            builder.addFormDataPart("sid", String.valueOf(LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSid()));
            builder.addFormDataPart("flag", "0");
            // sgid is sent only when changing a shop's goods and gid only when a numeric id is
            // known; goods typed in by hand send neither.
            if (mSgid != null) {
                builder.addFormDataPart("sgid", mSgid);
            }
            if (mGid != null) {
                builder.addFormDataPart("gid", mGid);
            }
            builder.addFormDataPart("gtid", String.valueOf(mGtid));
            builder.addFormDataPart("sgkind", tvLeixing.getText().toString());
            builder.addFormDataPart("sgtname", tvPinzhong.getText().toString());
            builder.addFormDataPart("sgname", etName.getText().toString().trim());
            builder.addFormDataPart("sgintroduction", etJianJie.getText().toString());
            builder.addFormDataPart("sgstandard", etUnit.getText().toString());
            builder.addFormDataPart("sgxprice", etNowPrice.getText().toString());
            // A blank original price is sent as the current price.
            builder.addFormDataPart("sgyprice", TextUtils.isEmpty(etOldPrice.getText()) ? etNowPrice.getText().toString() : etOldPrice.getText().toString());
            builder.addFormDataPart("sgdiscount", rvPromotionalYes.isChecked() ? "1" : "0");
            builder.addFormDataPart("sgisgroup", rbYes.isChecked() ? "1" : "0");
            // Without the group option the group price is sent as "0".
            builder.addFormDataPart("sggroupprice", rbYes.isChecked() ? etPinPrice.getText().toString() : "0");
            String[] fields = {"sgpic", "sgdetailpic1", "sgdetailpic2", "sgdetailpic3"};
            // Per slot, a new file goes as part "pic_" plus the field name, e.g. "pic_sgpic";
            // otherwise an old path goes under the field name itself, except for catalogue goods;
            // else nothing is sent for that slot.
            for (int i = 0; i < 4; i++) {
                if (mFiles[i] != null) {
                    builder.addFormDataPart("pic_" + fields[i], mFiles[i].getName(), RequestBody.create(OkHttpEngine.MEDIA_TYPE_PNG, mFiles[i]));
                } else if (mPics[i] != null && !mCatalogue) {
                    builder.addFormDataPart(fields[i], mPics[i]);
                }
            }
            OkHttpEngine.getInstance().sendMultipartCall(((MyApp) getApplication()).setBaseUrl() + Contracts.SAVE, builder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(() -> showNetworkException());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body is read on the network thread; parsing then happens on the UI
                    // thread.
                    String result = response.body().string();
                    runOnUiThread(() -> {
                        dismissLoadingDialog();
                        ShopGoodSaveBean bean;
                        try {
                            bean = new Gson().fromJson(result, ShopGoodSaveBean.class);
                        } catch (RuntimeException e) {
                            bean = null;
                        }
                        if (bean != null && bean.getCode() == 100) {
                            showToast("保存成功");
                            finish();
                        } else {
                            // The server's message is shown when it has one, otherwise a generic
                            // failure text.
                            showToast(bean != null && bean.getMsg() != null ? bean.getMsg() : "保存失败");
                        }
                    });
                }
            });
        }
    }

    private static boolean isPrice(String s) {
        // Whole digits with at most two decimals: "12", "12.5" and "12.50" pass, while "12.", ".5"
        // and "12.345" fail.
        return s.matches("\\d+(\\.\\d{1,2})?");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setGetByCodeBean(GetByCodeBean getByCodeBean) {
        // The lookup result becomes catalogue goods: pictures take the goodsimg/ prefix, old paths
        // are not sent and scanning is hidden.
        GetByCodeBean.ExtendBean.GoodsBean goods = getByCodeBean.getExtend().getGoods();
        mGid = String.valueOf(goods.getGid());
        mCatalogue = true;
        llPcEwM.setVisibility(View.GONE);
        tvLeixing.setText(getByCodeBean.getExtend().getType());
        tvPinzhong.setText(goods.getGtname());
        etName.setText(goods.getGname());
        etJianJie.setText(goods.getGintroduction());
        etUnit.setText(goods.getGstandard());
        etNowPrice.setText(String.valueOf(goods.getGprice()));
        // Both prices start from the catalogue price.
        etOldPrice.setText(String.valueOf(goods.getGprice()));
        mPics[0] = goods.getGpic();
        if (mPics[0] != null) {
            loadPic(ivPic, mPics[0]);
        }
        // The result gives category names only, so matchKind turns the type name into a level-2
        // load once the level-1 list is here.
        matchKind();
    }

    @Override
    public void setCodeNotFound() {
        showToast("未查询到该商品，请手动填写");
    }

    @Override
    public void setListByParenTidBean(List<ListByParenTidBean.ExtendBean.GoodsTypesBean> goodsTypes) {
        // Both this list and a barcode result call matchKind, so whichever arrives second does the
        // match.
        mKinds = goodsTypes;
        matchKind();
    }

    @Override
    public void setChildGoodsTypeListBean(List<ListByParenTidBean.ExtendBean.GoodsTypesBean> goodsTypes) {
        mSorts = goodsTypes;
        // A filled-in name gets the id of its category, which the goods are listed by.
        for (ListByParenTidBean.ExtendBean.GoodsTypesBean type : goodsTypes) {
            // With several equal names the last one wins; no match leaves mGtid as it was.
            if (type.getGtname().equals(tvPinzhong.getText().toString())) {
                mGtid = type.getGtid();
            }
        }
    }

    /**
     * The callers give category names only: the filled-in type name picks its level-1 category and loads its
     * level 2.
     */
    private void matchKind() {
        if (mKinds == null) {
            return;
        }
        // Every level-1 category with the same name starts a load; an unknown or blank name starts
        // none.
        for (ListByParenTidBean.ExtendBean.GoodsTypesBean type : mKinds) {
            if (type.getGtname().equals(tvLeixing.getText().toString())) {
                mPresenter.listChildTypes(type.getGtid());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case IntentIntegrator.REQUEST_CODE:
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null && result.getContents() != null) {
                    // A cancelled scan has null contents and changes nothing.
                    mCode = result.getContents();
                    mPresenter.getbycode(mCode);
                }
                break;
            case YPhotoUtils.GET_IMAGE_BY_CAMERA:
                if (resultCode == RESULT_OK) {
                    // Camera and gallery pictures both go through the cropper, whose output
                    // returns here as REQUEST_CROP.
                    YUtils.getInstance().initUCrop(this, YPhotoUtils.imageUriFromCamera);
                }
                break;
            case YPhotoUtils.GET_IMAGE_FROM_PHONE:
                if (resultCode == RESULT_OK) {
                    YUtils.getInstance().initUCrop(this, data.getData());
                }
                break;
            case UCrop.REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    Uri resultUri = UCrop.getOutput(data);
                    // The crop goes into the slot choosePic recorded and is shown at once; it is
                    // uploaded only on save.
                    mFiles[mSlot] = new File(YPhotoUtils.getImageAbsolutePath(this, resultUri));
                    ImageView[] views = {ivPic, ivPicDetail, ivPicDetail2, ivPicDetail3};
                    GlideApp.with(this).load(mFiles[mSlot]).into(views[mSlot]);
                }
                break;
        }
        // The base class still gets every result after the switch.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
