/*
 * Offers three ways to add a product. The manual row opens EditorCommodityActivity with only the
 * 手动 tag set, and the search row opens SearchAdditionActivity. The scan row starts a ZXing scan
 * whose result comes back through onActivityResult and opens the editor with the scanned contents
 * and the 扫码 tag. The back arrow and the search and scan rows are bound with Butter Knife in
 * onViewClicked, while the manual row uses the base class's subscribeClick.
 */
package com.example.administrator.conveniencestore.model.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.commodity.search.SearchAdditionActivity;
import com.example.administrator.conveniencestore.model.commodity.sweep.SweepActivity;
import com.example.administrator.conveniencestore.model.editor.EditorCommodityActivity;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.valvivo.library.base.BaseActivity;

public class CommodityAddActivity extends BaseActivity {

    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;
    @BindView(R.id.ll_show_addition)
    LinearLayout llShowAddition;
    @BindView(R.id.ll_sweep_addition)
    LinearLayout llSweepAddition;
    @BindView(R.id.ll_search_addition)
    LinearLayout llSearchAddition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_commodity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Every product field is passed as null, so the editor opens with no product data, only
        // the 手动 tag.
        subscribeClick(llShowAddition, aVoid -> {
            startActivity(EditorCommodityActivity.Instance(mContext, null,
                    "手动", null, null, null, null, null, null, null, null, null, "手动", null, null, null, null, null));
        });
    }

    @OnClick({R.id.ll_search_addition, R.id.ll_sweep_addition, R.id.toolbar_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search_addition:
                startActivity(new Intent(mContext, SearchAdditionActivity.class));
                break;
            case R.id.ll_sweep_addition:
                // SweepActivity replaces the library's default capture screen. The scan's outcome
                // arrives later in onActivityResult, not here.
                new IntentIntegrator(this).setCaptureActivity(SweepActivity.class)
                        .initiateScan();
                break;
            case R.id.toolbar_back:
                onBackPressedSupport();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null for request codes it does not own.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result == null) {
            // not a scan result
        } else if (result.getContents() == null) {
            // A non-null result with null contents means the scan screen was left without reading
            // a code.
            showToast("扫码取消！");
        } else {
            startActivity(EditorCommodityActivity.Instance(mContext, result.getContents(),
                    "扫码", null, null, null, null, null, null, null, null, null, "扫码", null, null, null, null, null));
        }
        // Runs for every result, scan or not, so the base class also sees each one.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
