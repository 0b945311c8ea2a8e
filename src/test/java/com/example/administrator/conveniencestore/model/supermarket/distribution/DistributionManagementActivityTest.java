/*
 * Drives the delivery settings screen through its submit button and checks both the toast and the
 * AccountCalls shop record. The record gains sfreightprice and sdeliveryprice only once the input
 * passes the screen's own checks and the shop/update call succeeds.
 */
package com.example.administrator.conveniencestore.model.supermarket.distribution;

import android.content.Intent;
import android.widget.EditText;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.stubserver.AccountCalls;
import com.example.stubserver.ShopServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DistributionManagementActivityTest extends ShopTestBase {

    /**
     * Returns the newest toast without resetting it first, so a submit that shows nothing returns
     * the earlier message. Callers expecting a server answer wait for the exact text afterwards.
     */
    private String submit(DistributionManagementActivity a, String cost, String amount) {
        ((EditText) a.findViewById(R.id.tv_delivery_cost)).setText(cost);
        ((EditText) a.findViewById(R.id.tv_delivery_amount)).setText(amount);
        tap(a.findViewById(R.id.button_activity_distribution_click_submit));
        waitFor(() -> true);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void feeIsCheckedThenSavedWithFlag00() throws Exception {
        int sid = loginShop("abc12345", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DistributionManagementActivity.class)
                .putExtra("deliveryprice", "20.0").putExtra("freightprice", "3.0");
        DistributionManagementActivity a = Robolectric.buildActivity(DistributionManagementActivity.class, intent).setup().get();
        assertEquals("3.0", ((EditText) a.findViewById(R.id.tv_delivery_cost)).getHint().toString());

        assertEquals("请输入最低配送费", submit(a, "", "30"));
        assertEquals("配送费不能低于1元", submit(a, "0.5", "30"));
        assertEquals("请输入最低起送价", submit(a, "5", ""));
        // None of the three rejected submits reached the server, so the shop record still has no
        // freight price.
        assertNull(AccountCalls.shop(sid).get("sfreightprice"));

        submit(a, "5", "30");
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cost field is saved as sfreightprice and the amount field as sdeliveryprice, both as
        // numbers: 5 and 30 come back as 5.0 and 30.0.
        assertEquals(5.0, AccountCalls.shop(sid).get("sfreightprice"));
        assertEquals(30.0, AccountCalls.shop(sid).get("sdeliveryprice"));
    }

    @Test
    public void aLoneDecimalPointIsNoFee() {
        loginShop("abc12345", "2");
        DistributionManagementActivity a = Robolectric.buildActivity(DistributionManagementActivity.class).setup().get();
        assertEquals("请输入最低配送费", submit(a, ".", "30"));
    }

    @Test
    public void aFailedSaveShowsTheNetworkToast() {
        int sid = loginShop("abc12345", "2");
        DistributionManagementActivity a = Robolectric.buildActivity(DistributionManagementActivity.class).setup().get();
        // Only the next shop/update call fails, so the network toast appears and the record keeps
        // no freight price.
        ShopServer.failNext("shop/update");
        submit(a, "5", "30");
        waitFor(() -> "网络连接异常，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AccountCalls.shop(sid).get("sfreightprice"));
    }
}
