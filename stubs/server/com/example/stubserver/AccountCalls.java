// Stand-in shop server (stubs/): the account calls of UserApi (codes, register, log in, password,
// the shop record). Keeps the shops in memory; each shop is a map keyed by Loginbean's ShopBean fields.
package com.example.stubserver;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static com.example.stubserver.ShopServer.fail;
import static com.example.stubserver.ShopServer.ok;

public class AccountCalls {

    /** The rule that the app shows when a password is refused (MainActivity.SetPwdBean). */
    static final String PWD_RULE = "密码要求同时含有数字和字母，且长度要在8-16位之间！";

    private static final Map<Integer, Map<String, Object>> SHOPS = new ConcurrentHashMap<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_SID = new AtomicInteger(1);
    private static final Random RANDOM = new Random();

    /** The welcome advert: one plain picture of a solid colour, served under adpic/ by a new name each time. */
    private static final AtomicInteger NEXT_AD = new AtomicInteger(1);

    static void register(ShopServer s) {
        // a new name in each answer, so that no client shows a cached copy of an older advert
        s.route("GET", "advertise/getAllByAdtype", r -> ok(Collections.singletonMap("advertises",
                Collections.singletonList(Collections.singletonMap("adimage",
                        "/adpic/welcome-" + NEXT_AD.getAndIncrement() + ".png")))));
        s.route("GET", "adpic/*", ShopServer.plainPictures("adpic/welcome-\\d+\\.png", 90, 160, 0xFFB74D));
        s.route("GET", "shop/getcode", AccountCalls::getcode);
        s.route("GET", "shop/checkphone", r -> byPhone(r.p("phone")) == null
                ? ok(msg("该手机号可以注册")) : fail(200, "该手机号已注册"));
        s.route("POST", "shop/reg", AccountCalls::reg);
        s.route("POST", "shop/login", AccountCalls::login);
        s.route("POST", "shop/loginbytoken", AccountCalls::loginbytoken);
        s.route("POST", "shop/setpwd", AccountCalls::setpwd);
        s.route("GET", "shop/0", AccountCalls::shopInfo);
        s.route("POST", "shop/updateShopChatId", r -> {
            Map<String, Object> shop = shop(r.i("sid"));
            if (shop == null) {
                return fail(200, "商家不存在");
            }
            shop.put("chatid", r.p("chatid"));
            return ok(null);
        });
    }

    /** The shop's mutable record, or null when there is no shop with that sid. */
    public static Map<String, Object> shop(int sid) {
        return SHOPS.get(sid);
    }

    /** Test seeding: a shop with this phone, password and sauthentication ("00", "0", "1", "2", "3"); returns its sid. */
    public static int addShop(String phone, String password, String sauthentication) {
        int sid = NEXT_SID.getAndIncrement();
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("sid", sid);
        shop.put("sphone", phone);
        shop.put("spassword", password);
        shop.put("stoken", UUID.randomUUID().toString());
        shop.put("sauthentication", sauthentication);
        shop.put("sregtime", System.currentTimeMillis());
        shop.put("sscore", 0.0);
        shop.put("sscorenumber", 0);
        SHOPS.put(sid, shop);
        return sid;
    }

    /** The code last issued by shop/getcode for this phone (what the SMS would carry), or null. */
    public static String code(String phone) {
        return CODES.get(phone);
    }

    /** The Loginbean answer for a shop: {code:100, msg, extend:{shop, JSESSIONID}}. */
    public static Map<String, Object> loginAnswer(int sid) {
        Map<String, Object> extend = new LinkedHashMap<>();
        extend.put("shop", shop(sid));
        extend.put("JSESSIONID", UUID.randomUUID().toString().replace("-", ""));
        return ok(extend);
    }

    static Map<String, Object> byPhone(String phone) {
        for (Map<String, Object> shop : SHOPS.values()) {
            if (phone != null && phone.equals(shop.get("sphone"))) {
                return shop;
            }
        }
        return null;
    }

    private static Map<String, Object> msg(String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("msg", msg);
        return m;
    }

    private static Object getcode(ShopServer.Req r) {
        String phone = r.p("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(200, "手机号格式不对");
        }
        if (!"login".equals(r.p("status")) && !"reg".equals(r.p("status"))) {
            return fail(200, "未知的验证码类型");
        }
        if ("login".equals(r.p("status")) && byPhone(phone) == null) {
            return fail(200, "该手机号未注册");
        }
        if ("reg".equals(r.p("status")) && byPhone(phone) != null) {
            return fail(200, "该手机号已注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        CODES.put(phone, code);
        System.out.println("stub shop server: code " + code + " for " + phone);
        return ok(null);
    }

    /** Checks a code against the one issued for the phone; a matching code is used up. */
    private static boolean takeCode(String phone, String code) {
        if (code == null || !code.equals(CODES.get(phone))) {
            return false;
        }
        CODES.remove(phone);
        return true;
    }

    private static Object reg(ShopServer.Req r) {
        String phone = r.p("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(200, "手机号格式不对");
        }
        if (byPhone(phone) != null) {
            return fail(200, "该手机号已注册");
        }
        if (!takeCode(phone, r.p("verifycode"))) {
            return fail(200, "验证码错误");
        }
        return loginAnswer(addShop(phone, phone.substring(phone.length() - 6), "00"));
    }

    private static Object login(ShopServer.Req r) {
        Map<String, Object> shop = byPhone(r.p("phone"));
        if (shop == null) {
            return fail(200, "该手机号未注册");
        }
        if (r.p("verifycode") != null) {
            if (!takeCode(r.p("phone"), r.p("verifycode"))) {
                return fail(200, "验证码错误");
            }
        } else if (r.p("password") == null || !r.p("password").equals(shop.get("spassword"))) {
            return fail(200, "密码错误");
        }
        shop.put("stoken", UUID.randomUUID().toString());
        return loginAnswer((Integer) shop.get("sid"));
    }

    private static Object loginbytoken(ShopServer.Req r) {
        String token = r.p("token");
        for (Map<String, Object> shop : SHOPS.values()) {
            if (token != null && token.equals(shop.get("stoken"))) {
                return loginAnswer((Integer) shop.get("sid"));
            }
        }
        return fail(200, "登录已失效，请重新登录");
    }

    private static Object setpwd(ShopServer.Req r) {
        Map<String, Object> shop = shop(r.i("sid"));
        String pwd = r.p("pwd");
        if (shop == null) {
            return fail(200, "商家不存在");
        }
        if (r.p("pwdold") != null && !r.p("pwdold").equals(shop.get("spassword"))) {
            return fail(200, "原密码错误");
        }
        if (pwd == null || !pwd.matches("(?=.*[A-Za-z])(?=.*\\d)\\S{8,16}")) {
            return fail(200, PWD_RULE);
        }
        if (r.p("pwd2") != null && !r.p("pwd2").equals(pwd)) {
            return fail(200, "两次输入的密码不一致");
        }
        shop.put("spassword", pwd);
        return ok(msg("设置成功"));
    }

    /** GET shop/0?sid= : the shop with its score grade (ShopsBean / ShopManasBean). */
    private static Object shopInfo(ShopServer.Req r) {
        Map<String, Object> shop = shop(r.i("sid"));
        if (shop == null) {
            return fail(200, "商家不存在");
        }
        double score = ((Number) shop.get("sscore")).doubleValue();
        Map<String, Object> extend = new LinkedHashMap<>();
        extend.put("shop", shop);
        extend.put("scoreGrade", ((Number) shop.get("sscorenumber")).intValue() == 0 ? "暂无评分"
                : score >= 4.5 ? "优秀" : score >= 3.5 ? "良好" : score >= 2.5 ? "一般" : "较差");
        return ok(extend);
    }
}
