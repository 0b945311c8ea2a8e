// Stand-in shop server (stubs/): the calls of store authentication: shop/update with flag "a" (the store's name,
// address and place on the map) and flag "b" (the authentication documents, multipart; the pictures are kept and
// served under /authpic/, and the shop goes to "1", in review).
package com.example.stubserver;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static com.example.stubserver.ShopServer.fail;
import static com.example.stubserver.ShopServer.ok;

final class AuthCalls {

    /** Multipart file part -> the shop field that keeps the picture's path. */
    private static final String[][] PICTURES = {{"pic_scardfront", "scardfront"}, {"pic_scardback", "scardback"},
            {"pic_slicensepic", "slicensepic"}, {"pic_wxpaypic", "wxpaypic"}, {"pic_alipaypic", "alipaypic"}};
    private static final String[] TEXTS = {"srealname", "sbanktype", "sbankaccountno", "slicensecode"};

    /** Saved pictures by path ("/authpic/..."), the path the app appends to its image host. */
    private static final Map<String, byte[]> PICS = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_PIC = new AtomicInteger(1);

    private AuthCalls() {
    }

    static void register(ShopServer s) {
        s.route("POST", "shop/update", AuthCalls::update);
        try {
            // the pictures are bytes, not JSON: served by a context of their own
            java.lang.reflect.Field f = ShopServer.class.getDeclaredField("server");
            f.setAccessible(true);
            ((HttpServer) f.get(s)).createContext("/authpic/", ex -> {
                byte[] pic = PICS.get(ex.getRequestURI().getPath());
                ex.getResponseHeaders().set("Content-Type", "image/jpeg");
                ex.sendResponseHeaders(pic == null ? 404 : 200, pic == null ? -1 : pic.length);
                try (OutputStream os = ex.getResponseBody()) {
                    if (pic != null) {
                        os.write(pic);
                    }
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object update(ShopServer.Req r) {
        if ("a".equals(r.p("flag"))) {
            return storeInfo(r);
        }
        if (!"b".equals(r.p("flag"))) {
            return null;
        }
        Map<String, Object> shop = AccountCalls.shop(r.i("sid"));
        if (shop == null) {
            return fail(200, "店铺不存在");
        }
        // every document is needed: sent now or kept from before
        for (String[] p : PICTURES) {
            if (r.file(p[0]) == null && shop.get(p[1]) == null) {
                return fail(200, "缺少图片 " + p[0]);
            }
        }
        for (String t : TEXTS) {
            if (r.p(t) == null || r.p(t).trim().isEmpty()) {
                return fail(200, "缺少 " + t);
            }
        }
        String account = r.p("sbankaccountno");
        if (!account.matches("\\d{12,19}")) {
            return fail(200, "银行卡帐号有误");
        }
        for (String[] p : PICTURES) {
            byte[] bytes = r.file(p[0]);
            if (bytes != null) {
                String path = "/authpic/" + shop.get("sid") + "/" + NEXT_PIC.getAndIncrement() + ".jpg";
                PICS.put(path, bytes);
                shop.put(p[1], path);
            }
        }
        for (String t : TEXTS) {
            shop.put(t, r.p(t).trim());
        }
        shop.put("sauthentication", "1");
        shop.remove("sauthfailreason");
        Map<String, Object> extend = new java.util.LinkedHashMap<>();
        extend.put("shop", shop);
        return ok(extend);
    }

    private static Object storeInfo(ShopServer.Req r) {
        Map<String, Object> shop = AccountCalls.shop(r.i("sid"));
        if (shop == null) {
            return fail(200, "店铺不存在");
        }
        String name = r.p("sname"), address = r.p("saddress");
        double lng, lat;
        try {
            lng = Double.parseDouble(r.p("slongtitude"));
            lat = Double.parseDouble(r.p("slatitude"));
        } catch (RuntimeException e) {
            return fail(200, "位置有误");
        }
        if (name == null || name.trim().isEmpty() || address == null || address.trim().isEmpty()
                || Math.abs(lat) > 90 || Math.abs(lng) > 180) {
            return fail(200, "请填写店铺名称、地址和位置");
        }
        shop.put("sname", name.trim());
        shop.put("saddress", address.trim());
        shop.put("slongtitude", lng);
        shop.put("slatitude", lat);
        if ("00".equals(shop.get("sauthentication"))) {
            shop.put("sauthentication", "0");
        }
        Map<String, Object> extend = new java.util.LinkedHashMap<>();
        extend.put("shop", shop);
        return ok(extend);
    }
}
