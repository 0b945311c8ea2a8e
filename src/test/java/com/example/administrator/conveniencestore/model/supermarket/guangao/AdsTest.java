/*
 * Walks the advertising screens, from the GuanGaoActivity menu into the banner purchase screen and
 * through the paged list of hot slots. Each started screen is rebuilt from the intent the previous
 * one fired, read with shadowOf(...).getNextStartedActivity(), so the tests follow the app's own
 * hand-off. Paging is driven by calling onLoadMoreRequested directly, while ShopServer.failNext
 * injects a single failed banner/listtypes answer.
 */
package com.example.administrator.conveniencestore.model.supermarket.guangao;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.model.supermarket.guangao.banner.BannerActivity;
import com.example.administrator.conveniencestore.model.supermarket.guangao.hot.HotClassificationActivity;
import com.example.stubserver.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AdsTest extends ShopTestBase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void carouselBannerShowsPriceAndWhatItShows() throws Exception {
        loginShop(null, "2");
        GuanGaoActivity menu = Robolectric.buildActivity(GuanGaoActivity.class).setup().get();
        tap(menu.findViewById(R.id.cl3));
        Intent intent = shadowOf(menu).getNextStartedActivity();
        BannerActivity b = Robolectric.buildActivity(BannerActivity.class, intent).setup().get();
        // The price line is filled in after the screen opens, so the test waits for the exact text
        // before reading the titles.
        waitFor(() -> text(b, R.id.tv_charge).equals("￥10.0/天"));
        assertEquals("轮播图广告", text(b, R.id.tv_title));
        assertEquals("首页", text(b, R.id.tvTitles));
        // The shop row stays hidden until cb_commodity is ticked, and tapping tv_sp before a
        // variety is chosen only shows a toast.
        assertEquals(View.GONE, b.findViewById(R.id.llShop).getVisibility());
        tap(b.findViewById(R.id.cb_commodity));
        assertEquals(View.VISIBLE, b.findViewById(R.id.llShop).getVisibility());
        assertEquals(false, ((android.widget.CheckBox) b.findViewById(R.id.cb_shop)).isChecked());
        tap(b.findViewById(R.id.tv_sp));
        assertEquals("请先选择品种", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotSlotsPageByTenAndOpenTheBannerScreen() throws Exception {
        loginShop(null, "2");
        HotClassificationActivity h = Robolectric.buildActivity(HotClassificationActivity.class).setup().get();
        android.support.v7.widget.RecyclerView rv = h.findViewById(R.id.mRecyclerView);
        waitFor(() -> rv.getAdapter().getItemCount() >= 10);
        // Rows exist as views only after a measure and layout pass. The list is therefore laid out
        // at a fixed 1080 by 1800 before findViewByPosition is asked for row 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1800);
        View first = rv.getLayoutManager().findViewByPosition(0);
        assertEquals("零食", ((TextView) first.findViewById(R.id.tv_beverage)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_beverage_expire).getVisibility());
        assertEquals("未购买", ((TextView) first.findViewById(R.id.tv_beverage_expire)).getText().toString());
        tap(first.findViewById(R.id.tv_beverage_buy));
        // The buy tap fires an intent carrying the slot name, which the banner screen shows in
        // both title views.
        BannerActivity b = Robolectric.buildActivity(BannerActivity.class, shadowOf(h).getNextStartedActivity()).setup().get();
        assertEquals("零食", text(b, R.id.tv_title));
        assertEquals("零食", text(b, R.id.tvTitles));
    }

    @Test
    public void aFailedHotPageComesOnTheNextLoadMore() throws Exception {
        loginShop(null, "2");
        HotClassificationActivity h = Robolectric.buildActivity(HotClassificationActivity.class).setup().get();
        android.support.v7.widget.RecyclerView rv = h.findViewById(R.id.mRecyclerView);
        // The count of ten plus one marks the first page as in. Its later rise to 12 + 1 shows
        // that the retried load added two items.
        waitFor(() -> rv.getAdapter().getItemCount() == 10 + 1);
        Thread.sleep(300); // both first-page answers (start and resume) are in
        // Clearing the toast keeps an earlier message from satisfying the wait for the network
        // error.
        ShadowToast.reset();
        ShopServer.failNext("banner/listtypes");
        h.onLoadMoreRequested();
        waitFor(() -> "网络连接异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // The failed page is asked for again on the next load rather than skipped.
        h.onLoadMoreRequested();
        waitFor(() -> rv.getAdapter().getItemCount() == 12 + 1);
    }
}
