/*
 * Drives the shop registration screen under Robolectric against the stub server. The first test
 * runs a whole sign-up: it asks for a code, reads that code back from AccountCalls, submits once
 * without and once with the agreement ticked, follows the success dialog to LoginActivity and logs
 * in there. The second test checks that a wrong code and an already registered phone are refused
 * and the form stays open. The third checks the two agreement links. Every test builds its own
 * activity through fill, so the tests share no screen state.
 */
package com.example.administrator.conveniencestore.model.register;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.StartApp;
import com.example.administrator.conveniencestore.model.login.LoginActivity;
import com.example.stubserver.AccountCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.example.administrator.conveniencestore.StartSteps.started;
import static com.example.administrator.conveniencestore.StartSteps.startedName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterActivityTest extends ShopTestBase {

    /**
     * Robolectric.setupActivity runs the activity through create, start and resume before the
     * phone is typed. The code field and the agreement box are left for the caller to fill.
     */
    private RegisterActivity fill(String phone) {
        RegisterActivity activity = Robolectric.setupActivity(RegisterActivity.class);
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        return activity;
    }

    /**
     * Writing text.equals(...) instead of the other way round means a missing toast (null) only
     * fails the check and never throws.
     */
    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newShopRegistersThenLogsInWithLastSixDigits() throws Exception {
        String phone = newPhone();
        RegisterActivity activity = fill(phone);
        tap(activity.findViewById(R.id.code_send));
        // The disabled send button is the sign that the code request has gone out, so AccountCalls
        // has a code to hand back on the next line.
        waitFor(() -> !activity.findViewById(R.id.code_send).isEnabled());
        ((EditText) activity.findViewById(R.id.code)).setText(AccountCalls.code(phone));
        // This first submit runs with the agreement box unticked, so the only expected result is
        // the reminder toast. Ticking the box before the second submit is what lets registration
        // go ahead.
        tap(activity.findViewById(R.id.submit));
        toast("请勾选用户注册协议");
        ((CheckBox) activity.findViewById(R.id.cbRegister)).setChecked(true);
        StartApp.screenshot(activity, new File("target/register.png"));
        tap(activity.findViewById(R.id.submit));

        // The success dialog shows up only after the asynchronous register call returns, hence the
        // wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString();
        // The dialog tells the new shop to log in with the last six digits of its phone as the
        // password, and the login below relies on exactly that.
        assertEquals("请进行登录（密码手机号后六位）", message);
        StartApp.screenshot(activity, new File("target/register-done.png"));
        tap(dialog.findViewById(R.id.tv_go));
        Intent toLogin = started(activity);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.code)).setText(phone.substring(phone.length() - 6));
        tap(login.findViewById(R.id.submit));
        assertEquals(".model.authentication.store.map.MapViewActivity", startedName(login));
    }

    @Test
    public void wrongCodeAndTakenPhoneAreRefused() {
        String phone = newPhone();
        RegisterActivity activity = fill(phone);
        tap(activity.findViewById(R.id.code_send));
        waitFor(() -> AccountCalls.code(phone) != null);
        // Picks a code that cannot match the issued one. If the stub issued "000000" the test
        // types "111111", otherwise "000000".
        String wrong = AccountCalls.code(phone).equals("000000") ? "111111" : "000000";
        ((EditText) activity.findViewById(R.id.code)).setText(wrong);
        ((CheckBox) activity.findViewById(R.id.cbRegister)).setChecked(true);
        tap(activity.findViewById(R.id.submit));
        toast("验证码错误");

        String taken = newPhone();
        // The phone is registered straight in the stub, so the form's next submit meets a
        // duplicate. The earlier code and the ticked box are still in place.
        AccountCalls.addShop(taken, null, "2");
        ((EditText) activity.findViewById(R.id.phone)).setText(taken);
        tap(activity.findViewById(R.id.submit));
        toast("该手机号已注册");
        // Neither refusal may start another screen or close the form.
        assertNull(shadowNext(activity));
        assertFalse(activity.isFinishing());
    }

    /**
     * getNextStartedActivity removes the intent it returns from Robolectric's queue, and it
     * returns null when nothing was started.
     */
    private static Intent shadowNext(RegisterActivity activity) {
        return org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void agreementPagesOpen() {
        RegisterActivity activity = fill("");
        tap(activity.findViewById(R.id.tvZcXy));
        // Each link starts a screen whose intent carries the local asset URL in EXTRA_URL:
        // register.html for tvZcXy and ys.html for tvYs.
        assertEquals("file:///android_asset/register.html", started(activity).getStringExtra("EXTRA_URL"));
        tap(activity.findViewById(R.id.tvYs));
        assertEquals("file:///android_asset/ys.html", started(activity).getStringExtra("EXTRA_URL"));
    }
}
