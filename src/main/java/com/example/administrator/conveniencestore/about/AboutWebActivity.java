/*
 * Opens a WebView on the URL the caller put under EXTRA_URL, with a back button that closes the
 * screen.
 */
package com.example.administrator.conveniencestore.about;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.example.administrator.conveniencestore.R;

/**
 * Shows the page named by the "EXTRA_URL" extra (the agreement pages are assets).
 */
public class AboutWebActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "EXTRA_URL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_web);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        WebView webView = findViewById(R.id.web_view);
        // The extra is loaded as given, so the caller must supply a complete URL.
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
