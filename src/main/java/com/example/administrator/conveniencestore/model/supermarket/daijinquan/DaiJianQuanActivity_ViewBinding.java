/*
 * Binds the four view fields of DaiJianQuanActivity to the views with matching ids and clears them
 * again on unbind. The one-argument constructor searches the activity window's decor view, so the
 * layout must already be set. unbind drops its target first, so a second call throws
 * IllegalStateException.
 */
package com.example.administrator.conveniencestore.model.supermarket.daijinquan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.conveniencestore.R;

public class DaiJianQuanActivity_ViewBinding implements Unbinder {
  private DaiJianQuanActivity target;

  @UiThread
  public DaiJianQuanActivity_ViewBinding(DaiJianQuanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DaiJianQuanActivity_ViewBinding(DaiJianQuanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that message.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.tvAddCommodity = Utils.findRequiredViewAsType(source, R.id.tv_add_commodity, "field 'tvAddCommodity'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaiJianQuanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.tvAddCommodity = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
