/*
 * Opens AboutWebActivity for each of two bundled asset pages, passing the file URL under
 * "EXTRA_URL". The WebView must load exactly that URL, the asset must contain an h3 heading, and
 * the toolbar back button must finish the activity.
 */
package com.example.administrator.conveniencestore.about;

import android.content.Intent;
import android.webkit.WebView;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.StartApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AboutWebActivityTest extends ShopTestBase {

    @Test
    public void showsTheAgreementPageItIsGiven() throws Exception {
        for (String page : new String[]{"register.html", "ys.html"}) {
            String url = "file:///android_asset/" + page;
            AboutWebActivity activity = Robolectric.buildActivity(AboutWebActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AboutWebActivity.class)
                            .putExtra("EXTRA_URL", url)).setup().get();
            WebView web = activity.findViewById(R.id.web_view);
            assertEquals(url, shadowOf(web).getLastLoadedUrl());
            // A Scanner with the \A delimiter returns the whole stream as one token.
            try (InputStream in = activity.getAssets().open(page)) {
                assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("<h3>"));
            }
            StartApp.screenshot(activity, new File("target/about-" + page + ".png"));
            tap(activity.findViewById(R.id.toolbar_back));
            assertTrue(activity.isFinishing());
        }
    }
}
