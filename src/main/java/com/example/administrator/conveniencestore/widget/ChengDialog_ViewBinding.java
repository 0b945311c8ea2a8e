/*
 * Finds ChengDialog's three row layouts and nine text views in the dialog's view tree and sends
 * taps on the rows to ChengDialog.onClick; unbind undoes all of it. Each binding object lives from
 * its construction to a single unbind call. ChengDialog keeps it as its Unbinder and releases it
 * when the window detaches.
 */
package com.example.administrator.conveniencestore.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.administrator.conveniencestore.R;

public class ChengDialog_ViewBinding implements Unbinder {
  private ChengDialog target;

  /**
   * The row views are kept apart from the dialog's fields so their click listeners can still be
   * cleared in unbind after those fields are nulled.
   */
  private View viewRl1;
  private View viewRl2;
  private View viewRl3;

  @UiThread
  public ChengDialog_ViewBinding(ChengDialog target) {
    // Searches from the window's decor view, so it must run after setContentView, as
    // ChengDialog.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChengDialog_ViewBinding(final ChengDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // the method in that error; castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_1, "field 'rl_1' and method 'onClick'");
    target.rl_1 = Utils.castView(view, R.id.rl_1, "field 'rl_1'", RelativeLayout.class);
    viewRl1 = view;
    // Taps pass through ButterKnife's debouncing listener before they reach onClick, and it
    // forwards the tapped view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2, "field 'rl_2' and method 'onClick'");
    target.rl_2 = Utils.castView(view, R.id.rl_2, "field 'rl_2'", RelativeLayout.class);
    viewRl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3, "field 'rl_3' and method 'onClick'");
    target.rl_3 = Utils.castView(view, R.id.rl_3, "field 'rl_3'", RelativeLayout.class);
    viewRl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The text views get no listener, so a single lookup that also casts is enough for them.
    target.tv_11 = Utils.findRequiredViewAsType(source, R.id.tv_11, "field 'tv_11'", TextView.class);
    target.tv_12 = Utils.findRequiredViewAsType(source, R.id.tv_12, "field 'tv_12'", TextView.class);
    target.tv_13 = Utils.findRequiredViewAsType(source, R.id.tv_13, "field 'tv_13'", TextView.class);
    target.tv_21 = Utils.findRequiredViewAsType(source, R.id.tv_21, "field 'tv_21'", TextView.class);
    target.tv_22 = Utils.findRequiredViewAsType(source, R.id.tv_22, "field 'tv_22'", TextView.class);
    target.tv_23 = Utils.findRequiredViewAsType(source, R.id.tv_23, "field 'tv_23'", TextView.class);
    target.tv_31 = Utils.findRequiredViewAsType(source, R.id.tv_31, "field 'tv_31'", TextView.class);
    target.tv_32 = Utils.findRequiredViewAsType(source, R.id.tv_32, "field 'tv_32'", TextView.class);
    target.tv_33 = Utils.findRequiredViewAsType(source, R.id.tv_33, "field 'tv_33'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChengDialog target = this.target;
    // Clearing target first makes a second unbind on this object fail at once, so ChengDialog
    // nulls its reference after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_1 = null;
    target.rl_2 = null;
    target.rl_3 = null;
    target.tv_11 = null;
    target.tv_12 = null;
    target.tv_13 = null;
    target.tv_21 = null;
    target.tv_22 = null;
    target.tv_23 = null;
    target.tv_31 = null;
    target.tv_32 = null;
    target.tv_33 = null;

    // Removing the listeners stops a tap on a view that is still alive from calling into a dialog
    // whose bindings are gone.
    viewRl1.setOnClickListener(null);
    viewRl1 = null;
    viewRl2.setOnClickListener(null);
    viewRl2 = null;
    viewRl3.setOnClickListener(null);
    viewRl3 = null;
  }
}
