package com.example.administrator.conveniencestore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** Steps the start path and main screen tests share. */
public class StartSteps {

    /** Waits for the activity to start another screen and returns that intent. */
    public static Intent started(Activity activity) {
        // An array, so the lambda can hand the intent out.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent, so a later call sees the one after it.
        ShopTestBase.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Draws a window (a dialog's) into a PNG. */
    public static void shot(View root, File png) throws Exception {
        // AT_MOST lets a dialog take its own wrapped size, up to the screen. The bitmap then takes
        // the measured size, and a zero size would make createBitmap throw.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public static String startedName(Activity activity) {
        // The short class name is relative to the app's package, not the full name.
        return started(activity).getComponent().getShortClassName();
    }
}
