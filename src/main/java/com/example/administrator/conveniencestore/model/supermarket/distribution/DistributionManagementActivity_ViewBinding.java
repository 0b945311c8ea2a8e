/*
 * Finds the five views DistributionManagementActivity marks with @BindView, stores them in its
 * fields, and clears them again on unbind. No click listeners are set here, because the activity
 * attaches its own in setListeners.
 */
package com.example.administrator.conveniencestore.model.supermarket.distribution;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.conveniencestore.R;
import com.valvivo.library.widget.TipEditText;

public class DistributionManagementActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; null after the first unbind.
   */
  private DistributionManagementActivity target;

  @UiThread
  public DistributionManagementActivity_ViewBinding(DistributionManagementActivity target) {
    // The one-argument form searches the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistributionManagementActivity_ViewBinding(DistributionManagementActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type. The quoted text
    // names the field in that error message.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
    target.tvDeliveryCost = Utils.findRequiredViewAsType(source, R.id.tv_delivery_cost, "field 'tvDeliveryCost'", TipEditText.class);
    target.tvDeliveryAmount = Utils.findRequiredViewAsType(source, R.id.tv_delivery_amount, "field 'tvDeliveryAmount'", TipEditText.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.buttonActivityDistributionClickSubmit = Utils.findRequiredViewAsType(source, R.id.button_activity_distribution_click_submit, "field 'buttonActivityDistributionClickSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistributionManagementActivity target = this.target;
    // A second call throws here, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.tvDeliveryCost = null;
    target.tvDeliveryAmount = null;
    target.linearLayout2 = null;
    target.buttonActivityDistributionClickSubmit = null;
  }
}
