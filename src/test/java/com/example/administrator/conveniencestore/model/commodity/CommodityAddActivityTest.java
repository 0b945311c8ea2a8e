/*
 * Robolectric tests of adding goods to a shop, either by barcode scan through SweepActivity or by
 * keyword search in SearchAdditionActivity; both routes end in an EditorCommodityActivity filled
 * from the catalogue. scan taps the scan entry through sweep, checks that SweepActivity was
 * started and hands back a scanner-style result. It then returns whatever activity the screen
 * started in answer, so a test can build the editor from that intent. The search tests page
 * through results in a RecyclerView and use ShopServer.failNext to make a request fail.
 */
package com.example.administrator.conveniencestore.model.commodity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.model.commodity.search.SearchAdditionActivity;
import com.example.administrator.conveniencestore.model.commodity.sweep.SweepActivity;
import com.example.administrator.conveniencestore.model.editor.EditorCommodityActivity;
import com.example.stubserver.GoodsCalls;
import com.example.stubserver.ShopServer;
import com.google.zxing.client.android.Intents;
import com.google.zxing.integration.android.IntentIntegrator;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommodityAddActivityTest extends ShopTestBase {

    /**
     * Returns the text of the TextView with this id in the given activity as a String.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Taps 扫码添加 (an @OnClick: ButterKnife lets the next click through once the main looper has run, and a
     * test that ended before that leaves it shut: open it again).
     */
    static void sweep(CommodityAddActivity a) {
        try {
            // The flag is static, hence the null receiver in set; it is reopened before every tap
            // so that an earlier test cannot block this one.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        tap(a.findViewById(R.id.ll_sweep_addition));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Scans through SweepActivity; the scanner's answer comes back as zxing-android-embedded returns it. */
    static Intent scan(CommodityAddActivity a, String contents) {
        sweep(a);
        // The tap must have started SweepActivity, and getNextStartedActivity also takes that
        // intent off the queue.
        Intent capture = shadowOf(a).getNextStartedActivity();
        assertEquals(SweepActivity.class.getName(), capture.getComponent().getClassName());
        // The scanner answer carries the code under Intents.Scan.RESULT and the format, here
        // EAN_13, under RESULT_FORMAT.
        Intent result = new Intent().putExtra(Intents.Scan.RESULT, contents).putExtra(Intents.Scan.RESULT_FORMAT, "EAN_13");
        // receiveResult delivers the result to the activity's onActivityResult for the request
        // that started capture.
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, result);
        // The next started activity is the editor after a good scan, or null when the screen
        // starts nothing.
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Barcode 14 of the stub catalogue is expected to fill the editor with that goods' name, type,
     * variety, unit and price, and to hide llPcEwM.
     */
    @Test
    public void scannedBarcodeOfTheCatalogueFillsTheEditor() {
        loginShop(null, "2");
        CommodityAddActivity a = Robolectric.buildActivity(CommodityAddActivity.class).setup().get();
        Intent editor = scan(a, GoodsCalls.barcode(14));
        EditorCommodityActivity e = Robolectric.buildActivity(EditorCommodityActivity.class, editor).setup().get();
        // The fields fill only after the barcode lookup answers, so the test waits for the name
        // before checking the other fields.
        waitFor(() -> text(e, R.id.et_name).equals("可口可乐"));
        assertEquals("饮料", text(e, R.id.tv_leixing));
        assertEquals("碳酸饮料", text(e, R.id.tv_pinzhong));
        assertEquals("330ml", text(e, R.id.et_unit));
        assertEquals("3.0", text(e, R.id.et_now_price));
        assertEquals(View.GONE, e.findViewById(R.id.llPcEwM).getVisibility());
    }

    @Test
    public void unknownBarcodeLeavesTheEditorEmptyAndCancelledScanOpensNothing() {
        loginShop(null, "2");
        CommodityAddActivity a = Robolectric.buildActivity(CommodityAddActivity.class).setup().get();
        // A barcode absent from the stub catalogue still opens the editor, which then shows the
        // manual-entry toast and leaves the name empty.
        EditorCommodityActivity e = Robolectric.buildActivity(EditorCommodityActivity.class, scan(a, "1234567890128")).setup().get();
        waitFor(() -> "未查询到该商品，请手动填写".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(e, R.id.et_name));

        sweep(a);
        // A cancelled scan returns no data, and the screen must show the cancel toast and start no
        // editor.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("扫码取消！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        // A result that is no scan is left alone.
        a.onActivityResult(1234, Activity.RESULT_OK, new Intent());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void keywordSearchPagesAndARowOpensTheFilledEditor() throws Exception {
        loginShop(null, "2");
        SearchAdditionActivity s = Robolectric.buildActivity(SearchAdditionActivity.class).setup().get();
        // Searching with an empty keyword only shows the prompt toast.
        tap(s.findViewById(R.id.tv_search));
        assertEquals("请输入商品关键词", ShadowToast.getTextOfLatestToast());
        ((TextView) s.findViewById(R.id.et_search)).setText("饮");
        Thread.sleep(100); // clicks on one view closer than 50 ms apart are dropped
        tap(s.findViewById(R.id.tv_search));
        RecyclerView rv = s.findViewById(R.id.recyclerView);
        // 18 catalogue goods match: a page of 16 and the footer, then the second page as the end is shown.
        waitFor(() -> rv.getAdapter().getItemCount() == 17);
        // Scrolling to the footer at position 16 loads the second page, so the 18 goods plus the
        // footer make 19 items.
        rv.scrollToPosition(16);
        waitFor(() -> rv.getAdapter().getItemCount() == 19);
        rv.scrollToPosition(18);
        // The footer, now at position 18, must then read no more data.
        waitFor(() -> rv.findViewHolderForAdapterPosition(18) != null
                && "没有更多数据".equals(((TextView) rv.findViewHolderForAdapterPosition(18).itemView).getText().toString()));

        rv.scrollToPosition(0);
        waitFor(() -> rv.findViewHolderForAdapterPosition(0) != null);
        // The add button of the first row opens the editor with that row's goods.
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_iv_add));
        Intent editor = shadowOf(s).getNextStartedActivity();
        EditorCommodityActivity e = Robolectric.buildActivity(EditorCommodityActivity.class, editor).setup().get();
        assertEquals("农夫山泉天然水", text(e, R.id.et_name));
        assertEquals("饮料", text(e, R.id.tv_leixing));
        assertEquals("饮用水", text(e, R.id.tv_pinzhong));
        assertEquals("2.0", text(e, R.id.et_now_price));

        ((TextView) s.findViewById(R.id.et_search)).setText("没有这种商品");
        // A keyword with no match leaves a single item that is not a goods row, since it has no
        // item_name view, and the refresh spinner must be off.
        tap(s.findViewById(R.id.tv_search));
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null
                && rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_name) == null);
        assertTrue(!((android.support.v4.widget.SwipeRefreshLayout) s.findViewById(R.id.mSwipeRefresh)).isRefreshing());
    }

    /**
     * failNext makes the next goods/listbykeyword request fail, so the first refresh shows the
     * network toast and stops the spinner. The second refresh, with no failure set, loads a page
     * of 16 plus the footer.
     */
    @Test
    public void failedSearchOrPageShowsTheNetworkToastAndStopsLoading() {
        loginShop(null, "2");
        SearchAdditionActivity s = Robolectric.buildActivity(SearchAdditionActivity.class).setup().get();
        android.support.v4.widget.SwipeRefreshLayout refresh = s.findViewById(R.id.mSwipeRefresh);
        RecyclerView rv = s.findViewById(R.id.recyclerView);
        ((TextView) s.findViewById(R.id.et_search)).setText("饮");
        ShopServer.failNext("goods/listbykeyword");
        s.onRefresh();
        waitFor(() -> "网络连接异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refresh.isRefreshing());

        s.onRefresh();
        waitFor(() -> rv.getAdapter().getItemCount() == 17);
        // Clearing the toasts makes the next wait see a new network toast rather than the first
        // one.
        ShadowToast.reset();
        ShopServer.failNext("goods/listbykeyword");
        rv.scrollToPosition(16);
        waitFor(() -> "网络连接异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        // A failed page turns the footer at position 16 into the retry text.
        waitFor(() -> rv.findViewHolderForAdapterPosition(16) != null
                && "加载失败，请点我重试".equals(((TextView) rv.findViewHolderForAdapterPosition(16).itemView).getText().toString()));
        // After a new refresh, scrolling to the footer again loads the second page.
        s.onRefresh();
        rv.scrollToPosition(16);
        waitFor(() -> rv.getAdapter().getItemCount() == 19);
    }
}
