/*
 * Robolectric tests of the social chat map. Each test seeds the stub server with chat users placed
 * at metre offsets from a logged-in shop, opens SocialChatFragment in a bare FragmentActivity,
 * reaches the map page among its child fragments, and polls the AMap markers until the avatars
 * have loaded. shopAt runs first in every test because it logs the shop in, gives it coordinates
 * and stores its login answer locally before any screen opens. One test calls ChatMapModel
 * directly to check the server's radius and sex filter.
 */
package com.example.administrator.conveniencestore.model.chat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.model.chat.map.ChatMapModel;
import com.example.penglibrary.bean.GetChatUserBean;
import com.example.penglibrary.bean.Loginbean;
import com.example.penglibrary.utils.LocalDataManager;
import com.example.stubserver.AccountCalls;
import com.example.stubserver.ChatCalls;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Social chat map: the users near the shop as avatar markers on the AMap map. */
public class SocialChatFragmentTest extends ShopTestBase {

    /** 0.001 degree of latitude is about 111 m. */
    private static final double M = 0.001 / 111;

    /**
     * Ann is 200 m north and Bob 450 m south, inside the 500 m radius, while Far is 900 m north
     * and outside it; with M = 0.001/111, 200 m is 200 × 0.001/111 ≈ 0.0018 degree of latitude.
     */
    @Test
    public void mapShowsOneMarkerForEachNearbyUser() throws Exception {
        double lat = shopAt();
        String pic = picture();
        // addUser returns the user's id, which the marker snippet carries after the name and
        // "#chat".
        String ann = ChatCalls.addUser("Ann", "2", lat + 200 * M, 110, pic);
        String bob = ChatCalls.addUser("Bob", "1", lat - 450 * M, 110, pic);
        ChatCalls.addUser("Far", "1", lat + 900 * M, 110, pic);

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SocialChatFragment.newInstance()).commitNow();
        waitFor(() -> true);
        Fragment social = activity.getSupportFragmentManager().getFragments().get(0);
        // The map page is the first child fragment of the social screen, and the AMap comes from
        // its MapView.
        Fragment map = social.getChildFragmentManager().getFragments().get(0);
        AMap aMap = ((MapView) map.getView().findViewById(R.id.map)).getMap();
        // Markers appear only as the avatars load, so the wait asks for at least two rather than
        // exactly two.
        waitLong(() -> aMap.getMapScreenMarkers().size() >= 2);
        // A further 1.5 s of looper turns gives a marker for the user outside the radius time to
        // appear, so the count of two below is not read too early.
        long settle = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > settle);

        List<Marker> markers = aMap.getMapScreenMarkers();
        // The TreeSet sorts the snippets, so the check does not depend on marker order:
        // "Ann#chat…" sorts before "Bob#chat…".
        TreeSet<String> snippets = new TreeSet<>();
        for (Marker m : markers) {
            snippets.add(m.getSnippet());
        }
        assertEquals(2, markers.size());
        assertEquals("[Ann#chat" + ann + ", Bob#chat" + bob + "]", snippets.toString());

        // the device's location fix (no device here): the map moves there and draws the 500 m circle
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(110);
        fix.setErrorCode(0);
        // The location listener is a private field of the map page; it is read by reflection and
        // called directly with the made-up fix.
        Field listener = map.getClass().getDeclaredField("mAMapLocationListener");
        listener.setAccessible(true);
        ((AMapLocationListener) listener.get(map)).onLocationChanged(fix);
        // Showing the first marker's info window must still work after the fix has been handled.
        markers.get(0).showInfoWindow();
        waitFor(() -> true);
        assertTrue(markers.get(0).isInfoWindowShown());

        // Tapping the system messages tab is expected to turn its label white.
        tap(social.getView().findViewById(R.id.system_messages));
        assertEquals(Color.WHITE, ((TextView) social.getView().findViewById(R.id.system_messages_t)).getCurrentTextColor());
    }

    /**
     * Cy is 0.004 degree of longitude east, about 0.004 × 111 km × cos 20° ≈ 417 m at latitude 20
     * and less further north, so it is in range; Di is nearer but of sex "2"; Ed is 520 m north
     * and out of range.
     */
    @Test
    public void serverAnswersOnlyUsersWithin500mOfTheSex() {
        double lat = shopAt();
        String near = ChatCalls.addUser("Cy", "1", lat, 110 + 0.004, null);
        ChatCalls.addUser("Di", "2", lat, 110 + 0.002, null);
        ChatCalls.addUser("Ed", "1", lat + 520 * M, 110, null);
        // getChatUser takes longitude, latitude and sex as strings; 100 is the answer code this
        // test expects.
        GetChatUserBean men = await(new ChatMapModel().getChatUser("110", lat + "", "1"));
        assertEquals(100, men.getCode());
        assertEquals(1, men.getExtend().getChatList().size());
        assertEquals(near, men.getExtend().getChatList().get(0).getId());
        // Sex "3" is expected to return both Cy and Di, the in-range users of either sex.
        assertEquals(2, await(new ChatMapModel().getChatUser("110", lat + "", "3")).getExtend().getChatList().size());
    }

    /**
     * Gus has no sex and Hal has an empty picture path; each is still expected to get a marker.
     */
    @Test
    public void usersWithNoSexOrNoPictureGetMarkersToo() throws Exception {
        double lat = shopAt();
        ChatCalls.addUser("Gus", null, lat + 100 * M, 110, picture());
        ChatCalls.addUser("Hal", "1", lat - 100 * M, 110, "");
        Fragment map = openMap(Robolectric.buildActivity(FragmentActivity.class));
        AMap aMap = ((MapView) map.getView().findViewById(R.id.map)).getMap();
        waitLong(() -> aMap.getMapScreenMarkers().size() == 2);
    }

    /**
     * Pausing comes before the state is saved, and the saved bundle must hold the map's options;
     * once the activity is destroyed, the AMap must report no markers.
     */
    @Test
    public void mapKeepsItsStateAndIsFreedWithTheScreen() throws Exception {
        double lat = shopAt();
        ChatCalls.addUser("Ivy", "2", lat, 110, picture());
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class);
        Fragment map = openMap(screen);
        AMap aMap = ((MapView) map.getView().findViewById(R.id.map)).getMap();
        waitLong(() -> aMap.getMapScreenMarkers().size() == 1);
        screen.pause();
        Bundle state = new Bundle();
        map.onSaveInstanceState(state);
        assertTrue(state.containsKey("MAP_OPTIONS")); // the map's camera
        screen.resume().pause().stop().destroy();
        assertEquals(0, aMap.getMapScreenMarkers().size());
    }

    /** The chat screen in a started activity; returns its map page. */
    private static Fragment openMap(ActivityController<FragmentActivity> screen) {
        // setup drives the activity through create, start and resume, and then the chat fragment
        // is added with commitNow, which runs the transaction at once.
        FragmentActivity activity = screen.setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, SocialChatFragment.newInstance()).commitNow();
        waitFor(() -> true);
        Fragment social = activity.getSupportFragmentManager().getFragments().get(0);
        return social.getChildFragmentManager().getFragments().get(0);
    }

    /** A logged-in shop at a latitude of its own (110 E), so other tests' users stay far away; returns it. */
    private static double shopAt() {
        // Each shop gets latitude 20 + sid × 0.1, so sid 3 gives 20.3. Since 0.1 degree is about
        // 11 km, far beyond 500 m, users seeded for other shops never show.
        int sid = loginShop(null, "2");
        double lat = 20 + sid * 0.1;
        AccountCalls.shop(sid).put("slatitude", lat);
        AccountCalls.shop(sid).put("slongtitude", 110.0);
        Gson gson = new Gson();
        // A Gson round trip turns the stub's login answer into a Loginbean, which is saved as the
        // current login.
        LocalDataManager.getInstance().saveLoginInfo(
                gson.fromJson(gson.toJson(AccountCalls.loginAnswer(sid)), Loginbean.class));
        return lat;
    }

    /** A user's picture as a local PNG file (no image host here). */
    private static String picture() throws Exception {
        // A 40 × 40 red bitmap is written as a PNG at quality 100 into a temp file that is deleted
        // when the JVM exits, and its absolute path is passed as the picture.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(Color.RED);
        File f = File.createTempFile("pic", ".png");
        f.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getAbsolutePath();
    }

    /** waitFor with a longer time: the first Glide loads are slow on a busy machine. */
    private static void waitLong(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 30000 ms. Each pass runs the main looper's queued work and then sleeps
        // 10 ms so background loads can progress, and it fails with "timed out" once the deadline
        // has passed.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
