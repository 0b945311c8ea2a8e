/*
 * ButterKnife-style binder for BusinessAnalysisActivity: the constructor looks up the back icon
 * and both bar charts by id and assigns them to the activity's fields, and unbind() sets those
 * fields back to null.
 */
package com.example.administrator.conveniencestore.model.supermarket.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.conveniencestore.R;
import com.github.mikephil.charting.charts.BarChart;

public class BusinessAnalysisActivity_ViewBinding implements Unbinder {

    private BusinessAnalysisActivity target;

    @UiThread
    public BusinessAnalysisActivity_ViewBinding(BusinessAnalysisActivity target) {
        // With no root view given, the views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessAnalysisActivity_ViewBinding(BusinessAnalysisActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the id is missing or the view has another
        // type, rather than leaving a null field.
        target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        target.barchart1 = Utils.findRequiredViewAsType(source, R.id.barchart1, "field 'barchart1'", BarChart.class);
        target.barchart2 = Utils.findRequiredViewAsType(source, R.id.barchart2, "field 'barchart2'", BarChart.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessAnalysisActivity target = this.target;
        // Because target is cleared below, a second unbind() call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBack = null;
        target.barchart1 = null;
        target.barchart2 = null;
    }
}
