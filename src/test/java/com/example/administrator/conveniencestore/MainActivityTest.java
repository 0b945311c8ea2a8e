/*
 * Checks the shop's main screen. Tapping each tab must show its page and select only that tab. A
 * shop without a password must set one in a dialog it cannot cancel. Two back presses must leave
 * the app, and volume keys must not be consumed. Each test first creates a fresh shop on the
 * server with loginShop and saves it as logged in, then sets up MainActivity.
 */
package com.example.administrator.conveniencestore;

import android.app.Dialog;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.example.stubserver.AccountCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.jpush.android.api.JPushInterface;

import static com.example.administrator.conveniencestore.StartSteps.shot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest extends ShopTestBase {

    /**
     * A single key-down event is shared by every back press; the tests call onKeyDown directly
     * rather than dispatching it.
     */
    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    @Test
    public void tabsSwitchPagesAndOnlyOneIsSelected() throws Exception {
        int sid = loginShop("abc12345", "2");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Setup sets the push alias to "s" followed by the shop's phone number from the server.
        assertEquals("s" + AccountCalls.shop(sid).get("sphone"), JPushInterface.getAlias());
        ViewPager pager = activity.findViewById(R.id.viewPager);
        int[] tabs = {R.id.tab_index, R.id.tab_consult_on, R.id.tab_mine};
        // Tabs are visited from last to first; after each tap the pager index must equal the tab's
        // index, and only that tab is selected.
        for (int i : new int[]{2, 1, 0}) {
            tap(activity.findViewById(tabs[i]));
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < tabs.length; j++) {
                assertEquals(i == j, activity.findViewById(tabs[j]).isSelected());
            }
            StartApp.screenshot(activity, new File("target/main-tab" + i + ".png"));
        }
    }

    @Test
    public void firstPasswordIsRefusedEmptyAndByRuleThenSet() throws Exception {
        // With a null password, a back press shows the password dialog, and the dialog cannot be
        // cancelled.
        int sid = loginShop(null, "2");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        shot(dialog.getWindow().getDecorView(), new File("target/main-password.png"));

        // An empty submit is refused at once, while the letters-only password needs waitFor before
        // its rule toast arrives, and the dialog stays open after both.
        tap(dialog.findViewById(R.id.submit));
        assertEquals("请设置登录密码", ShadowToast.getTextOfLatestToast());
        EditText pwd = dialog.findViewById(R.id.phone);
        pwd.setText("abcdefgh");
        tap(dialog.findViewById(R.id.submit));
        waitFor(() -> "密码要求同时含有数字和字母，且长度要在8-16位之间！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        // A password with both letters and digits closes the dialog, and the server's shop record
        // then holds it.
        pwd.setText("abc12345");
        tap(dialog.findViewById(R.id.submit));
        waitFor(() -> !dialog.isShowing());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc12345", AccountCalls.shop(sid).get("spassword"));

        // with the password set, back twice within three seconds leaves the app
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertEquals("再次点击退出app", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The second press finishes the activity and kills the process.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void volumeKeysGoOnToDefaultHandling() {
        loginShop("abc12345", "2");
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Returning false means the key is left to default handling.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
