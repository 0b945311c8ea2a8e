/*
 * Connects the seventeen view fields of SupermarketManagementFragment to the views under a given
 * root, and clears them again. The constructor looks up each id in source and casts the view to
 * the field's type. unbind nulls every field and drops the target, and a second unbind throws
 * IllegalStateException. It sets no listeners; clicks are attached in the fragment's setListeners.
 */
package com.example.administrator.conveniencestore.model.supermarket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.conveniencestore.R;

public class SupermarketManagementFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, where it becomes null to mark the bindings as cleared.
   */
  private SupermarketManagementFragment target;

  @UiThread
  public SupermarketManagementFragment_ViewBinding(SupermarketManagementFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception that names the field if an id is missing from
    // source or belongs to a view of another type. The layout must therefore contain all seventeen
    // ids with these types.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvShopId = Utils.findRequiredViewAsType(source, R.id.tv_shop_id, "field 'tvShopId'", TextView.class);
    target.tvShopStatus = Utils.findRequiredViewAsType(source, R.id.tv_shop_status, "field 'tvShopStatus'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.rlHours = Utils.findRequiredViewAsType(source, R.id.rl_hours, "field 'rlHours'", RelativeLayout.class);
    target.tvTodayIncomePrice = Utils.findRequiredViewAsType(source, R.id.tv_today_income_price, "field 'tvTodayIncomePrice'", TextView.class);
    target.tvYesterdayIncomePrice = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_income_price, "field 'tvYesterdayIncomePrice'", TextView.class);
    target.tvTodayOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_today_order_count, "field 'tvTodayOrderCount'", TextView.class);
    target.tvYesterdayOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_order_count, "field 'tvYesterdayOrderCount'", TextView.class);
    target.tvGoodFaithValue = Utils.findRequiredViewAsType(source, R.id.tv_good_faith_value, "field 'tvGoodFaithValue'", TextView.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.llDistribution = Utils.findRequiredViewAsType(source, R.id.ll_distribution, "field 'llDistribution'", LinearLayout.class);
    target.llAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_analysis, "field 'llAnalysis'", LinearLayout.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.llAppreciation = Utils.findRequiredViewAsType(source, R.id.ll_appreciation, "field 'llAppreciation'", LinearLayout.class);
    target.llInstall = Utils.findRequiredViewAsType(source, R.id.ll_install, "field 'llInstall'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupermarketManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree, so no code may use
    // these views after unbind.
    target.ivPic = null;
    target.tvShopName = null;
    target.tvShopId = null;
    target.tvShopStatus = null;
    target.ivArrow = null;
    target.rlHours = null;
    target.tvTodayIncomePrice = null;
    target.tvYesterdayIncomePrice = null;
    target.tvTodayOrderCount = null;
    target.tvYesterdayOrderCount = null;
    target.tvGoodFaithValue = null;
    target.llShop = null;
    target.llDistribution = null;
    target.llAnalysis = null;
    target.llMessage = null;
    target.llAppreciation = null;
    target.llInstall = null;
  }
}
