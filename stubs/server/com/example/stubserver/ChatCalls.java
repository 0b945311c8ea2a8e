// Stand-in shop server (stubs/): the calls of nearby users for the chat map and voucher sending.
// Keeps the app users in memory with their positions; shop/getChatUser answers those within RADIUS_M
// of the given point (sex "1" male, "2" female, anything else both).
package com.example.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static com.example.stubserver.ShopServer.fail;
import static com.example.stubserver.ShopServer.ok;

public final class ChatCalls {

    /** The radius of "nearby", as the map's circle draws it. */
    static final double RADIUS_M = 500;

    private static final List<Map<String, Object>> USERS = new CopyOnWriteArrayList<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private ChatCalls() {
    }

    static void register(ShopServer s) {
        s.route("POST", "shop/getChatUser", ChatCalls::getChatUser);
    }

    /** Test seeding: an app user at this point (sex "1" male, "2" female); returns its id. */
    public static String addUser(String name, String sex, double latitude, double longtitude, String pic) {
        String id = String.valueOf(NEXT_ID.getAndIncrement());
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", id);
        u.put("latitude", latitude);
        u.put("longtitude", longtitude);
        u.put("pic", pic);
        u.put("name", name);
        u.put("chatId", "chat" + id);
        u.put("sex", sex);
        USERS.add(u);
        return id;
    }

    private static Object getChatUser(ShopServer.Req r) {
        double lng;
        double lat;
        try {
            lng = Double.parseDouble(r.p("slongtitude").trim());
            lat = Double.parseDouble(r.p("slatitude").trim());
        } catch (RuntimeException e) {
            return fail(200, "位置无效");
        }
        String sex = r.p("sex");
        List<Map<String, Object>> near = new ArrayList<>();
        for (Map<String, Object> u : USERS) {
            if (("1".equals(sex) || "2".equals(sex)) && !sex.equals(u.get("sex"))) {
                continue;
            }
            if (meters(lat, lng, (Double) u.get("latitude"), (Double) u.get("longtitude")) <= RADIUS_M) {
                near.add(u);
            }
        }
        Map<String, Object> extend = new LinkedHashMap<>();
        extend.put("chatList", near);
        return ok(extend);
    }

    /** Great-circle distance in metres (haversine). */
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
