/*
 * Screen for a banner ad slot. It shows the daily price and lets the user promote either the shop
 * or one item, chosen through three dependent pickers. Picking a type asks mPresenter for its
 * child types, and picking a variety asks for that variety's goods. The answers arrive through the
 * set callbacks, which replace the backing lists. Each list starts empty, and a picker with no
 * data shows a toast instead of opening.
 */
package com.example.administrator.conveniencestore.model.supermarket.guangao.banner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import cn.qqtheme.framework.picker.OptionPicker;

import com.example.administrator.conveniencestore.R;
import com.example.penglibrary.bean.GetBannerPriceBean;
import com.example.penglibrary.bean.GetBySonidBean;
import com.example.penglibrary.bean.ListByParenTidSidBean;
import com.valvivo.library.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner ad slot: its price, and what it shows (the shop, or one of its goods picked by type,
 * variety and goods).
 */
public class BannerActivity extends BaseActivity<BannerPresenter, BannerModel> implements BannerContract.View {

    /**
     * Intent extra keys shared by InstanceIntent and parseIntentData.
     */
    private static final String TITLE = "title";
    private static final String TYPE = "type";

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_charge)
    TextView tvCharge;
    @BindView(R.id.cb_shop)
    CheckBox cbShop;
    @BindView(R.id.cb_commodity)
    CheckBox cbCommodity;
    @BindView(R.id.tv_leixing)
    TextView tvLeixing;
    @BindView(R.id.tv_pinzhong)
    TextView tvPinzhong;
    @BindView(R.id.tv_sp)
    TextView tvSp;
    @BindView(R.id.tv_ts)
    TextView tvTs;
    @BindView(R.id.iv_fan)
    ImageView ivFan;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tv_commodity_join)
    TextView tvCommodityJoin;
    @BindView(R.id.ll_commodity_join)
    LinearLayout llCommodityJoin;
    @BindView(R.id.ll_commodity_purchase)
    LinearLayout llCommodityPurchase;
    @BindView(R.id.tv_commodity_spell)
    TextView tvCommoditySpell;
    @BindView(R.id.ll_commodity_spell)
    LinearLayout llCommoditySpell;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.llShopType)
    LinearLayout llShopType;
    @BindView(R.id.llShopPz)
    LinearLayout llShopPz;
    @BindView(R.id.llShop)
    LinearLayout llShop;
    @BindView(R.id.llTs)
    LinearLayout llTs;
    @BindView(R.id.tvTitles)
    TextView tvTitles;

    private String title;
    /** "首页" from the ads menu, the slot's adtype number from the hot classification list. */
    private String type;
    /**
     * Top-level goods types, replaced whole by setGetGoodsTypeListBean and never null.
     */
    private List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> types = new ArrayList<>();
    /**
     * Child types of the chosen type. Each new reply also empties goods.
     */
    private List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> varieties = new ArrayList<>();
    /**
     * Goods of the chosen variety, listed by getSgname in the goods picker.
     */
    private List<GetBySonidBean.ExtendBean.ShopGoodsListBean> goods = new ArrayList<>();

    /**
     * Static factory, so callers pass title and type under the keys that parseIntentData reads.
     */
    public static Intent InstanceIntent(Context ctx, String title, String type) {
        return new Intent(ctx, BannerActivity.class).putExtra(TITLE, title).putExtra(TYPE, type);
    }

    @Override
    protected void parseIntentData(Intent intent, boolean isFromNewIntent) {
        super.parseIntentData(intent, isFromNewIntent);
        title = intent.getStringExtra(TITLE);
        type = intent.getStringExtra(TYPE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_banner;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(title);
        // A type made only of digits is an adtype number, so the heading uses the title. Otherwise
        // the type text itself is shown. String.valueOf keeps a null extra away from isDigitsOnly,
        // which reads the length of its argument.
        tvTitles.setText(TextUtils.isDigitsOnly(String.valueOf(type)) ? title : type);
        // The shop option is the starting state, with the goods rows hidden.
        showShop(true);
    }

    /** The shop itself, or one of its goods, is what the banner shows. */
    private void showShop(boolean shop) {
        cbShop.setChecked(shop);
        cbCommodity.setChecked(!shop);
        // One visibility value for all three goods rows: GONE in shop mode, VISIBLE in goods mode.
        int goodsRows = shop ? View.GONE : View.VISIBLE;
        llShopType.setVisibility(goodsRows);
        llShopPz.setVisibility(goodsRows);
        llShop.setVisibility(goodsRows);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        subscribeClick(toolbarBack, aVoid -> onBackPressedSupport());
        // Both boxes go through showShop, which sets both checked states. They therefore act as a
        // radio pair: clicking the checked box again leaves it checked.
        cbShop.setOnClickListener(v -> showShop(true));
        cbCommodity.setOnClickListener(v -> showShop(false));
        tvLeixing.setOnClickListener(v -> {
            if (types.isEmpty()) {
                showToast("暂无商品类型");
                return;
            }
            pick(names(types), index -> {
                tvLeixing.setText(types.get(index).getGtname());
                // The variety and goods text belong to the old type, so both are cleared before
                // the child types are requested.
                tvPinzhong.setText("");
                tvSp.setText("");
                mPresenter.listChildTypes(types.get(index).getGtid());
            });
        });
        tvPinzhong.setOnClickListener(v -> {
            if (varieties.isEmpty()) {
                showToast("请先选择类型");
                return;
            }
            pick(names(varieties), index -> {
                tvPinzhong.setText(varieties.get(index).getGtname());
                // The goods choice no longer matches the new variety.
                tvSp.setText("");
                // 3: goods on sale and off the shelf alike.
                mPresenter.listbysidandgtid(varieties.get(index).getGtid(), 3);
            });
        });
        tvSp.setOnClickListener(v -> {
            if (goods.isEmpty()) {
                showToast("请先选择品种");
                return;
            }
            // Goods names are built inline because names() takes only goods type beans.
            String[] items = new String[goods.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = goods.get(i).getSgname();
            }
            pick(items, index -> tvSp.setText(goods.get(index).getSgname()));
        });
    }

    /**
     * Callback with the chosen index, so one picker helper serves all three lists.
     */
    private interface Picked {
        void on(int index);
    }

    private void pick(String[] items, Picked picked) {
        OptionPicker picker = new OptionPicker(this, items);
        // Only the index is used. The items were built from the list in order, so index i is
        // element i of that same list.
        picker.setOnOptionPickListener((index, item) -> picked.on(index));
        picker.show();
    }

    private static String[] names(List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> list) {
        String[] items = new String[list.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.get(i).getGtname();
        }
        return items;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setGetGoodsTypeListBean(List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> goodsTypesBeans) {
        // A null reply becomes an empty list, so the isEmpty checks in the listeners never see
        // null.
        types = goodsTypesBeans == null ? new ArrayList<>() : goodsTypesBeans;
    }

    @Override
    public void setChildGoodsTypeListBean(List<ListByParenTidSidBean.ExtendBean.GoodsTypesBean> goodsTypesBeans) {
        varieties = goodsTypesBeans == null ? new ArrayList<>() : goodsTypesBeans;
        // Goods from the previous variety no longer apply. With an empty list, the goods picker
        // asks for a variety first.
        goods = new ArrayList<>();
    }

    @Override
    public void setGetBySonidBean(List<GetBySonidBean.ExtendBean.ShopGoodsListBean> shopGoodsListBeans) {
        goods = shopGoodsListBeans == null ? new ArrayList<>() : shopGoodsListBeans;
    }

    @Override
    public void setGetBannerPriceBean(GetBannerPriceBean.ExtendBean bannerPriceBean) {
        if (bannerPriceBean != null) {
            // A price of 20, for example, reads "￥20/天". A null bean leaves the old text in place.
            tvCharge.setText("￥" + bannerPriceBean.getBannerPrice() + "/天");
        }
    }
}
