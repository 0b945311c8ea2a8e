/*
 * Checks where the splash activity sends the user. With no saved login it opens the welcome
 * screen. With a saved login it routes by the shop's state without asking and saves the shop data
 * it fetched. A token that no longer matches the server's sends the user back to welcome. Server
 * records are changed before setupActivity, and the started activity is already known when
 * setupActivity returns.
 */
package com.example.administrator.conveniencestore.model.one;

import android.os.Looper;
import android.widget.ImageView;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.StartApp;
import com.example.penglibrary.utils.LocalDataManager;
import com.example.stubserver.AccountCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import static com.example.administrator.conveniencestore.StartSteps.startedName;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelComeOneActivityTest extends ShopTestBase {

    @Test
    public void withNoSavedLoginOpensWelcome() throws Exception {
        LocalDataManager.getInstance().clearLoginInfo();
        WelComeOneActivity activity = Robolectric.setupActivity(WelComeOneActivity.class);
        assertEquals(".model.welcome.WelComeActivity", startedName(activity));
        // the welcome advert from the server becomes the splash's background
        ImageView bg = activity.findViewById(R.id.bg);
        // Taken once here only to lay the views out, so the ImageView has a size before the image
        // is awaited; the second screenshot overwrites this file once the image is in.
        StartApp.screenshot(activity, new File("target/splash.png")); // lays the screen out
        // Each poll runs one 16 ms frame of the main looper and then checks whether a drawable has
        // been set.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // a frame: Glide waits for the view's size
            return bg.getDrawable() != null;
        });
        StartApp.screenshot(activity, new File("target/splash.png"));
    }

    @Test
    public void withSavedLoginRoutesByStateWithoutAsking() {
        // Each pair is a shop state and the activity name it must start; states "1" and "3" both
        // lead to the check screen.
        String[][] routes = {{"00", ".model.authentication.store.map.MapViewActivity"},
                {"0", ".model.authentication.authentication.AuthenticationActivity"},
                {"1", ".model.authentication.check.CheckActivity"},
                {"2", ".MainActivity"},
                {"3", ".model.authentication.check.CheckActivity"}};
        for (String[] route : routes) {
            // Logs in a shop with the state under test and keeps its id, so the server record can
            // be edited below.
            int sid = loginShop("abc12345", route[0]);
            // The name is changed on the server after login, so the saved-name check below can
            // only pass if the splash fetched fresh shop data.
            AccountCalls.shop(sid).put("sname", "店" + sid);
            WelComeOneActivity activity = Robolectric.setupActivity(WelComeOneActivity.class);
            assertEquals(route[1], startedName(activity));
            // Routing alone is not enough: the splash must also finish itself.
            assertTrue(activity.isFinishing());
            // the answer is saved
            assertEquals("店" + sid, LocalDataManager.getInstance().getLoginInfo().getExtend().getShop().getSname());
        }
    }

    @Test
    public void staleTokenGoesBackToWelcome() {
        int sid = loginShop("abc12345", "2");
        // Replacing the server's token makes the saved one stale; even with state "2", which
        // otherwise leads to the main screen, the user must land on welcome.
        AccountCalls.shop(sid).put("stoken", "another");
        WelComeOneActivity activity = Robolectric.setupActivity(WelComeOneActivity.class);
        assertEquals(".model.welcome.WelComeActivity", startedName(activity));
    }
}
