/*
 * Connects DetailsManagementActivity's annotated fields to the views in its layout, and routes
 * clicks on its three filter rows to onViewClicked. The constructor looks up and assigns every
 * view and attaches the click listeners. unbind clears the fields and listeners, and it may only
 * be called once.
 */
package com.example.administrator.conveniencestore.model.supermarket.commodity.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.conveniencestore.R;

public class DetailsManagementActivity_ViewBinding implements Unbinder {
  private DetailsManagementActivity target;

  /**
   * The three clickable filter rows are kept so unbind can detach their listeners.
   */
  private View view2131296588;

  private View view2131296589;

  private View view2131296587;

  @UiThread
  public DetailsManagementActivity_ViewBinding(DetailsManagementActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsManagementActivity_ViewBinding(final DetailsManagementActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws, naming the field in its message, if the id is missing or has the wrong type, so
    // layout mismatches fail at bind time.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.rvClassificationRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_classification_recyclerView, "field 'rvClassificationRecyclerView'", RecyclerView.class);
    // Fetched as a plain View first, so the same reference can be cast for the field and also
    // stored for listener removal.
    view = Utils.findRequiredView(source, R.id.ll_detail_more_in_stock, "field 'llDetailMoreInStock' and method 'onViewClicked'");
    target.llDetailMoreInStock = Utils.castView(view, R.id.ll_detail_more_in_stock, "field 'llDetailMoreInStock'", LinearLayout.class);
    view2131296588 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // triggers one reload rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail_more_price, "field 'llDetailMorePrice' and method 'onViewClicked'");
    target.llDetailMorePrice = Utils.castView(view, R.id.ll_detail_more_price, "field 'llDetailMorePrice'", LinearLayout.class);
    view2131296589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_detail_more_discount, "field 'llDetailMoreDiscount' and method 'onViewClicked'");
    target.llDetailMoreDiscount = Utils.castView(view, R.id.ll_detail_more_discount, "field 'llDetailMoreDiscount'", LinearLayout.class);
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvDetailRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_detail_recyclerView, "field 'rvDetailRecyclerView'", RecyclerView.class);
    target.tvAddCommodity = Utils.findRequiredViewAsType(source, R.id.tv_add_commodity, "field 'tvAddCommodity'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvCs = Utils.findRequiredViewAsType(source, R.id.tv_cs, "field 'tvCs'", TextView.class);
    target.tvXz = Utils.findRequiredViewAsType(source, R.id.tv_xz, "field 'tvXz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsManagementActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views that are no longer bound.
    target.toolbarBack = null;
    target.rvClassificationRecyclerView = null;
    target.llDetailMoreInStock = null;
    target.llDetailMorePrice = null;
    target.llDetailMoreDiscount = null;
    target.rvDetailRecyclerView = null;
    target.tvAddCommodity = null;
    target.tvAll = null;
    target.tvCs = null;
    target.tvXz = null;

    // Removing the listeners drops their references to target, so the views no longer keep the
    // activity alive.
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
  }
}
