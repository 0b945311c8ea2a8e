/*
 * Checks the order details screen and the complaint screen against the server. The details show
 * the order's items, fee, total and remarks. A complaint is opened from the details and is stored
 * on the server, and failed or refused requests show a toast. Extra order data is put into the
 * server's order map before the activity is built, because the order loads during setup. The
 * complaint button starts nothing until the order has loaded.
 */
package com.example.administrator.conveniencestore.model.orderproces.orderdetails;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.StartApp;
import com.example.administrator.conveniencestore.model.complaint.ComplaintActivity;
import com.example.stubserver.OrderCalls;
import com.example.stubserver.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.administrator.conveniencestore.model.orderproces.Screens.at;
import static com.example.administrator.conveniencestore.model.orderproces.Screens.lay;
import static com.example.administrator.conveniencestore.model.orderproces.Screens.rows;
import static com.example.administrator.conveniencestore.model.orderproces.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OrderDetailsTest extends ShopTestBase {

    /**
     * Builds one item as the server stores it, with a fixed introduction; the row totals follow
     * the price argument, e.g. 2 × 3.5 shows as "￥7.00".
     */
    private static Map<String, Object> item(String name, int num, double price, double was) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("oisgname", name);
        m.put("oisgnum", num);
        m.put("oisgxprice", price);
        m.put("oisgyprice", was);
        m.put("sgintroduction", "新鲜");
        return m;
    }

    @Test
    public void detailsShowTheItemsAndTotalAndAComplaintIsSent() throws Exception {
        int sid = loginShop(null, "2");
        // The items below come to 7.00 + 10.00 = 17.00, and with the ￥2.00 fee shown this matches
        // the stored total of 19, shown as "￥19.00".
        int oid = OrderCalls.addOrder(sid, at(0, 10), "3", 19);
        List<Map<String, Object>> items = new ArrayList<>();
        items.add(item("苹果", 2, 3.5, 4));
        items.add(item("牛奶", 1, 10, 12));
        Map<String, Object> order = OrderCalls.order(oid);
        // Items and remarks are written into the stored order map, so the details request returns
        // them.
        order.put("orderItemList", items);
        order.put("oremarks", "放门口");

        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                OrderDetailsActivity.newInstance(RuntimeEnvironment.getApplication(), String.valueOf(oid))).setup().get();
        // Waits until the order number field shows the number the server generated, which means
        // the answer has been bound.
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.item_details_numbers).equals(order.get("ono")));
        View screen = details.getWindow().getDecorView();
        assertEquals("待配送", text(screen, R.id.tv_state));
        assertEquals("￥2.00", text(screen, R.id.item_details_distribution));
        assertEquals("￥19.00", text(screen, R.id.item_details_all_price));
        assertEquals("放门口", text(screen, R.id.item_details_remarks));
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // Lays out so the item list binds its rows before they are read.
        lay(details);
        List<View> rows = rows(list, R.id.item_order_name);
        assertEquals(2, rows.size());
        assertEquals("X2", text(rows.get(0), R.id.item_details_value));
        assertEquals("￥7.00", text(rows.get(0), R.id.item_details_total_price));
        assertEquals("￥10.00", text(rows.get(1), R.id.item_details_total_price));
        StartApp.screenshot(details, new File("target/orders-details.png"));

        tap(screen.findViewById(R.id.item_details_complaint));
        // The complaint button starts another activity, so its intent is read back and used to
        // build the complaint activity.
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(ComplaintActivity.class.getName(), next.getComponent().getClassName());
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class, next).setup().get();
        View post = complaint.findViewById(R.id.tv_complaint_post);
        // An empty complaint is refused with a toast and nothing is sent.
        tap(post);
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        ((EditText) complaint.findViewById(R.id.content)).setText("顾客地址不存在");
        StartApp.screenshot(complaint, new File("target/orders-complaint.png"));
        Thread.sleep(100); // taps closer together are dropped as repeats
        tap(post);
        waitFor(() -> "添加投诉成功".equals(ShadowToast.getTextOfLatestToast()));
        // The complaint is stored on the server under the shop's id, and exactly one entry is
        // expected.
        assertEquals(1, OrderCalls.feedback(sid).size());
        assertEquals("顾客地址不存在", OrderCalls.feedback(sid).get(0).get("fcontent"));
    }

    @Test
    public void aFailedLoadSaysSoAndTheComplaintWaitsForTheOrder() {
        int sid = loginShop(null, "2");
        int oid = OrderCalls.addOrder(sid, at(0, 10), "3", 19);
        // Only the details request fails, so the order never loads; the complaint tap must then
        // start no activity.
        ShopServer.failNext("clienOrder/orderItem");
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class,
                OrderDetailsActivity.newInstance(RuntimeEnvironment.getApplication(), String.valueOf(oid))).setup().get();
        waitFor(() -> "网络连接异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        tap(details.findViewById(R.id.item_details_complaint));
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void aComplaintThatFailsToSendSaysSo() {
        int sid = loginShop(null, "2");
        // Built straight from onCreateIntent with the shop id, under which the server stores
        // feedback.
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class,
                ComplaintActivity.onCreateIntent(RuntimeEnvironment.getApplication(), String.valueOf(sid))).setup().get();
        ((EditText) complaint.findViewById(R.id.content)).setText("投诉内容");
        // The injected failure means no feedback is stored for the shop.
        ShopServer.failNext("feedback/addbyshop");
        tap(complaint.findViewById(R.id.tv_complaint_post));
        waitFor(() -> "网络连接异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, OrderCalls.feedback(sid).size());
    }

    @Test
    public void aComplaintTheServerRefusesSaysSo() {
        // With id "-1" the request is answered but refused, which gives a different toast from a
        // network failure.
        ComplaintActivity complaint = Robolectric.buildActivity(ComplaintActivity.class,
                ComplaintActivity.onCreateIntent(RuntimeEnvironment.getApplication(), "-1")).setup().get();
        ((EditText) complaint.findViewById(R.id.content)).setText("投诉内容");
        tap(complaint.findViewById(R.id.tv_complaint_post));
        waitFor(() -> "投诉失败，请重新尝试投诉".equals(ShadowToast.getTextOfLatestToast()));
    }
}
