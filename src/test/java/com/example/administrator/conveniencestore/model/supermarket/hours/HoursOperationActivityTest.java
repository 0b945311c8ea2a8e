/*
 * Checks the business hours screen, which loads the shop's stored hours, lets each end be picked
 * on a wheel in a dialog, and saves both as one open-close string on the shop record. The helpers
 * open the screen and wait for the loaded hours. A time is chosen by tapping a field, finding the
 * NumberPicker inside the latest AlertDialog and confirming it; the save button then checks that
 * the two times are in order.
 */
package com.example.administrator.conveniencestore.model.supermarket.hours;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.utils.LocalDataManager;
import com.example.stubserver.AccountCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HoursOperationActivityTest extends ShopTestBase {

    /**
     * A non-empty open time is the sign that the shop's hours have arrived and been split into the
     * two fields.
     */
    private HoursOperationActivity open() {
        HoursOperationActivity a = Robolectric.buildActivity(HoursOperationActivity.class).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_open)).length() > 0);
        return a;
    }

    private static void pick(HoursOperationActivity a, int id, String time) {
        tap(a.findViewById(id));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker wheel = findWheel(dialog);
        // The wheel is set by position among its displayed labels, so the wanted time must be one
        // of them. For example, "07:00" is looked up with indexOf and that index becomes the
        // value.
        wheel.setValue(java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(time));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> true);
    }

    /**
     * Breadth-first search over the dialog's view tree that returns the first NumberPicker it
     * meets. It fails the test with an AssertionError when the tree holds none.
     */
    private static NumberPicker findWheel(AlertDialog dialog) {
        android.view.ViewGroup root = (android.view.ViewGroup) dialog.getWindow().getDecorView();
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(root);
        while (!views.isEmpty()) {
            android.view.View v = views.poll();
            if (v instanceof NumberPicker) {
                return (NumberPicker) v;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) v).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no wheel");
    }

    @Test
    public void picksHoursAndSavesThemWithFlag0() throws Exception {
        int sid = loginShop("abc12345", "2");
        HoursOperationActivity a = open();
        assertEquals("ID:" + sid, ((TextView) a.findViewById(R.id.tv_shop_id)).getText().toString());
        assertEquals("08:00", ((TextView) a.findViewById(R.id.tv_open)).getText().toString());
        pick(a, R.id.tv_open, "07:00");
        pick(a, R.id.tv_close, "23:59");
        tap(a.findViewById(R.id.bt_save));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Both picks are stored together as "07:00-23:59", and reopening the screen below shows
        // them split back into the two fields.
        assertEquals("07:00-23:59", AccountCalls.shop(sid).get("sbusinesshours"));

        HoursOperationActivity again = open();
        assertEquals("07:00", ((TextView) again.findViewById(R.id.tv_open)).getText().toString());
        assertEquals("23:59", ((TextView) again.findViewById(R.id.tv_close)).getText().toString());
    }

    @Test
    public void hoursNotYetSetOrAnUnknownShopOpenTheScreenQuietly() {
        int sid = loginShop("abc12345", "2");
        // An empty stored value leaves the open field blank and shows no toast, so the wait uses
        // the shop id label instead of tv_open.
        AccountCalls.shop(sid).put("sbusinesshours", "");
        HoursOperationActivity a = Robolectric.buildActivity(HoursOperationActivity.class).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_shop_id)).length() > 0);
        assertEquals("", ((TextView) a.findViewById(R.id.tv_open)).getText().toString());
        assertNull(ShadowToast.getTextOfLatestToast());

        Loginbean login = LocalDataManager.getInstance().getLoginInfo();
        // Saving a login with shop id 0 makes the next screen's lookup fail and show the
        // shop-not-found toast.
        login.getExtend().getShop().setSid(0);
        LocalDataManager.getInstance().saveLoginInfo(login);
        Robolectric.buildActivity(HoursOperationActivity.class).setup();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("商家不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingBeforeOpeningIsRefused() {
        int sid = loginShop("abc12345", "2");
        HoursOperationActivity a = open();
        pick(a, R.id.tv_close, "06:00");
        tap(a.findViewById(R.id.bt_save));
        waitFor(() -> true);
        assertEquals("关店时间早于开店时间，请重新选择", ShadowToast.getTextOfLatestToast());
        // A close time of 06:00 before the loaded open time of 08:00 is refused on the device, so
        // the stored hours keep their earlier value.
        assertEquals("08:00-22:00", AccountCalls.shop(sid).get("sbusinesshours"));
    }
}
