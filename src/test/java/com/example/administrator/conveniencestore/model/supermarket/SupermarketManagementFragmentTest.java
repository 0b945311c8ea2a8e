/*
 * Checks the shop card on MainActivity's mine tab. The test writes the shop's name and score
 * straight into the stub account and seeds orders for today and yesterday. It then asserts the
 * name, id, today's and yesterday's takings, and the order counts, and finally checks where the
 * takings figure and the shop row lead. The seeded statuses and amounts are picked so that the
 * expected sums show which orders count.
 */
package com.example.administrator.conveniencestore.model.supermarket;

import android.widget.TextView;

import com.example.administrator.conveniencestore.MainActivity;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.StartApp;
import com.example.stubserver.AccountCalls;
import com.example.stubserver.OrderCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static com.example.administrator.conveniencestore.StartSteps.startedName;
import static org.junit.Assert.assertEquals;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupermarketManagementFragmentTest extends ShopTestBase {

    /**
     * Reads the current text of a TextView on the activity's screen by its id.
     */
    private static String text(MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsShopCardAndTheTakingsTheOrdersAddUpTo() throws Exception {
        int sid = loginShop("abc12345", "2");
        AccountCalls.shop(sid).put("sname", "好邻居便利店");
        AccountCalls.shop(sid).put("sscore", 4.5);
        // day is 24 × 3,600,000 = 86,400,000 ms, so now - day puts one order exactly a day
        // earlier.
        long now = System.currentTimeMillis(), day = 24 * 3600_000L;
        // Today this shop has orders of 12.5 (status "2"), 30 ("4") and 99 ("0"). The expected
        // ￥42.50 = 12.5 + 30 and the count of 2 show that the "0" order is left out.
        OrderCalls.addOrder(sid, now, "2", 12.5);
        OrderCalls.addOrder(sid, now, "4", 30);
        OrderCalls.addOrder(sid, now, "0", 99);
        OrderCalls.addOrder(sid, now - day, "6", 20);
        // This order belongs to a second shop added just for it. Its 50 must not show up in this
        // shop's takings.
        OrderCalls.addOrder(AccountCalls.addShop(newPhone(), null, "2"), now, "4", 50);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        tap(activity.findViewById(R.id.tab_mine));
        // The card fills in asynchronously, so the test waits for both the name and yesterday's
        // count before asserting the rest.
        waitFor(() -> "好邻居便利店".equals(text(activity, R.id.tv_shop_name))
                && "昨日1".equals(text(activity, R.id.tv_yesterday_order_count)));
        assertEquals("ID:" + sid, text(activity, R.id.tv_shop_id));
        assertEquals("￥42.50元", text(activity, R.id.tv_today_income_price));
        // Yesterday's only order, 20 with status "6", gives ￥20.00 and a count of 1.
        assertEquals("昨日￥20.00元", text(activity, R.id.tv_yesterday_income_price));
        assertEquals("2", text(activity, R.id.tv_today_order_count));
        StartApp.screenshot(activity, new File("target/store-tab.png"));

        // The takings figure opens IncomeDetailsActivity, and the shop row opens
        // CommodityManagementActivity.
        tap(activity.findViewById(R.id.tv_today_income_price));
        assertEquals(".model.incomedetails.IncomeDetailsActivity", startedName(activity));
        tap(activity.findViewById(R.id.ll_shop));
        assertEquals(".model.supermarket.commodity.CommodityManagementActivity", startedName(activity));
    }
}
