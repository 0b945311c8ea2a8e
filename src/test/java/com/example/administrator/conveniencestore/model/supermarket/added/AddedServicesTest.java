/*
 * Exercises the added-services screen: buying a time package through the Alipay choice, and buying
 * the real-name service and then refunding it, while ServiceCalls holds the orders the stub server
 * records. The field a is set by open and read by buyPackage, so every test calls open first. In
 * this setup the Alipay path ends in a failure alert. A paid state is reached only by posting a
 * result to the activity's handler and by calling ServiceCalls.notifyPaid, followed by onResume to
 * reload.
 */
package com.example.administrator.conveniencestore.model.supermarket.added;

import android.app.Dialog;
import android.widget.TextView;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.widget.ChengDialog;
import com.example.stubserver.ServiceCalls;
import com.example.stubserver.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import android.os.Handler;

import java.util.Collections;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AddedServicesTest extends ShopTestBase {

    /**
     * The activity under test, shared by open, buyPackage and the test bodies.
     */
    private AddedServicesActivity a;

    /**
     * Returns only after tvState2 reads 未认证, so the tests start from the screen's loaded state.
     */
    private AddedServicesActivity open() {
        a = Robolectric.buildActivity(AddedServicesActivity.class).setup().get();
        waitFor(() -> "未认证".equals(a.tvState2.getText().toString()));
        return a;
    }

    /**
     * Reads a TextView's text inside a dialog by its id.
     */
    private String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Package 2 by Alipay (the served SDK answers unpaid here); answers the message of the alert that follows. */
    private String buyPackage() {
        // cl1 opens the package dialog, and tv_21 is checked to read "3个月" before the second row
        // is chosen.
        tap(a.cl1);
        waitFor(() -> true);
        Dialog cheng = ShadowDialog.getLatestDialog();
        assertEquals("3个月", text(cheng, R.id.tv_21));
        tap(cheng.findViewById(R.id.rl_2));
        waitFor(() -> true);
        tap(cheng.findViewById(R.id.submit));
        waitFor(() -> true);
        // The pay dialog is captured here so that the wait below can tell it apart from the alert
        // that follows it.
        Dialog pay = ShadowDialog.getLatestDialog();
        tap(pay.findViewById(R.id.aplipay_linear));
        waitFor(() -> true);
        // The wait needs a different dialog that also has y_alert_msg, so neither the pay dialog
        // nor an unrelated dialog passes as the result alert.
        waitFor(() -> ShadowDialog.getLatestDialog() != pay && ShadowDialog.getLatestDialog().findViewById(R.id.y_alert_msg) != null);
        return text(ShadowDialog.getLatestDialog(), R.id.y_alert_msg);
    }

    @Test
    public void unpaidAnswerShowsFailureAndBuysNothing() throws Exception {
        int sid = loginShop(null, "2");
        open();
        assertEquals("未认证", a.tvState1.getText().toString());
        assertEquals("支付失败", buyPackage());
        // The order stays unpaid at 80.0, the amount the stub records for the second package.
        assertEquals("unpaid", ServiceCalls.lastOrder(sid).get("status"));
        assertEquals(80.0, ServiceCalls.lastOrder(sid).get("amount"));
        // onResume is called directly to make the screen load its state again. It still reads 未认证
        // because nothing was paid.
        a.onResume();
        waitFor(() -> true);
        assertEquals("未认证", a.tvState1.getText().toString());
    }

    @Test
    public void packageRowBeforeThePackagesHaveLoadedOpensNoDialog() throws Exception {
        loginShop(null, "2");
        // The next authtype/getAll call fails, so no packages load. Tapping cl1 then only shows a
        // toast, and no dialog opens.
        ShopServer.failNext("authtype/getAll");
        open();
        tap(a.cl1);
        assertEquals("暂无可购买的套餐", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void paidAnswerShowsSuccessAndTheServiceRuns() throws Exception {
        int sid = loginShop(null, "2");
        open();
        assertEquals("支付失败", buyPackage());
        // The test answers as Alipay would after a payment: status 9000 to the screen, a notice to the server.
        java.lang.reflect.Field f = AddedServicesActivity.class.getDeclaredField("mHandler");
        f.setAccessible(true);
        Handler h = (Handler) f.get(a);
        h.sendMessage(h.obtainMessage(1, Collections.singletonMap("resultStatus", "9000")));
        waitFor(() -> true);
        assertEquals("支付成功", text(ShadowDialog.getLatestDialog(), R.id.y_alert_msg));
        // The success alert alone does not change the state. Only after the stub is told the order
        // was paid does onResume load a service with an end date.
        ServiceCalls.notifyPaid((String) ServiceCalls.lastOrder(sid).get("orderNo"));
        a.onResume();
        waitFor(() -> a.tvState1.getText().toString().endsWith("到期"));
    }

    @Test
    public void packageDialogShownAgainStillChooses() {
        loginShop(null, "2");
        open();
        int[] chosen = new int[1];
        // A lambda can only capture an effectively final local, so the chosen package goes into a
        // one-element array.
        ChengDialog cheng = new ChengDialog(a, p -> chosen[0] = p);
        // The same dialog is shown twice, tapping rl_1 and then rl_3. A final value of 3 shows
        // that the second showing still reports its choice.
        for (int row : new int[]{R.id.rl_1, R.id.rl_3}) {
            cheng.show();
            waitFor(() -> true);
            tap(cheng.findViewById(row));
            cheng.dismiss();
            waitFor(() -> true);
        }
        assertEquals(3, chosen[0]);
    }

    @Test
    public void realNamePaidThenRefunded() throws Exception {
        int sid = loginShop(null, "2");
        open();
        tap(a.cl2);
        waitFor(() -> true);
        // This waits for a ShiDialog specifically, because the latest dialog may still be another
        // kind.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.example.administrator.conveniencestore.widget.ShiDialog);
        Dialog shi = ShadowDialog.getLatestDialog();
        assertEquals("￥99.0元", text(shi, R.id.tvItemPrice));
        // While the shop is not certified, the dialog prices the service at 99.0 and its button
        // reads 立即支付.
        assertEquals("立即支付", text(shi, R.id.button_activity_distribution_click_submit));
        tap(shi.findViewById(R.id.button_activity_distribution_click_submit));
        waitFor(() -> true);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.aplipay_linear));
        waitFor(() -> true);
        // The client created the order, but the stub has not marked it paid.
        waitFor(() -> ServiceCalls.lastOrder(sid) != null);
        // The client asked, but no payment notice came: still not certified, and nothing to refund.
        a.onResume();
        waitFor(() -> true);
        assertEquals("未认证", a.tvState2.getText().toString());

        // After the payment notice and a reload, the state reads 已认证 and cl2 opens a new
        // ShiDialog.
        ServiceCalls.notifyPaid((String) ServiceCalls.lastOrder(sid).get("orderNo"));
        a.onResume();
        waitFor(() -> "已认证".equals(a.tvState2.getText().toString()));
        tap(a.cl2);
        waitFor(() -> true);
        // Comparing with shi makes sure this is the dialog from the second tap, not the first.
        waitFor(() -> ShadowDialog.getLatestDialog() != shi && ShadowDialog.getLatestDialog() instanceof com.example.administrator.conveniencestore.widget.ShiDialog);
        Dialog refund = ShadowDialog.getLatestDialog();
        // Once certified, the same button reads 申请退款. Tapping it refunds the order, so the state
        // goes back to 未认证 and the stored status becomes refunded.
        assertEquals("申请退款", text(refund, R.id.button_activity_distribution_click_submit));
        tap(refund.findViewById(R.id.button_activity_distribution_click_submit));
        waitFor(() -> true);
        waitFor(() -> "未认证".equals(a.tvState2.getText().toString()));
        assertEquals("退款成功，实名认证已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("refunded", ServiceCalls.lastOrder(sid).get("status"));
    }
}
