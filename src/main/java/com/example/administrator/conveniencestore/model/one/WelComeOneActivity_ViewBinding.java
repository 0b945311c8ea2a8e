/*
 * Connects WelComeOneActivity's bg field to the R.id.bg view and releases it again on unbind.
 */
package com.example.administrator.conveniencestore.model.one;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.conveniencestore.R;

public class WelComeOneActivity_ViewBinding implements Unbinder {
  private WelComeOneActivity target;

  @UiThread
  public WelComeOneActivity_ViewBinding(WelComeOneActivity target) {
    // Searches the activity window's decor view, so the whole content hierarchy is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelComeOneActivity_ViewBinding(WelComeOneActivity target, View source) {
    this.target = target;

    // Butter Knife throws if the view is missing or is not an ImageView.
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelComeOneActivity target = this.target;
    // target is cleared below, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bg = null;
  }
}
