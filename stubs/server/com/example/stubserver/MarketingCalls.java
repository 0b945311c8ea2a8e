// Stand-in shop server (stubs/): the calls of vouchers, contacts, business SMS and ads.
// Vouchers, the users they were sent to, contacts, SMS balances and banner slots live in memory.
package com.example.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.example.stubserver.ShopServer.fail;
import static com.example.stubserver.ShopServer.ok;

public final class MarketingCalls {

    /** SMS a shop has before buying more. */
    public static final int FREE_SMS = 300;
    static final String[] SLOTS = {"零食", "饮料", "水果", "蔬菜", "粮油", "日用品", "生鲜", "酒水", "乳品", "冷冻食品", "母婴", "个护"};

    private static final Map<Integer, Map<String, Object>> vouchers = new LinkedHashMap<>();
    private static final Map<Integer, Set<String>> voucherUsers = new HashMap<>();
    private static final Map<Integer, Map<String, Object>> linkmen = new LinkedHashMap<>();
    private static final Map<Integer, Integer> smsLeft = new HashMap<>();
    private static int nextVid = 1;
    private static int nextLid = 1;

    private MarketingCalls() {
    }

    static void register(ShopServer s) {
        s.route("GET", "voucher/getAllBySid", MarketingCalls::vouchers);
        s.route("POST", "voucher/add", MarketingCalls::addVoucher);
        s.route("POST", "voucher/delByVid", MarketingCalls::delVoucher);
        s.route("POST", "voucheruser/sendVoucherToUsers", MarketingCalls::sendVoucher);
        s.route("GET", "linkman/getAllBySid", MarketingCalls::linkmen);
        s.route("POST", "linkman/add", MarketingCalls::addLinkman);
        s.route("POST", "linkman/delBylid", MarketingCalls::delLinkman);
        s.route("POST", "message/send", MarketingCalls::sendSms);
        s.route("GET", "message/getBySid", r -> ok(Map.of("message", Map.of("sid", r.i("sid"), "mnum", smsLeft(r.i("sid"))))));
        s.route("GET", "banner/listtypes", MarketingCalls::bannerSlots);
        s.route("GET", "banner/*", ShopServer.plainPictures("banner/\\d+\\.png", 300, 100, 0xBA68C8));
        s.route("GET", "authtype/getBannerPrice", r -> ok(Map.of("bannerPrice", 10.0)));
    }

    public static synchronized int smsLeft(int sid) {
        return smsLeft.getOrDefault(sid, FREE_SMS);
    }

    /** Counters follow the clock: copies of an ended voucher that nobody took count as overdue. */
    private static void age(Map<String, Object> v) {
        if ((Long) v.get("vendtime") < System.currentTimeMillis() && (Integer) v.get("vtotalnum") > 0) {
            v.put("voverduenum", (Integer) v.get("voverduenum") + (Integer) v.get("vtotalnum"));
            v.put("vtotalnum", 0);
        }
    }

    private static Object vouchers(ShopServer.Req r) {
        int sid = r.i("sid");
        int page = Math.max(1, r.i("pagenum"));
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> v : vouchers.values()) {
            if ((Integer) v.get("sid") == sid && (Integer) v.get("visvalid") == 1) {
                age(v);
                mine.add(0, v);
            }
        }
        int from = Math.min(mine.size(), (page - 1) * 16);
        return ok(Map.of("vouchers", new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + 16)))));
    }

    private static Object addVoucher(ShopServer.Req r) throws Exception {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        double money;
        double condition;
        long start;
        long end;
        try {
            money = Double.parseDouble(r.p("vmoney"));
            condition = Double.parseDouble(r.p("vcondition"));
            start = df.parse(r.p("starttime")).getTime();
            end = df.parse(r.p("overtime")).getTime();
        } catch (Exception e) {
            return fail(200, "参数错误");
        }
        int total = r.i("vtotalnum");
        if (AccountCalls.shop(r.i("sid")) == null) {
            return fail(200, "店铺不存在");
        }
        if (money <= 0 || total <= 0 || condition <= money) {
            return fail(200, "金额、满额或张数不正确");
        }
        if (end <= start) {
            return fail(200, "开始日期不能晚于结束日期");
        }
        Map<String, Object> v = new LinkedHashMap<>();
        int vid = nextVid++;
        v.put("vid", vid);
        v.put("sid", r.i("sid"));
        v.put("vmoney", money);
        v.put("vcondition", condition);
        v.put("vtotalnum", total);
        v.put("voverduenum", 0);
        v.put("vtakednum", 0);
        v.put("vconsumenum", 0);
        v.put("vstatime", start);
        v.put("vendtime", end);
        v.put("visvalid", 1);
        v.put("adddate", System.currentTimeMillis());
        vouchers.put(vid, v);
        return ok(null);
    }

    private static Object delVoucher(ShopServer.Req r) {
        Map<String, Object> v = vouchers.get(r.i("vid"));
        if (v == null || (Integer) v.get("visvalid") != 1) {
            return fail(200, "代金券不存在");
        }
        v.put("visvalid", 0);
        Map<String, Object> m = ok(null);
        m.put("msg", "删除成功");
        return m;
    }

    /** Sends one copy to each named user that has none yet, in random order, while copies remain. */
    private static Object sendVoucher(ShopServer.Req r) {
        Map<String, Object> v = vouchers.get(r.i("vid"));
        if (v == null || (Integer) v.get("visvalid") != 1 || (Integer) v.get("sid") != r.i("sid")) {
            return fail(200, "代金券不存在");
        }
        age(v);
        if ((Long) v.get("vendtime") < System.currentTimeMillis()) {
            return fail(200, "代金券已过期");
        }
        Set<String> given = voucherUsers.computeIfAbsent(r.i("vid"), k -> new HashSet<>());
        List<String> users = new ArrayList<>();
        for (String uid : new LinkedHashSet<>(List.of(String.valueOf(r.p("uids")).split(":")))) {
            if (!uid.trim().isEmpty() && !"null".equals(uid) && !given.contains(uid.trim())) {
                users.add(uid.trim());
            }
        }
        if (users.isEmpty()) {
            return fail(200, "没有可发送的用户");
        }
        int left = (Integer) v.get("vtotalnum");
        if (left == 0) {
            return fail(200, "代金券已发完");
        }
        Collections.shuffle(users);
        int count = Math.min(left, users.size());
        given.addAll(users.subList(0, count));
        v.put("vtotalnum", left - count);
        v.put("vtakednum", (Integer) v.get("vtakednum") + count);
        return ok(Map.of("sendCount", count));
    }

    private static Object linkmen(ShopServer.Req r) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> l : linkmen.values()) {
            if ((Integer) l.get("sid") == r.i("sid")) {
                mine.add(l);
            }
        }
        return ok(Map.of("linkmen", mine));
    }

    private static Object addLinkman(ShopServer.Req r) {
        String name = r.p("name") == null ? "" : r.p("name").trim();
        String phone = r.p("phone") == null ? "" : r.p("phone").replaceAll("[\\s-]", "");
        if (name.isEmpty() || !phone.matches("\\d{5,20}")) {
            return fail(200, "姓名或电话不正确");
        }
        for (Map<String, Object> l : linkmen.values()) {
            if ((Integer) l.get("sid") == r.i("sid") && phone.equals(l.get("lphone"))) {
                return fail(200, "该联系人已存在");
            }
        }
        Map<String, Object> l = new LinkedHashMap<>();
        int lid = nextLid++;
        l.put("lid", lid);
        l.put("sid", r.i("sid"));
        l.put("lname", name);
        l.put("lphone", phone);
        linkmen.put(lid, l);
        return ok(null);
    }

    private static Object delLinkman(ShopServer.Req r) {
        if (linkmen.remove(r.i("lid")) == null) {
            return fail(200, "联系人不存在");
        }
        Map<String, Object> m = ok(null);
        m.put("msg", "删除成功");
        return m;
    }

    /** Stands in for the SMS gateway: counts one message per distinct phone against the balance. */
    private static Object sendSms(ShopServer.Req r) {
        int sid = r.i("sid");
        Set<String> phones = new LinkedHashSet<>();
        for (String p : String.valueOf(r.p("phonestr")).split(":")) {
            if (p.matches("\\d{5,20}")) {
                phones.add(p);
            }
        }
        if (r.p("context") == null || r.p("context").trim().isEmpty() || phones.isEmpty()) {
            return fail(200, "短信内容或号码为空");
        }
        int left = smsLeft(sid);
        if (phones.size() > left) {
            return fail(200, "短信余额不足");
        }
        smsLeft.put(sid, left - phones.size());
        return ok(Map.of("msg", "发送成功，共" + phones.size() + "条"));
    }

    /** Banner slots, 10 a page; no call here buys one, so none has an expiry yet. */
    private static Object bannerSlots(ShopServer.Req r) {
        int page = Math.max(1, r.i("pagenum"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = (page - 1) * 10; i < Math.min(SLOTS.length, page * 10); i++) {
            int adtype = i + 2;
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("bannerpic", "banner/" + adtype + ".png");
            b.put("bannername", SLOTS[i]);
            b.put("expiredate", "未购买");
            b.put("adtype", adtype);
            list.add(b);
        }
        return ok(Map.of("banners", list));
    }
}
