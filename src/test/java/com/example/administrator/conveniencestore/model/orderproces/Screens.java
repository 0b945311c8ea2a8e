package com.example.administrator.conveniencestore.model.orderproces;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Hosts the order screens' fragments in an activity and reads their lists (tests of issues 5 and 6). */
public final class Screens {

    private Screens() {
    }

    /** A started activity showing the fragment, as the main screen's tabs do. */
    public static FragmentActivity host(Fragment fragment) {
        // Every hosted screen starts with taps accepted, whatever an earlier test left behind.
        freshTaps();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // commitNow makes the fragment's view exist when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * ButterKnife drops a tap until the main looper runs the post that takes taps again; a test that ends before
     * that post runs would leave later tests' taps dropped.
     */
    public static void freshTaps() {
        try {
            // Reads a private static field by name. If the field is renamed, this throws
            // IllegalStateException.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Measures and lays out the window at 1080x1920, so pagers make their pages and lists bind rows. */
    public static void lay(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The shown rows of a list that have the view id (the empty view and the footer have none). */
    public static List<View> rows(RecyclerView list, int id) {
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Scrolls to the list's end until its load-more footer says text; returns the footer. */
    public static TextView footer(Activity activity, RecyclerView list, String text) {
        ShopTestBase.waitFor(() -> {
            // Scrolls again on every poll, since a page that arrives adds rows after the old end.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            lay(activity);
            View last = list.getChildAt(list.getChildCount() - 1);
            return last instanceof TextView && text.equals(((TextView) last).getText().toString());
        });
        // The last child is the footer the wait just matched.
        return (TextView) list.getChildAt(list.getChildCount() - 1);
    }

    public static String text(View row, int id) {
        // Throws if the view is missing or is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Today at the hour (ms), plus days. */
    public static long at(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // Days are added after the hour is set. at(-1, 10) is yesterday at 10:00, across month
        // ends too.
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }
}
