/*
 * Checks the order query screen. On start it lists only today's orders of the logged-in shop.
 * Start and end times picked in dialogs set the range the inquiry button queries, and a start
 * after the end is refused. Failed pages show a toast and can be asked for again. shown() lays out
 * until the list shows the wanted number of order rows, and pick() fills a picker dialog. The
 * tests sleep briefly between a pick and the next tap, because taps close together are dropped as
 * repeats.
 */
package com.example.administrator.conveniencestore.model.query;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.StartApp;
import com.example.administrator.conveniencestore.model.orderproces.Screens;
import com.example.administrator.conveniencestore.model.orderproces.orderdetails.OrderDetailsActivity;
import com.example.stubserver.AccountCalls;
import com.example.stubserver.OrderCalls;
import com.example.stubserver.ShopServer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.List;

import static com.example.administrator.conveniencestore.model.orderproces.Screens.at;
import static com.example.administrator.conveniencestore.model.orderproces.Screens.footer;
import static com.example.administrator.conveniencestore.model.orderproces.Screens.lay;
import static com.example.administrator.conveniencestore.model.orderproces.Screens.rows;
import static com.example.administrator.conveniencestore.model.orderproces.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OrderQueryTest extends ShopTestBase {

    private FragmentActivity activity;
    private View screen;

    /**
     * Counts only rows with an order number view, leaving out the empty view and the footer; each
     * poll lays out again so new data is bound.
     */
    private List<View> shown(int n) {
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        waitFor(() -> {
            lay(activity);
            return rows(list, R.id.tv_no).size() == n;
        });
        return rows(list, R.id.tv_no);
    }

    /** Taps the time field and picks the day (hours from midnight) in the picker. */
    private void pick(int field, long day) {
        tap(screen.findViewById(field));
        // The tapped field opens its picker as the latest dialog, whose pickers are found by tag.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        // Calendar months start at 0, so one is added for the month picker: a March time gives 2,
        // and 3 is set. Minute and second are set to zero.
        c.setTimeInMillis(day);
        View pickers = dialog.getWindow().getDecorView();
        ((NumberPicker) pickers.findViewWithTag("year")).setValue(c.get(Calendar.YEAR));
        ((NumberPicker) pickers.findViewWithTag("month")).setValue(c.get(Calendar.MONTH) + 1);
        ((NumberPicker) pickers.findViewWithTag("day")).setValue(c.get(Calendar.DAY_OF_MONTH));
        ((NumberPicker) pickers.findViewWithTag("hour")).setValue(c.get(Calendar.HOUR_OF_DAY));
        ((NumberPicker) pickers.findViewWithTag("minute")).setValue(0);
        ((NumberPicker) pickers.findViewWithTag("second")).setValue(0);
        // The positive button applies the picked time to the field.
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> true); // lets ButterKnife take the next tap
    }

    @Test
    public void todaysOrdersLoadAndAPickedRangeIsQueried() throws Exception {
        int sid = loginShop(null, "2");
        // For this shop, a status "6" order today at 10:00 and one from yesterday, plus one today
        // for a second shop; only the first shows at start, so the default range is today and
        // other shops are left out.
        int today = OrderCalls.addOrder(sid, at(0, 10), "6", 25);
        OrderCalls.addOrder(sid, at(-1, 10), "3", 18);
        OrderCalls.addOrder(AccountCalls.addShop(newPhone(), null, "2"), at(0, 11), "6", 40);
        activity = Screens.host(OrderQueryFragment.newInstance());
        screen = activity.findViewById(R.id.bt_inquiry).getRootView();
        View row = shown(1).get(0);
        assertEquals("25.00 元", text(row, R.id.tv_ps_price));
        assertEquals("已完成", text(row, R.id.tv_state));
        // Rows of status "6" orders have no action button.
        assertEquals(View.GONE, row.findViewById(R.id.bt).getVisibility());

        // Moving the start back to yesterday's midnight brings in yesterday's order, listed
        // second.
        pick(R.id.tv_start, at(-1, 0));
        Thread.sleep(100);
        tap(screen.findViewById(R.id.bt_inquiry));
        List<View> rows = shown(2);
        assertEquals("18.00 元", text(rows.get(1), R.id.tv_ps_price));
        StartApp.screenshot(activity, new File("target/orders-query.png"));

        tap(rows.get(0).findViewById(R.id.item_ll_order));
        // Tapping a row starts the details with the order id as the "oid" string extra.
        assertEquals(String.valueOf(today), shadowOf(activity).getNextStartedActivity().getStringExtra("oid"));
    }

    @Test
    public void aStartAfterTheEndIsRefused() throws Exception {
        int sid = loginShop(null, "2");
        OrderCalls.addOrder(sid, at(0, 10), "6", 25);
        activity = Screens.host(OrderQueryFragment.newInstance());
        screen = activity.findViewById(R.id.bt_inquiry).getRootView();
        shown(1);
        // The start is set to tomorrow and the end to yesterday, so the inquiry is refused with a
        // toast and the list keeps its one row.
        pick(R.id.tv_start, at(1, 0));
        pick(R.id.tv_end, at(-1, 0));
        Thread.sleep(100);
        tap(screen.findViewById(R.id.bt_inquiry));
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shown(1).size());
    }

    @Test
    public void aFailedPageSaysSoAndIsAskedForAgain() {
        int sid = loginShop(null, "2");
        for (int i = 0; i < 11; i++) OrderCalls.addOrder(sid, at(0, 0) + i * 60000, "6", 10 + i);
        // The first load fails, so the toast shows and ll_sp_no stays GONE; the inquiry button
        // then loads again.
        ShopServer.failNext("clienOrder/shopOrderList");
        activity = Screens.host(OrderQueryFragment.newInstance());
        screen = activity.findViewById(R.id.bt_inquiry).getRootView();
        waitFor(() -> "网络连接异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_sp_no).getVisibility());

        tap(screen.findViewById(R.id.bt_inquiry));
        RecyclerView list = screen.findViewById(R.id.mRecyclerView);
        // Page 1 gives ten rows plus footer (11 items); the failed page 2 is retried from its
        // footer and adds the eleventh order, making 12.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        ShopServer.failNext("clienOrder/shopOrderList");
        tap(footer(activity, list, "加载失败，请点我重试"));
        footer(activity, list, "没有更多数据");
        assertEquals(12, list.getAdapter().getItemCount());
    }
}
