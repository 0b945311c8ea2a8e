/*
 * Robolectric tests of where LoginActivity sends a shop after login. Each test adds a stub shop
 * with a phone, an optional password and a state code, and then checks the next activity. State
 * "2" opens MainActivity and stores the login info, "0" opens authentication with a type, and "1",
 * logged in by SMS code, opens the check screen. login fills in the phone and the code field,
 * which holds the password or the SMS code depending on the mode.
 */
package com.example.administrator.conveniencestore.model.login;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.StartApp;
import com.example.penglibrary.utils.LocalDataManager;
import com.example.stubserver.AccountCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.example.administrator.conveniencestore.StartSteps.started;
import static com.example.administrator.conveniencestore.StartSteps.startedName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginActivityTest extends ShopTestBase {

    /**
     * setupActivity creates, starts and resumes the screen before the fields are filled.
     */
    private LoginActivity login(String phone, String secret) {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.code)).setText(secret);
        return activity;
    }

    @Test
    public void byPasswordRoutesByState() throws Exception {
        String phone = newPhone();
        AccountCalls.addShop(phone, "abc12345", "2");
        LoginActivity activity = login(phone, "wrong123");
        StartApp.screenshot(activity, new File("target/login.png"));
        // A wrong password shows the toast and keeps the screen open.
        tap(activity.findViewById(R.id.submit));
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.code)).setText("abc12345");
        tap(activity.findViewById(R.id.submit));
        // The right password opens MainActivity, finishes the login screen and stores the shop's
        // phone in the local login info.
        assertEquals(".MainActivity", startedName(activity));
        assertTrue(activity.isFinishing());
        assertEquals(phone, LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSphone());
    }

    @Test
    public void unauthenticatedShopOpensAuthenticationWithItsType() {
        String phone = newPhone();
        AccountCalls.addShop(phone, "abc12345", "0");
        LoginActivity activity = login(phone, "abc12345");
        tap(activity.findViewById(R.id.submit));
        Intent next = started(activity);
        assertEquals(".model.authentication.authentication.AuthenticationActivity", next.getComponent().getShortClassName());
        // State "0" opens authentication and must pass a type extra.
        assertNotNull(next.getStringExtra("type"));
    }

    @Test
    public void byCodeRoutesByState() throws Exception {
        String phone = newPhone();
        AccountCalls.addShop(phone, null, "1");
        LoginActivity activity = login(phone, "");
        Button send = activity.findViewById(R.id.code_send);
        // The send button is hidden in password mode; the change button switches to code mode and
        // then offers password login instead.
        assertEquals(View.GONE, send.getVisibility());
        tap(activity.findViewById(R.id.change));
        assertEquals(View.VISIBLE, send.getVisibility());
        assertEquals("账号密码登录", ((TextView) activity.findViewById(R.id.change)).getText().toString());
        tap(send);
        // Sending disables the button, which the wait uses to tell that the code was requested.
        waitFor(() -> !send.isEnabled());
        StartApp.screenshot(activity, new File("target/login-code.png"));

        ((EditText) activity.findViewById(R.id.code)).setText(AccountCalls.code(phone));
        // AccountCalls.code supplies the code the stub issued for this phone.
        tap(activity.findViewById(R.id.submit));
        // A shop in state "1" goes on to the check screen.
        assertEquals(".model.authentication.check.CheckActivity", startedName(activity));
    }
}
