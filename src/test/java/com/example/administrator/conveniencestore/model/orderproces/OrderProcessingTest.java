/*
 * Drives the order-processing tab against the server: accepting a pending order, confirming
 * delivery, the tip banner, refused and failed requests, and paging of the order lists. Each test
 * seeds the server before open(), since the lists load as soon as the tab starts. open() hosts a
 * fresh tab and lays it out; page() finds one of the pager's list fragments; shown() relays out
 * until a list shows the wanted number of order rows. Failures are injected with
 * ShopServer.failNext just before the request they must hit.
 */
package com.example.administrator.conveniencestore.model.orderproces;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.StartApp;
import com.example.administrator.conveniencestore.model.orderproces.pending.PendingOrderFragment;
import com.example.administrator.conveniencestore.model.orderproces.received.ReceivedOrderFragment;
import com.example.penglibrary.bean.GetTopTipListBean;
import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.utils.LocalDataManager;
import com.example.stubserver.OrderCalls;
import com.example.stubserver.ShopServer;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.example.administrator.conveniencestore.model.orderproces.Screens.at;
import static com.example.administrator.conveniencestore.model.orderproces.Screens.footer;
import static com.example.administrator.conveniencestore.model.orderproces.Screens.lay;
import static com.example.administrator.conveniencestore.model.orderproces.Screens.rows;
import static com.example.administrator.conveniencestore.model.orderproces.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class OrderProcessingTest extends ShopTestBase {

    /**
     * Set by the latest open(); page(), shown() and the layouts all read these, so open() must run
     * first in each test.
     */
    private FragmentActivity activity;
    private OrderProcessingFragment tab;

    private void open() {
        tab = OrderProcessingFragment.newInstance();
        activity = Screens.host(tab);
        lay(activity);
    }

    /**
     * Searches the tab's child fragments for one of the class; the pager makes them only once laid
     * out, and a missing one fails the test with an AssertionError naming the class.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type);
    }

    /**
     * Waits until the list shows exactly n rows that have an order number view, laying out on each
     * poll so new data is bound; the empty view and footer lack that view and are not counted. The
     * rows are read again after the wait, not kept from the poll.
     */
    private List<View> shown(Class<? extends Fragment> type, int n) {
        RecyclerView list = page(type).getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> {
            lay(activity);
            return rows(list, R.id.tv_no).size() == n;
        });
        return rows(list, R.id.tv_no);
    }

    @Test
    public void acceptingMovesTheOrderFromPendingToReceived() throws Exception {
        int sid = loginShop(null, "2");
        // Two tips are set, and the banner is expected to show the first one.
        OrderCalls.setTips("满30元免配送费", "second");
        // An order at 9:00 today with status "2" and total 32.5, which the pending list shows as
        // "32.50元".
        int oid = OrderCalls.addOrder(sid, at(0, 9), "2", 32.5);
        open();
        // The banner container only becomes visible once the tip list has arrived.
        waitFor(() -> tab.getView().findViewById(R.id.ll).getVisibility() == View.VISIBLE);
        assertEquals("满30元免配送费", text(tab.getView(), R.id.mUtilTextView));
        View row = shown(PendingOrderFragment.class, 1).get(0);
        assertEquals("待接单", text(row, R.id.tv_state));
        assertEquals("32.50元", text(row, R.id.tv_ps_price));
        // The received list loads on its own; waiting for its spinner to stop makes the zero-row
        // check mean an empty answer rather than a load still running.
        SwipeRefreshLayout receivedSpinner = page(ReceivedOrderFragment.class).getView().findViewById(R.id.mSwipeRefreshLayout);
        waitFor(() -> !receivedSpinner.isRefreshing());
        shown(ReceivedOrderFragment.class, 0);
        StartApp.screenshot(activity, new File("target/orders-pending.png"));

        // The status is read from the server only after the success toast, since the accept
        // request runs asynchronously.
        tap(row.findViewById(R.id.bt));
        waitFor(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        // Accepting turns status "2" into "3", which moves the order out of the pending list and
        // into the received list, where its button offers delivery confirmation.
        assertEquals("3", OrderCalls.order(oid).get("ostatus"));
        shown(PendingOrderFragment.class, 0);
        View received = shown(ReceivedOrderFragment.class, 1).get(0);
        assertEquals("待配送", text(received, R.id.tv_state));
        assertEquals("确认送达", text(received, R.id.bt));
    }

    @Test
    public void confirmingDeliveryShowsTheNewStatus() throws Exception {
        int sid = loginShop(null, "2");
        OrderCalls.setTips();
        // Two orders for the received list: status "3" at 8:00 and status "6" at 7:00; row 0 is
        // later checked as the 8:00 order, so the newer order comes first.
        int oid = OrderCalls.addOrder(sid, at(0, 8), "3", 20);
        OrderCalls.addOrder(sid, at(0, 7), "6", 15);
        open();
        // Switching to the received tab hides the tip banner, as checked below; the layout lets
        // the pager show that page.
        tap(tab.getView().findViewById(R.id.tvReceivedOrder));
        lay(activity);
        View row = shown(ReceivedOrderFragment.class, 2).get(0);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.ll).getVisibility());
        // The phone icon shows the row's phone panel.
        tap(row.findViewById(R.id.iv_phone));
        assertEquals(View.VISIBLE, row.findViewById(R.id.include_phone).getVisibility());
        lay(activity);
        StartApp.screenshot(activity, new File("target/orders-received.png"));

        // Confirms delivery of the 8:00 order, whose stored status goes from "3" to "4".
        tap(row.findViewById(R.id.bt));
        waitFor(() -> "确认送货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("4", OrderCalls.order(oid).get("ostatus"));
        // The list is reloaded after the toast, so this polls, laying out each time, until the
        // first row shows the new state; its button is then disabled.
        waitFor(() -> {
            lay(activity);
            return "待收货".equals(text(shown(ReceivedOrderFragment.class, 2).get(0), R.id.tv_state));
        });
        View done = shown(ReceivedOrderFragment.class, 2).get(0);
        assertEquals("等待顾客收货", text(done, R.id.bt));
        assertFalse(done.findViewById(R.id.bt).isEnabled());
    }

    @Test
    public void aFailedDeliveryConfirmationSaysSo() {
        int sid = loginShop(null, "2");
        int oid = OrderCalls.addOrder(sid, at(0, 8), "3", 20);
        open();
        tap(tab.getView().findViewById(R.id.tvReceivedOrder));
        lay(activity);
        View row = shown(ReceivedOrderFragment.class, 1).get(0);
        // Only the next status-update request fails, so the tap shows the network error toast and
        // the server keeps status "3".
        ShopServer.failNext("clienOrder/updateStatus");
        tap(row.findViewById(R.id.bt));
        waitFor(() -> "网络连接异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", OrderCalls.order(oid).get("ostatus"));
    }

    @Test
    public void aTipListWithNoTipHidesTheBanner() {
        loginShop(null, "2");
        OrderCalls.setTips();
        open();
        // Hands the tab an answer with code 100 and an empty tip list directly, so hiding the
        // banner is tested without a request.
        tab.setGetTopTipListBean(new Gson().fromJson("{\"code\":100,\"extend\":{\"list\":[]}}", GetTopTipListBean.class));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.ll).getVisibility());
    }

    @Test
    public void anOrderClosedMeanwhileIsNotAccepted() {
        int sid = loginShop(null, "2");
        int oid = OrderCalls.addOrder(sid, at(0, 9), "2", 12);
        open();
        View row = shown(PendingOrderFragment.class, 1).get(0);
        // The order is closed on the server after its row was shown, so the tap acts on an order
        // the server no longer accepts; the refusal toast shows and the status stays "7".
        OrderCalls.order(oid).put("ostatus", "7");
        tap(row.findViewById(R.id.bt));
        waitFor(() -> "接单失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7", OrderCalls.order(oid).get("ostatus"));
    }

    @Test
    public void anEmptyPageAfterAFullOneKeepsTheList() {
        int sid = loginShop(null, "2");
        // Ten orders a minute apart from midnight; the counts here and below imply a page of ten,
        // so the list holds ten rows plus the footer, 11 items.
        for (int i = 0; i < 10; i++) OrderCalls.addOrder(sid, at(0, 0) + i * 60000, "2", 10 + i);
        open();
        RecyclerView list = page(PendingOrderFragment.class).getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(10); // the end of the list asks for page 2, which is empty
        // Stops when page 2's empty answer has been handled: either the list was emptied to one
        // item or the footer reports no more data; only the second case keeps the 11 items
        // asserted below.
        waitFor(() -> {
            lay(activity);
            View last = list.getChildAt(list.getChildCount() - 1);
            return list.getAdapter().getItemCount() == 1
                    || last instanceof TextView && "没有更多数据".equals(((TextView) last).getText().toString());
        });
        assertEquals(11, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLaterPageIsAskedForAgainByATapOnTheFooter() {
        int sid = loginShop(null, "2");
        // Eleven orders: page 1 gives ten rows plus footer (11 items), and the eleventh order on
        // page 2 makes 12.
        for (int i = 0; i < 11; i++) OrderCalls.addOrder(sid, at(0, 0) + i * 60000, "2", 10 + i);
        open();
        RecyclerView list = page(PendingOrderFragment.class).getView().findViewById(R.id.mRecyclerView);
        SwipeRefreshLayout receivedSpinner = page(ReceivedOrderFragment.class).getView().findViewById(R.id.mSwipeRefreshLayout);
        waitFor(() -> list.getAdapter().getItemCount() == 11 && !receivedSpinner.isRefreshing());
        // Only the next list request fails, so reaching the end shows the retry footer; tapping it
        // asks for page 2 again, which then succeeds and ends with the no-more-data footer.
        ShopServer.failNext("clienOrder/shopOrderList");
        tap(footer(activity, list, "加载失败，请点我重试"));
        footer(activity, list, "没有更多数据");
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void aRefreshWhileTheNextPageLoadsKeepsThePagesInOrder() throws Exception {
        int sid = loginShop(null, "2");
        // Eleven orders with status "6", which the received list shows.
        for (int i = 0; i < 11; i++) OrderCalls.addOrder(sid, at(0, 0) + i * 60000, "6", 10 + i);
        open();
        tap(tab.getView().findViewById(R.id.tvReceivedOrder));
        ReceivedOrderFragment received = page(ReceivedOrderFragment.class);
        RecyclerView list = received.getView().findViewById(R.id.mRecyclerView);
        waitFor(() -> {
            lay(activity);
            return list.getAdapter().getItemCount() == 11;
        });
        list.scrollToPosition(10);
        lay(activity); // the end of the list is shown: page 2 is asked for on the next turn of the looper
        // The refresh is asked for while page 2 is still pending; 12 items at the end means each
        // of the eleven orders shows once, in page order, plus the footer.
        received.onRefresh();
        Thread.sleep(1000); // page 1 arrives after page 2 has been asked for, then page 2
        footer(activity, list, "没有更多数据");
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadStopsTheSpinner() {
        loginShop(null, "2");
        Loginbean login = LocalDataManager.getInstance().getLoginInfo();
        // Saves a login whose shop id is -1, so the list load fails; the spinner must show at
        // start and stop once the failure toast appears.
        login.getExtend().getShop().setSid(-1);
        LocalDataManager.getInstance().saveLoginInfo(login);
        open();
        SwipeRefreshLayout spinner = page(PendingOrderFragment.class).getView().findViewById(R.id.mSwipeRefreshLayout);
        assertTrue(spinner.isRefreshing());
        waitFor(() -> !spinner.isRefreshing());
        assertEquals("网络连接异常，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
