/*
 * Connects AddedServicesActivity's view fields and click handler to its layout. The constructor
 * finds each required id in the source view, checks its type and assigns it to the target field;
 * the five clickable views also get a debounced listener that forwards to onViewClicked. Those
 * five views are kept so unbind can later remove their listeners. unbind clears all fields and
 * listeners and can succeed only once.
 */
package com.example.administrator.conveniencestore.model.supermarket.added;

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

public class AddedServicesActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private AddedServicesActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View toolbarBackView;
  private View cl1View;
  private View cl2View;
  private View cl3View;
  private View cl4View;

  @UiThread
  public AddedServicesActivity_ViewBinding(AddedServicesActivity target) {
    // Searches the whole window hierarchy, starting from the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddedServicesActivity_ViewBinding(final AddedServicesActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the description names the field and the method for that error.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'onViewClicked'");
    // Throws if the view found is not an ImageView.
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    toolbarBackView = view;
    // The debouncing listener drops quick repeat clicks, so one tap does not open a dialog or
    // start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call.
    target.ivPhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_photo1, "field 'ivPhoto1'", ImageView.class);
    target.tvT1 = Utils.findRequiredViewAsType(source, R.id.tv_t_1, "field 'tvT1'", TextView.class);
    target.tvC1 = Utils.findRequiredViewAsType(source, R.id.tv_c_1, "field 'tvC1'", TextView.class);
    target.tvState1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tvState1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl1, "field 'cl1' and method 'onViewClicked'");
    target.cl1 = Utils.castView(view, R.id.cl1, "field 'cl1'", ConstraintLayout.class);
    cl1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_photo2, "field 'ivPhoto2'", ImageView.class);
    target.tvT2 = Utils.findRequiredViewAsType(source, R.id.tv_t_2, "field 'tvT2'", TextView.class);
    target.tvC2 = Utils.findRequiredViewAsType(source, R.id.tv_c_2, "field 'tvC2'", TextView.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl2, "field 'cl2' and method 'onViewClicked'");
    target.cl2 = Utils.castView(view, R.id.cl2, "field 'cl2'", ConstraintLayout.class);
    cl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_photo3, "field 'ivPhoto3'", ImageView.class);
    target.tvT3 = Utils.findRequiredViewAsType(source, R.id.tv_t_3, "field 'tvT3'", TextView.class);
    target.tvC3 = Utils.findRequiredViewAsType(source, R.id.tv_c_3, "field 'tvC3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl3, "field 'cl3' and method 'onViewClicked'");
    target.cl3 = Utils.castView(view, R.id.cl3, "field 'cl3'", ConstraintLayout.class);
    cl3View = view;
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
    cl4View = view;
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
    AddedServicesActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.toolbarBack = null;
    target.ivPhoto1 = null;
    target.tvT1 = null;
    target.tvC1 = null;
    target.tvState1 = null;
    target.cl1 = null;
    target.ivPhoto2 = null;
    target.tvT2 = null;
    target.tvC2 = null;
    target.tvState2 = null;
    target.cl2 = null;
    target.ivPhoto3 = null;
    target.tvT3 = null;
    target.tvC3 = null;
    target.cl3 = null;
    target.ivPhoto4 = null;
    target.tvT4 = null;
    target.tvC4 = null;
    target.cl4 = null;

    // Removing the listeners drops the views' references back to the activity through the
    // anonymous listeners.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    cl1View.setOnClickListener(null);
    cl1View = null;
    cl2View.setOnClickListener(null);
    cl2View = null;
    cl3View.setOnClickListener(null);
    cl3View = null;
    cl4View.setOnClickListener(null);
    cl4View = null;
  }
}
