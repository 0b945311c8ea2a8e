/*
 * Connects the editor activity's view fields to the views in its layout, and clears them again.
 * The constructor looks up each id in the source view, casts it to the field's type and stores it
 * on the target. unbind nulls the same fields and works only once per binding object. The fields
 * in both methods must stay in step with the activity's BindView fields and the layout ids.
 */
package com.example.administrator.conveniencestore.model.editor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.conveniencestore.R;
import com.valvivo.library.widget.TipEditText;

public class EditorCommodityActivity_ViewBinding implements Unbinder {
    private EditorCommodityActivity target;

    @UiThread
    public EditorCommodityActivity_ViewBinding(EditorCommodityActivity target) {
        // With no explicit source, the window's decor view is searched, so the layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditorCommodityActivity_ViewBinding(EditorCommodityActivity target, View source) {
        // Kept so that unbind can reach the same activity later.
        this.target = target;

        // Each lookup throws if the id is missing from the source view or the view is not of the
        // given class, and the quoted field name appears in that error message.
        target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", ImageView.class);
        target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tvLeixing'", TextView.class);
        target.tvPinzhong = Utils.findRequiredViewAsType(source, R.id.tv_pinzhong, "field 'tvPinzhong'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etJianJie = Utils.findRequiredViewAsType(source, R.id.etJianJie, "field 'etJianJie'", EditText.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", EditText.class);
        // The three price fields use the library's TipEditText, so the layout must declare that
        // widget type for these ids.
        target.etOldPrice = Utils.findRequiredViewAsType(source, R.id.et_old_price, "field 'etOldPrice'", TipEditText.class);
        target.etNowPrice = Utils.findRequiredViewAsType(source, R.id.et_now_price, "field 'etNowPrice'", TipEditText.class);
        target.rbYes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rbYes'", RadioButton.class);
        target.rbNo = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rbNo'", RadioButton.class);
        target.etPinPrice = Utils.findRequiredViewAsType(source, R.id.et_pin_price, "field 'etPinPrice'", TipEditText.class);
        target.btSave = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'btSave'", Button.class);
        target.ivPicDetail = Utils.findRequiredViewAsType(source, R.id.iv_pic_detail, "field 'ivPicDetail'", ImageView.class);
        target.ivPicDetail2 = Utils.findRequiredViewAsType(source, R.id.iv_pic_detail2, "field 'ivPicDetail2'", ImageView.class);
        target.ivPicDetail3 = Utils.findRequiredViewAsType(source, R.id.iv_pic_detail3, "field 'ivPicDetail3'", ImageView.class);
        target.ivPcEwM = Utils.findRequiredViewAsType(source, R.id.ivPcEwM, "field 'ivPcEwM'", ImageView.class);
        target.llPcEwM = Utils.findRequiredViewAsType(source, R.id.llPcEwM, "field 'llPcEwM'", LinearLayout.class);
        // Both promotion fields are cast to RadioButton despite the rv prefix; the cast follows
        // the class argument, not the name.
        target.rvPromotionalYes = Utils.findRequiredViewAsType(source, R.id.rvPromotionalYes, "field 'rvPromotionalYes'", RadioButton.class);
        target.rvPromotionalNo = Utils.findRequiredViewAsType(source, R.id.rvPromotionalNo, "field 'rvPromotionalNo'", RadioButton.class);
        target.llPtj = Utils.findRequiredViewAsType(source, R.id.llPtj, "field 'llPtj'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditorCommodityActivity target = this.target;
        // A second call throws here instead of quietly clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first marks this binding as spent before any field is touched.
        this.target = null;

        // Each field is nulled so the activity holds no view references after unbinding.
        target.toolbarBack = null;
        target.tvLeixing = null;
        target.tvPinzhong = null;
        target.etName = null;
        target.etJianJie = null;
        target.ivPic = null;
        target.etUnit = null;
        target.etOldPrice = null;
        target.etNowPrice = null;
        target.rbYes = null;
        target.rbNo = null;
        target.etPinPrice = null;
        target.btSave = null;
        target.ivPicDetail = null;
        target.ivPicDetail2 = null;
        target.ivPicDetail3 = null;
        target.ivPcEwM = null;
        target.llPcEwM = null;
        target.rvPromotionalYes = null;
        target.rvPromotionalNo = null;
        target.llPtj = null;
    }
}
