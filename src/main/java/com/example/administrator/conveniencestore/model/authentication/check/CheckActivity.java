/*
 * Shows the shop's authentication review state from two intent extras, state and reason, written
 * by onCreateIntent. parseIntentData stores them, and initView reads them to pick the text, the
 * colour and which views show. Any state other than "未通过" is shown as in review. From the refused
 * view the apply-again button opens the map step with type "未认证" and closes this screen.
 */
package com.example.administrator.conveniencestore.model.authentication.check;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.model.authentication.store.map.MapViewActivity;
import com.valvivo.library.base.BaseActivity;

/**
 * The review status of the shop's authentication: "审核中" (in review), or "未通过" (refused) with
 * the reason and a way to apply again.
 */
public class CheckActivity extends BaseActivity {

    private String mState;
    private String mReason;

    /**
     * Writes the extras under the same keys parseIntentData reads back; either value may be null.
     */
    public static Intent onCreateIntent(Context context, String state, String reason) {
        return new Intent(context, CheckActivity.class).putExtra("state", state).putExtra("reason", reason);
    }

    @Override
    public int getLayoutId() {
        return R.layout.check;
    }

    @Override
    protected void parseIntentData(Intent intent, boolean isFromNewIntent) {
        super.parseIntentData(intent, isFromNewIntent);
        mState = intent.getStringExtra("state");
        mReason = intent.getStringExtra("reason");
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Compared from the constant side, so a null state simply counts as not refused.
        boolean refused = "未通过".equals(mState);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.check_title);
        ((TextView) findViewById(R.id.tv_check_state)).setText(refused ? R.string.check_refused : R.string.check_in_review);
        ((TextView) findViewById(R.id.tv_check_state)).setTextColor(getResources().getColor(
                refused ? R.color.check_refused : R.color.check_in_review));
        TextView reason = findViewById(R.id.tv_check_reason);
        reason.setVisibility(refused ? View.VISIBLE : View.GONE);
        // A null or empty reason is formatted as an empty string; the text is set even when the
        // view is hidden.
        reason.setText(getString(R.string.check_reason, TextUtils.isEmpty(mReason) ? "" : mReason));
        findViewById(R.id.bt_check_again).setVisibility(refused ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        subscribeClick(findViewById(R.id.iv_back), o -> onBackPressedSupport());
        subscribeClick(findViewById(R.id.bt_check_again), o -> {
            // The map step is started before this screen finishes, so the user lands there, not on
            // the screen below.
            startActivity(MapViewActivity.newInstance(mContext, "未认证"));
            finish();
        });
    }
}
