/*
 * Exercises the settings screen: the version check and APK download, the version call itself, and
 * the rows that open other screens or log out. The screen is built through Class.forName, and when
 * that throws ClassNotFoundException, Assume marks the test as skipped. StoreCalls.versionCode is
 * static and shared across tests, so one test lowers it and the @After method puts it back to 2.
 */
package com.example.administrator.conveniencestore.model.supermarket.install;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.penglibrary.UserApi;
import com.example.penglibrary.utils.LocalDataManager;
import com.example.stubserver.StoreCalls;
import com.valvivo.library.net.RxService;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** InstallActivity enters the build with MapViewActivity (issue 12) and WelComeActivity (issue 13); until then skipped. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstallActivityTest extends ShopTestBase {

    private static final String PKG = "com.example.administrator.conveniencestore.model.";

    private static Activity open() {
        try {
            // Loading the class by name keeps this test free of a compile-time reference to the
            // activity.
            return Robolectric.buildActivity(Class.forName(PKG + "supermarket.install.InstallActivity")
                    .asSubclass(Activity.class)).setup().get();
        } catch (ClassNotFoundException e) {
            Assume.assumeNoException("InstallActivity is still out of the build", e);
            return null;
        }
    }

    private static String opens(Activity a, int id) {
        tap(a.findViewById(id));
        waitFor(() -> true);
        Intent next = shadowOf(a).getNextStartedActivity();
        // Returns the class name of the screen a tap started, or null when the tap started
        // nothing.
        return next == null ? null : next.getComponent().getClassName();
    }

    @After
    public void offerVersion2() {
        // Undoes the value that sameVersionIsNotOffered sets, so later tests see version 2 again.
        StoreCalls.versionCode = 2;
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() {
        loginShop("abc12345", "2");
        Activity a = open();
        tap(a.findViewById(R.id.llVersionUp));
        // A newer version shows a confirm dialog. Its positive button starts the download, after
        // which an install intent is fired.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file must have exactly the length of target/resources.ap_.
        assertEquals(new File("target/resources.ap_").length(), new File(install.getData().getPath()).length());
    }

    @Test
    public void sameVersionIsNotOffered() {
        loginShop("abc12345", "2");
        // With version 1, the check answers that this is the latest version and no dialog opens.
        StoreCalls.versionCode = 1;
        Activity a = open();
        tap(a.findViewById(R.id.llVersionUp));
        waitFor(() -> "当前是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        Dialog latest = ShadowDialog.getLatestDialog();
        assertNull(latest);
    }

    @Test
    public void versionCodeIsSentToShop0() {
        // Calls the UserApi shop endpoint directly with id "1" and only checks that an answer
        // comes back.
        assertNotNull(await(RxService.createApi(UserApi.class).shop("1")));
    }

    @Test
    public void rowsOpenTheirScreensAndLogoutClearsTheLogin() {
        loginShop(null, "2");
        Activity a = open();
        // A login made without a password hides the change-password row, while the second login
        // below, made with one, shows it.
        assertEquals(View.GONE, a.findViewById(R.id.ll_ed_mm).getVisibility());
        assertEquals(PKG + "supermarket.install.code.CodeActivity", opens(a, R.id.ll_sk));
        assertEquals(PKG + "supermarket.install.complaint.ComplaintActivity", opens(a, R.id.ll_help));
        assertEquals(PKG + "authentication.store.map.MapViewActivity", opens(a, R.id.ll_modify));

        loginShop("abc12345", "2");
        Activity b = open();
        assertEquals(View.VISIBLE, b.findViewById(R.id.ll_ed_mm).getVisibility());
        assertEquals(PKG + "supermarket.install.password.ChangePasswordActivity", opens(b, R.id.ll_ed_mm));
        assertEquals(PKG + "welcome.WelComeActivity", opens(b, R.id.tv_logout));
        // Logging out opens the welcome screen and removes the stored login.
        assertNull(LocalDataManager.getInstance().getLoginInfo());
    }
}
