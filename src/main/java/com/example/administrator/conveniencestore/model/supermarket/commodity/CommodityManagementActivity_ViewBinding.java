/*
 * Binds each of the activity's eight annotated view fields by finding its id in a source view,
 * checked against the field's type, and clears them all on unbind. The one-argument constructor
 * uses the activity window's decor view as the source, so the layout must already be set. One
 * binding object owns one target; unbind releases the view references so the activity no longer
 * holds them.
 */
package com.example.administrator.conveniencestore.model.supermarket.commodity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ui.ObservableScrollView;

public class CommodityManagementActivity_ViewBinding implements Unbinder {
  private CommodityManagementActivity target;

  @UiThread
  public CommodityManagementActivity_ViewBinding(CommodityManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityManagementActivity_ViewBinding(CommodityManagementActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type, naming the quoted field in the
    // message.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.rvClass = Utils.findRequiredViewAsType(source, R.id.rv_class, "field 'rvClass'", RecyclerView.class);
    target.rvStudent = Utils.findRequiredViewAsType(source, R.id.rv_student, "field 'rvStudent'", RecyclerView.class);
    target.tvAddCommodity = Utils.findRequiredViewAsType(source, R.id.tv_add_commodity, "field 'tvAddCommodity'", TextView.class);
    target.llSpNo = Utils.findRequiredViewAsType(source, R.id.ll_sp_no, "field 'llSpNo'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ObservableScrollView.class);
    target.llSpYes = Utils.findRequiredViewAsType(source, R.id.ll_sp_yes, "field 'llSpYes'", LinearLayout.class);
    target.ivTp = Utils.findRequiredViewAsType(source, R.id.ivTp, "field 'ivTp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityManagementActivity target = this.target;
    // The target is cleared on the first call, so a second unbind fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.rvClass = null;
    target.rvStudent = null;
    target.tvAddCommodity = null;
    target.llSpNo = null;
    target.scrollview = null;
    target.llSpYes = null;
    target.ivTp = null;
  }
}
