/*
 * Binds HotClassificationActivity's toolbar back button, recycler and refresh layout by resource
 * id, and nulls them again on unbind, which may run only once.
 */
package com.example.administrator.conveniencestore.model.supermarket.guangao.hot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.conveniencestore.R;

public class HotClassificationActivity_ViewBinding implements Unbinder {
  private HotClassificationActivity target;

  @UiThread
  public HotClassificationActivity_ViewBinding(HotClassificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or if the view has another class.
   */
  @UiThread
  public HotClassificationActivity_ViewBinding(HotClassificationActivity target, View source) {
    this.target = target;

    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Drops the activity reference first, so a second call hits the check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    HotClassificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
