/*
 * Tests DetailsManagementActivity, opened through its newInstance intent with a parent and a child
 * category id. rvClassificationRecyclerView lists the sibling categories, and rvDetailRecyclerView
 * lists the picked category's goods. llDetailMoreDiscount and llDetailMorePrice filter those goods
 * by shelf status. The tests seed goods through GoodsCalls with status "1" or "2" and check
 * shelving, filtering, a failed load, delete, edit and share. Each test opens its own activity.
 */
package com.example.administrator.conveniencestore.model.supermarket.commodity.details;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.model.editor.EditorCommodityActivity;
import com.example.stubserver.GoodsCalls;
import com.example.stubserver.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DetailsManagementActivityTest extends ShopTestBase {

    /**
     * Builds the activity from the intent newInstance makes for these two ids, and runs it through
     * setup.
     */
    static DetailsManagementActivity open(String gtparentid, String gtid) {
        return Robolectric.buildActivity(DetailsManagementActivity.class,
                DetailsManagementActivity.newInstance(RuntimeEnvironment.getApplication(), gtparentid, gtid)).setup().get();
    }

    /** Names of the goods rows shown (the empty view has no item_name). */
    static List<String> names(DetailsManagementActivity a) {
        // Rows without item_name are skipped, so an empty list gives no names even though the
        // empty view is a child.
        List<String> names = new ArrayList<>();
        RecyclerView rv = a.rvDetailRecyclerView;
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView name = rv.getChildAt(i).findViewById(R.id.item_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * Taps the view with the given id inside the row at that child index.
     */
    static void tap(DetailsManagementActivity a, int row, int id) {
        tap(a.rvDetailRecyclerView.getChildAt(row).findViewById(id));
    }

    @Test
    public void shelfChangeMovesGoodsBetweenTheFilters() {
        int sid = loginShop(null, "2");
        GoodsCalls.addShopGoods(sid, 21, "怡宝纯净水", "1");
        // sgid identifies the second goods item. The shelf tap below changes that item, which
        // shows it is listed in row 0.
        int sgid = GoodsCalls.addShopGoods(sid, 21, "农夫山泉天然水", "1");
        DetailsManagementActivity a = open("2", "21");
        // Parent category 2 has three children on the left, and both goods of child 21 are listed.
        waitFor(() -> names(a).size() == 2 && a.rvClassificationRecyclerView.getChildCount() == 3);
        // Goods with status "1" offer 下架 on their shelf button.
        assertEquals("下架", ((TextView) a.rvDetailRecyclerView.getChildAt(0).findViewById(R.id.item_tv_sj)).getText().toString());

        // The tap takes the item off the shelf, setting its stored sgstatus to "2" before the
        // success toast appears.
        tap(a, 0, R.id.item_ql_shelf);
        waitFor(() -> "2".equals(GoodsCalls.shopGoods(sgid).get("sgstatus")));
        waitFor(() -> "商品下架成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the change, llDetailMoreDiscount lists only the status "2" item and
        // llDetailMorePrice only the status "1" item.
        tap(a.llDetailMoreDiscount);
        waitFor(() -> names(a).equals(List.of("农夫山泉天然水")));
        tap(a.llDetailMorePrice);
        waitFor(() -> names(a).equals(List.of("怡宝纯净水")));

        tap(a.llDetailMoreDiscount);
        // In the status "2" filter the single row now offers 上架, and tapping it sets the stored
        // status back to "1".
        waitFor(() -> names(a).size() == 1 && "上架".equals(((TextView) a.rvDetailRecyclerView.getChildAt(0).findViewById(R.id.item_tv_sj)).getText().toString()));
        tap(a, 0, R.id.item_ql_shelf);
        waitFor(() -> "商品上架成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", GoodsCalls.shopGoods(sgid).get("sgstatus"));
    }

    @Test
    public void filtersFollowTheCategoryPickedOnTheLeft() {
        int sid = loginShop(null, "2");
        GoodsCalls.addShopGoods(sid, 21, "怡宝纯净水", "1");
        GoodsCalls.addShopGoods(sid, 22, "雪碧", "2");
        DetailsManagementActivity a = open("2", "21");
        waitFor(() -> names(a).size() == 1 && a.rvClassificationRecyclerView.getChildCount() == 3);
        // Picking the second category, 22, swaps the list for its one item, 雪碧, whose status is
        // "2".
        tap(a.rvClassificationRecyclerView.getChildAt(1));
        waitFor(() -> names(a).equals(List.of("雪碧")));
        tap(a.llDetailMoreDiscount);
        waitFor(() -> names(a).equals(List.of("雪碧")));
        tap(a.llDetailMorePrice);
        // The status "1" filter has nothing in category 22. The one child left is the empty view.
        waitFor(() -> names(a).isEmpty() && a.rvDetailRecyclerView.getChildCount() == 1);
    }

    @Test
    public void shelfChangeKeepsTheCategoryPickedOnTheLeft() {
        int sid = loginShop(null, "2");
        GoodsCalls.addShopGoods(sid, 21, "怡宝纯净水", "1");
        GoodsCalls.addShopGoods(sid, 22, "雪碧", "2");
        DetailsManagementActivity a = open("2", "21");
        waitFor(() -> names(a).size() == 1 && a.rvClassificationRecyclerView.getChildCount() == 3);
        tap(a.rvClassificationRecyclerView.getChildAt(1));
        waitFor(() -> names(a).equals(List.of("雪碧")));
        // Putting 雪碧 on the shelf must reload category 22, the one picked on the left, and not
        // category 21 from the intent. The row's button then reads 下架.
        tap(a, 0, R.id.item_ql_shelf);
        waitFor(() -> "商品上架成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> names(a).equals(List.of("雪碧"))
                && "下架".equals(((TextView) a.rvDetailRecyclerView.getChildAt(0).findViewById(R.id.item_tv_sj)).getText().toString()));
    }

    @Test
    public void failedGoodsListOfAPickedCategoryShowsTheToastAndNoOldGoods() {
        int sid = loginShop(null, "2");
        GoodsCalls.addShopGoods(sid, 21, "怡宝纯净水", "1");
        GoodsCalls.addShopGoods(sid, 22, "雪碧", "1");
        DetailsManagementActivity a = open("2", "21");
        waitFor(() -> names(a).size() == 1 && a.rvClassificationRecyclerView.getChildCount() == 3);
        // Only the next goods list call fails. The toast appears and category 21's goods must not
        // remain on screen.
        ShopServer.failNext("shopgoods/listbysidandgtid");
        tap(a.rvClassificationRecyclerView.getChildAt(1));
        waitFor(() -> "网络连接异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(), names(a));
    }

    @Test
    public void deleteRemovesTheGoodsAndEditOpensTheFilledEditor() {
        int sid = loginShop(null, "2");
        int keep = GoodsCalls.addShopGoods(sid, 11, "乐事薯片原味", "1");
        int gone = GoodsCalls.addShopGoods(sid, 11, "奥利奥夹心饼干", "2");
        DetailsManagementActivity a = open("1", "11");
        waitFor(() -> names(a).size() == 2);
        // Row 0 is the item added last, 奥利奥夹心饼干. Deleting it removes it from the list and from the
        // stub, where shopGoods then gives null.
        tap(a, 0, R.id.item_rl_del);
        waitFor(() -> names(a).equals(List.of("乐事薯片原味")));
        assertEquals("已删除此商品", ShadowToast.getTextOfLatestToast());
        assertNull(GoodsCalls.shopGoods(gone));

        // The editor intent carries the kept item's id, the names of category 1 and its child 11,
        // the item name and its price, all as strings.
        tap(a, 0, R.id.item_rl_editor);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(EditorCommodityActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(String.valueOf(keep), edit.getStringExtra("sgid"));
        assertEquals("食品", edit.getStringExtra("sgkind"));
        assertEquals("零食", edit.getStringExtra("sgtname"));
        assertEquals("乐事薯片原味", edit.getStringExtra("name"));
        assertEquals("1.0", edit.getStringExtra("nowPrice"));
    }

    @Test
    public void shareWithoutWeChatOrPictureDoesNotCrash() {
        int sid = loginShop(null, "2");
        GoodsCalls.addShopGoods(sid, 12, "康师傅红烧牛肉面", "1");
        DetailsManagementActivity a = open("1", "12");
        waitFor(() -> names(a).size() == 1);
        shareFirstWithoutCrash(a);
    }

    @Test
    public void shareOfAPictureAlready200x200DoesNotCrash() {
        // The stub serves a plain 200×200 picture at this path. The item's sgpic points there, so
        // sharing starts from a picture that already has the 200×200 size.
        ShopServer.get().route("GET", "shopgoods/share200.png", ShopServer.plainPictures("shopgoods/share200\\.png", 200, 200, 0xFFB74D));
        int sid = loginShop(null, "2");
        GoodsCalls.shopGoods(GoodsCalls.addShopGoods(sid, 12, "统一老坛酸菜面", "1")).put("sgpic", "shopgoods/share200.png");
        DetailsManagementActivity a = open("1", "12");
        waitFor(() -> names(a).size() == 1);
        shareFirstWithoutCrash(a);
    }

    /** Taps share on the first row and waits for the share thread to end without an uncaught exception. */
    private static void shareFirstWithoutCrash(DetailsManagementActivity a) {
        // Crashes on the share thread don't reach the test thread, so a default handler collects
        // them. The finally block puts the old handler back for later tests.
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // The loop waits until the thread count falls back to this value or until 5 seconds
            // pass, yielding so that the share thread can run. Only crashes collected by then are
            // checked.
            int before = Thread.activeCount();
            tap(a, 0, R.id.itemRlShare);
            long end = System.currentTimeMillis() + 5000;
            while (Thread.activeCount() > before && System.currentTimeMillis() < end) Thread.yield();
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }
}
