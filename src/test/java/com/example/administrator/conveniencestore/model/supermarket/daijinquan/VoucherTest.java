/*
 * Drives the voucher screens: AddDaiJingQuanActivity adds a voucher, DaiJianQuanActivity lists and
 * deletes vouchers, and SendActivity sends a voucher to users near the shop. The shop's position
 * is written into the saved login info, and users are placed around it through ChatCalls, so the
 * send count depends on distance. ShopServer.failNext makes a single server call fail, so the
 * tests can check that the network toast appears.
 */
package com.example.administrator.conveniencestore.model.supermarket.daijinquan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.model.supermarket.daijinquan.add.AddDaiJingQuanActivity;
import com.example.administrator.conveniencestore.model.supermarket.daijinquan.add.AddDaiJingQuanModel;
import com.example.administrator.conveniencestore.model.supermarket.daijinquan.send.SendActivity;
import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.utils.LocalDataManager;
import com.example.stubserver.ChatCalls;
import com.example.stubserver.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class VoucherTest extends ShopTestBase {

    /**
     * A tap followed by a wait, used where the next step reads the dialog or screen that the tap
     * produced.
     */
    private static void click(View v) {
        tap(v);
        waitFor(() -> true);
    }

    /** Picks a time in the open time picker, `years` from now. */
    private static void pickYear(View field, int years) {
        // The field opens a time picker AlertDialog whose year NumberPicker has the tag "year".
        // The positive button confirms the choice. A years value of 0 keeps this year, and 1 picks
        // next year.
        click(field);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker year = d.getWindow().getDecorView().findViewWithTag("year");
        year.setValue(Calendar.getInstance().get(Calendar.YEAR) + years);
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void add(String money, String condition, String count, int startYears, int endYears) {
        // Each call builds a fresh form, so no input carries over between calls. The three texts
        // are the amount, the minimum order and the number of copies.
        AddDaiJingQuanActivity a = Robolectric.buildActivity(AddDaiJingQuanActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.tv_delivery_cost)).setText(money);
        ((TextView) a.findViewById(R.id.tv_delivery_amount)).setText(condition);
        ((TextView) a.findViewById(R.id.tv_delivery_djq)).setText(count);
        pickYear(a.findViewById(R.id.tv_start), startYears);
        pickYear(a.findViewById(R.id.tv_end), endYears);
        click(a.findViewById(R.id.button_activity_distribution_click_submit));
    }

    private static void confirm() {
        // These confirm dialogs go ahead through their y_alert_negative button.
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.y_alert_negative));
    }

    @Test
    public void addListSendDelete() throws Exception {
        loginShop(null, "2");
        // The start is next year and the end this year, so the dates are refused. In the next call
        // the minimum of 5 equals the amount of 5, so that voucher is refused too.
        add("5", "20", "3", 1, 0);
        assertEquals("开始日期不能晚于结束日期", ShadowToast.getTextOfLatestToast());
        add("5", "5", "3", 0, 1);
        assertEquals("满额不能小于或等于金额的券，请重新添加", ShadowToast.getTextOfLatestToast());
        // 5 off 20, three copies, valid from this year to next year: the only accepted add.
        add("5", "20", "3", 0, 1);
        waitFor(() -> "添加成功咯".equals(ShadowToast.getTextOfLatestToast()));

        DaiJianQuanActivity list = Robolectric.buildActivity(DaiJianQuanActivity.class).setup().get();
        waitFor(() -> list.mRecyclerView.findViewById(R.id.item_tv_total) != null);
        // The list is measured and laid out at 1080×1800 before its row texts are read.
        list.mRecyclerView.measure(0, 0);
        list.mRecyclerView.layout(0, 0, 1080, 1800);
        assertEquals("总数 3张", ((TextView) list.mRecyclerView.findViewById(R.id.item_tv_total)).getText().toString());
        // The minimum order shows as 20.0.
        assertEquals("订单满20.0可用", ((TextView) list.mRecyclerView.findViewById(R.id.itemTvNum)).getText().toString());

        // Two users near the shop, one far away: the voucher goes to the two.
        double lat = 30 + Math.random(), lng = 120 + Math.random();
        Loginbean login = LocalDataManager.getInstance().getLoginInfo();
        login.getExtend().getShop().setSlatitude(lat);
        login.getExtend().getShop().setSlongtitude(lng);
        LocalDataManager.getInstance().saveLoginInfo(login);
        ChatCalls.addUser("甲", "1", lat + 0.001, lng, null);
        ChatCalls.addUser("乙", "2", lat, lng + 0.001, null);
        ChatCalls.addUser("丙", "1", lat + 1, lng, null);
        click(list.mRecyclerView.findViewById(R.id.item_bt_send));
        Intent send = org.robolectric.Shadows.shadowOf(list).getNextStartedActivity();
        SendActivity s = Robolectric.buildActivity(SendActivity.class, send).setup().get();
        // Until the nearby users have arrived the button only says "未获取附近信息".
        waitFor(() -> {
            // The toast is cleared before each tap, so a tap that leaves no toast ends the loop
            // and opens the confirm dialog.
            ShadowToast.reset();
            tap(s.findViewById(R.id.rlQf));
            return ShadowToast.getTextOfLatestToast() == null;
        });
        confirm();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("发送完毕成功,已发送2张", ShadowToast.getTextOfLatestToast());

        list.onResume();
        // After the send, the list shows 2 copies claimed while the total stays at 3.
        waitFor(() -> ((TextView) list.mRecyclerView.findViewById(R.id.item_tv_raised)).getText().toString().equals("2张已领"));
        assertEquals("总数 3张", ((TextView) list.mRecyclerView.findViewById(R.id.item_tv_total)).getText().toString());

        // A long press opens the delete confirmation, and after a reload no row is left.
        assertTrue(list.mRecyclerView.findViewById(R.id.list_item).performLongClick());
        confirm();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        list.onResume();
        waitFor(() -> list.mRecyclerView.findViewById(R.id.list_item) == null);
    }

    /** n vouchers of 5 off 20, one copy each, valid from now for a day. */
    private static void addVouchers(int n) {
        // Start is now and end is 86,400,000 ms later, formatted as yyyy-MM-dd HH:mm:ss. Each add
        // is awaited, so all of them exist before the list opens.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String start = df.format(new Date()), end = df.format(new Date(System.currentTimeMillis() + 86400000L));
        for (int i = 0; i < n; i++) {
            await(new AddDaiJingQuanModel().add("5", "20", 1, start, end));
        }
    }

    @Test
    public void addTellsWhyNoVoucherWasAdded() throws Exception {
        loginShop(null, "2");
        // 3000000000 is more than the int maximum of 2147483647, so the count is refused. An
        // amount of "." gets the amount toast, and a failed voucher/add call gets the network
        // toast.
        add("5", "20", "3000000000", 0, 1);
        assertEquals("请输入正确的代金券张数", ShadowToast.getTextOfLatestToast());
        add(".", "20", "3", 0, 1);
        assertEquals("请输入代金券金额", ShadowToast.getTextOfLatestToast());
        ShopServer.failNext("voucher/add");
        add("5", "20", "3", 0, 1);
        waitFor(() -> "网络连接异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedPageComesOnTheNextLoadMoreAndAFailedDeleteIsTold() throws Exception {
        loginShop(null, "2");
        // 17 vouchers: the first page shows 16 of them, and the adapter holds one extra item,
        // giving the expected 16 + 1.
        addVouchers(17);
        DaiJianQuanActivity list = Robolectric.buildActivity(DaiJianQuanActivity.class).setup().get();
        waitFor(() -> list.mRecyclerView.findViewById(R.id.list_item) != null);
        Thread.sleep(300); // both first-page answers (start and resume) are in
        waitFor(() -> list.mRecyclerView.getAdapter().getItemCount() == 16 + 1);
        ShadowToast.reset();
        ShopServer.failNext("voucher/getAllBySid");
        // The failed page only shows the toast. The next load-more asks for the same page again,
        // and the count then reaches 17 + 1.
        list.onLoadMoreRequested();
        waitFor(() -> "网络连接异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        list.onLoadMoreRequested();
        waitFor(() -> list.mRecyclerView.getAdapter().getItemCount() == 17 + 1);

        ShadowToast.reset();
        assertTrue(list.mRecyclerView.findViewById(R.id.list_item).performLongClick());
        // The failure is armed before the confirm tap, so the delete call itself fails.
        ShopServer.failNext("voucher/delByVid");
        confirm();
        waitFor(() -> "网络连接异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aFailedSendIsTold() throws Exception {
        loginShop(null, "2");
        addVouchers(1);
        // One user 0.001 degree from the shop makes the send button usable. The send call is then
        // made to fail.
        double lat = 30 + Math.random(), lng = 120 + Math.random();
        Loginbean login = LocalDataManager.getInstance().getLoginInfo();
        login.getExtend().getShop().setSlatitude(lat);
        login.getExtend().getShop().setSlongtitude(lng);
        LocalDataManager.getInstance().saveLoginInfo(login);
        ChatCalls.addUser("甲", "1", lat + 0.001, lng, null);
        DaiJianQuanActivity list = Robolectric.buildActivity(DaiJianQuanActivity.class).setup().get();
        waitFor(() -> list.mRecyclerView.findViewById(R.id.item_bt_send) != null);
        click(list.mRecyclerView.findViewById(R.id.item_bt_send));
        SendActivity s = Robolectric.buildActivity(SendActivity.class, org.robolectric.Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        waitFor(() -> {
            ShadowToast.reset();
            tap(s.findViewById(R.id.rlQf));
            return ShadowToast.getTextOfLatestToast() == null;
        });
        // Armed after the wait loop, so the failure hits the send call and not the fetch of nearby
        // users.
        ShopServer.failNext("voucheruser/sendVoucherToUsers");
        confirm();
        waitFor(() -> "网络连接异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
    }
}
