/*
 * Connects BannerActivity's view fields to views in its layout and later clears them. The
 * constructor looks up each field by its resource id under a source view and casts it to the
 * field's type. unbind sets each of those fields back to null, so the activity no longer holds the
 * views. The binding keeps a reference to the activity between the two calls, and unbind may run
 * only once.
 */
package com.example.administrator.conveniencestore.model.supermarket.guangao.banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.conveniencestore.R;

public class BannerActivity_ViewBinding implements Unbinder {
  private BannerActivity target;

  /**
   * Uses the activity window's decor view as the root, so every id must be found somewhere in the
   * activity's whole view tree.
   */
  @UiThread
  public BannerActivity_ViewBinding(BannerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up all 22 fields under source. findRequiredViewAsType throws if an id is missing or the
   * view is not of the named class, and the quoted field name goes into that error message. Fields
   * are assigned in order, so a failure leaves the earlier fields set and the later ones
   * untouched.
   */
  @UiThread
  public BannerActivity_ViewBinding(BannerActivity target, View source) {
    this.target = target;

    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    target.cbShop = Utils.findRequiredViewAsType(source, R.id.cb_shop, "field 'cbShop'", CheckBox.class);
    target.cbCommodity = Utils.findRequiredViewAsType(source, R.id.cb_commodity, "field 'cbCommodity'", CheckBox.class);
    target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tvLeixing'", TextView.class);
    target.tvPinzhong = Utils.findRequiredViewAsType(source, R.id.tv_pinzhong, "field 'tvPinzhong'", TextView.class);
    target.tvSp = Utils.findRequiredViewAsType(source, R.id.tv_sp, "field 'tvSp'", TextView.class);
    target.tvTs = Utils.findRequiredViewAsType(source, R.id.tv_ts, "field 'tvTs'", TextView.class);
    target.ivFan = Utils.findRequiredViewAsType(source, R.id.iv_fan, "field 'ivFan'", ImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.tvCommodityJoin = Utils.findRequiredViewAsType(source, R.id.tv_commodity_join, "field 'tvCommodityJoin'", TextView.class);
    target.llCommodityJoin = Utils.findRequiredViewAsType(source, R.id.ll_commodity_join, "field 'llCommodityJoin'", LinearLayout.class);
    target.llCommodityPurchase = Utils.findRequiredViewAsType(source, R.id.ll_commodity_purchase, "field 'llCommodityPurchase'", LinearLayout.class);
    target.tvCommoditySpell = Utils.findRequiredViewAsType(source, R.id.tv_commodity_spell, "field 'tvCommoditySpell'", TextView.class);
    target.llCommoditySpell = Utils.findRequiredViewAsType(source, R.id.ll_commodity_spell, "field 'llCommoditySpell'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.llShopType = Utils.findRequiredViewAsType(source, R.id.llShopType, "field 'llShopType'", LinearLayout.class);
    target.llShopPz = Utils.findRequiredViewAsType(source, R.id.llShopPz, "field 'llShopPz'", LinearLayout.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.llShop, "field 'llShop'", LinearLayout.class);
    target.llTs = Utils.findRequiredViewAsType(source, R.id.llTs, "field 'llTs'", LinearLayout.class);
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tvTitles, "field 'tvTitles'", TextView.class);
  }

  /**
   * Releases the views in the same set and order that the constructor bound them.
   */
  @Override
  @CallSuper
  public void unbind() {
    BannerActivity target = this.target;
    // A second call finds target already null and throws, so each binding allows exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, which marks this binding as used up.
    this.target = null;

    target.toolbarBack = null;
    target.tvTitle = null;
    target.tvCharge = null;
    target.cbShop = null;
    target.cbCommodity = null;
    target.tvLeixing = null;
    target.tvPinzhong = null;
    target.tvSp = null;
    target.tvTs = null;
    target.ivFan = null;
    target.scrollview = null;
    target.tvCommodityJoin = null;
    target.llCommodityJoin = null;
    target.llCommodityPurchase = null;
    target.tvCommoditySpell = null;
    target.llCommoditySpell = null;
    target.ll = null;
    target.llShopType = null;
    target.llShopPz = null;
    target.llShop = null;
    target.llTs = null;
    target.tvTitles = null;
  }
}
