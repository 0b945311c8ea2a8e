/*
 * Drives the welcome screen under Robolectric. It sets the activity up and saves a screenshot of
 * it, then taps the login and register buttons and checks which activity each one starts. Last, it
 * presses back twice: the first press should only show a toast, and the second should finish the
 * activity and kill the process.
 */
package com.example.administrator.conveniencestore.model.welcome;

import android.os.Process;
import android.view.KeyEvent;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.StartApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.example.administrator.conveniencestore.StartSteps.startedName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Native graphics mode makes Robolectric draw real pixels, which the screenshot taken in the test
 * needs.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelComeActivityTest extends ShopTestBase {

    @Test
    public void opensLoginOrRegisterAndBackTwiceLeaves() throws Exception {
        WelComeActivity activity = Robolectric.setupActivity(WelComeActivity.class);
        StartApp.screenshot(activity, new File("target/welcome.png"));
        tap(activity.findViewById(R.id.bt_login));
        assertEquals(".model.login.LoginActivity", startedName(activity));
        tap(activity.findViewById(R.id.bt_regist));
        assertEquals(".model.register.RegisterActivity", startedName(activity));

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // A true return means the activity consumed the back key rather than letting the default
        // back handling finish it.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再次点击退出app", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
