/*
 * Butter Knife binding that finds the three ImageViews of CodeActivity and assigns them to its
 * fields, then sets them back to null on unbind.
 */
package com.example.administrator.conveniencestore.model.supermarket.install.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.conveniencestore.R;

public class CodeActivity_ViewBinding implements Unbinder {
  private CodeActivity target;

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target) {
    // With no source given, lookups start from the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeActivity_ViewBinding(CodeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or is not an ImageView, naming the field
    // in the message.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.ivSk = Utils.findRequiredViewAsType(source, R.id.iv_sk, "field 'ivSk'", ImageView.class);
    target.ivDp = Utils.findRequiredViewAsType(source, R.id.iv_dp, "field 'ivDp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.ivSk = null;
    target.ivDp = null;
  }
}
