/*
 * Binds GuanGaoActivity's nine views and wires the back button and both cards to onViewClicked,
 * then undoes both on unbind. Each clickable view is found with findRequiredView and cast to its
 * field type. It is then kept in a private field and given a DebouncingOnClickListener. unbind
 * nulls the activity's fields and removes those three listeners through the kept references.
 */
package com.example.administrator.conveniencestore.model.supermarket.guangao;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.conveniencestore.R;

public class GuanGaoActivity_ViewBinding implements Unbinder {
  private GuanGaoActivity target;

  /**
   * These three fields hold the clickable views so unbind can detach their listeners even after
   * the activity's own fields are nulled.
   */
  private View view2131296827;

  private View view2131296362;

  private View view2131296363;

  @UiThread
  public GuanGaoActivity_ViewBinding(GuanGaoActivity target) {
    // The one-argument form searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuanGaoActivity_ViewBinding(final GuanGaoActivity target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, so a missing id reports both uses in one
    // error.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    view2131296827 = view;
    // The listener's doClick passes the clicked view on, which lets the single onViewClicked tell
    // the three targets apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and type-checked in one step and are not kept here.
    target.ivPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_photo3, "field 'ivPhoto3'", ImageView.class);
    target.tvT3 = Utils.findRequiredViewAsType(source, R.id.tv_t_3, "field 'tvT3'", TextView.class);
    target.tvC3 = Utils.findRequiredViewAsType(source, R.id.tv_c_3, "field 'tvC3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl3, "field 'cl3' and method 'onViewClicked'");
    target.cl3 = Utils.castView(view, R.id.cl3, "field 'cl3'", ConstraintLayout.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhoto4 = Utils.findRequiredViewAsType(source, R.id.iv_photo4, "field 'ivPhoto4'", ImageView.class);
    target.tvT4 = Utils.findRequiredViewAsType(source, R.id.tv_t_4, "field 'tvT4'", TextView.class);
    target.tvC4 = Utils.findRequiredViewAsType(source, R.id.tv_c_4, "field 'tvC4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl4, "field 'cl4' and method 'onViewClicked'");
    target.cl4 = Utils.castView(view, R.id.cl4, "field 'cl4'", ConstraintLayout.class);
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuanGaoActivity target = this.target;
    // A second unbind throws here, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.ivPhoto3 = null;
    target.tvT3 = null;
    target.tvC3 = null;
    target.cl3 = null;
    target.ivPhoto4 = null;
    target.tvT4 = null;
    target.tvC4 = null;
    target.cl4 = null;

    // Listeners are removed after the activity fields are nulled, through these kept references.
    // Without this, a click could still call onViewClicked on an activity whose views are now
    // null.
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
