/*
 * Checks the goods overview screen. rvClass lists the top categories that hold this shop's goods,
 * and rvStudent shows the child categories of the picked one as tiles. A tile opens
 * DetailsManagementActivity with both category ids, tvAddCommodity opens CommodityAddActivity, and
 * a shop without goods shows llSpNo instead of llSpYes.
 */
package com.example.administrator.conveniencestore.model.supermarket.commodity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.model.commodity.CommodityAddActivity;
import com.example.administrator.conveniencestore.model.supermarket.commodity.details.DetailsManagementActivity;
import com.example.stubserver.GoodsCalls;

import org.junit.Test;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CommodityManagementActivityTest extends ShopTestBase {

    /**
     * getChildAt indexes the row views that are attached now, not adapter positions. That is
     * enough for these short lists, which fit on screen.
     */
    static String text(RecyclerView rv, int row, int id) {
        return ((TextView) rv.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void categoryGridOpensTheGoodsOfATile() {
        int sid = loginShop(null, "2");
        // Goods in child categories 22 and 31 make two top categories appear: 饮料 first, then 日用品.
        GoodsCalls.addShopGoods(sid, 22, "可口可乐", "1");
        GoodsCalls.addShopGoods(sid, 31, "维达抽纸", "1");
        CommodityManagementActivity a = Robolectric.buildActivity(CommodityManagementActivity.class).setup().get();
        // Only the top categories holding the shop's goods; the first one's children fill the grid.
        waitFor(() -> a.rvClass.getChildCount() == 2 && a.rvStudent.getChildCount() == 3);
        assertEquals("饮料", text(a.rvClass, 0, R.id.tv_class_name));
        assertEquals("日用品", text(a.rvClass, 1, R.id.tv_class_name));
        // The second tile of the first category's grid is 碳酸饮料.
        assertEquals("碳酸饮料", text(a.rvStudent, 1, R.id.tv_age));

        // Picking 日用品 swaps the grid for its two children, with 纸品 first.
        tap(a.rvClass.getChildAt(1));
        waitFor(() -> a.rvStudent.getChildCount() == 2 && text(a.rvStudent, 0, R.id.tv_age).equals("纸品"));
        tap(a.rvStudent.getChildAt(0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DetailsManagementActivity.class.getName(), next.getComponent().getClassName());
        // Both ids travel as strings, gtparentid "3" for 日用品 and gtid "31" for 纸品.
        assertEquals("3", next.getStringExtra("gtparentid"));
        assertEquals("31", next.getStringExtra("gtid"));

        tap(a.tvAddCommodity);
        assertEquals(CommodityAddActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopWithoutGoodsShowsTheEmptyState() {
        loginShop(null, "2");
        CommodityManagementActivity a = Robolectric.buildActivity(CommodityManagementActivity.class).setup().get();
        // The empty state is shown once loading finds no goods, and the goods section is gone.
        waitFor(() -> a.llSpNo.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.llSpYes.getVisibility());
    }
}
