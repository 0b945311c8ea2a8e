/*
 * Scan screen that reuses the zxing-android-embedded CaptureActivity as is; onCreate only defers
 * to the parent.
 */
package com.example.administrator.conveniencestore.model.commodity.sweep;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

public class SweepActivity extends CaptureActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
