package com.evrozo.ocr.scanner;

import android.os.Bundle;
import android.widget.TextView;

import com.idcard.TengineID;
import com.wzt.ocrlibrary.R;

/**
 * The scanner that apps start for a document: tells the user which document to hold in the box.
 */
public class WOcrActivity extends CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up after super.onCreate, which sets the layout that holds this view.
        TextView hint = findViewById(R.id.tv_scan_hint);
        // TIDCARD2 gets the ID card hint; every other engine ID gets the general document hint.
        hint.setText(getTengineID() == TengineID.TIDCARD2 ? R.string.ocr_hint_id_card : R.string.ocr_hint_document);
    }
}
