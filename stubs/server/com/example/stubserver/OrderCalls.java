// Stand-in shop server (stubs/): the calls of orders, order query, income and business analysis, the top tips
// and the shop's feedback. Keeps the orders in memory, each a map keyed by the order beans' field names, with
// its items; lists, status changes and all totals are worked out from them.
package com.example.stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static com.example.stubserver.ShopServer.fail;
import static com.example.stubserver.ShopServer.ok;

public final class OrderCalls {

    /** The platform's service fee: this share of the goods amount (transactions without freight). */
    static final double FEE_RATE = 0.05;
    /** Freight of a seeded delivery order. */
    static final double FREIGHT = 2.0;

    private static final Map<Integer, Map<String, Object>> ORDERS = new LinkedHashMap<>();
    private static final List<Map<String, Object>> FEEDBACK = new ArrayList<>();
    private static final List<String> TIPS = new ArrayList<>();
    private static final AtomicInteger NEXT_OID = new AtomicInteger(1);

    private OrderCalls() {
    }

    static void register(ShopServer s) {
        s.route("GET", "topTip/getTopTipList", r -> tips());
        s.route("GET", "user/*", ShopServer.plainPictures("user/\\d+\\.png", 80, 80, 0x90A4AE));
        s.route("GET", "goods/*", ShopServer.plainPictures("goods/\\d+\\.png", 120, 120, 0x81C784));
        s.route("POST", "clienOrder/shopOrderList", OrderCalls::shopOrderList);
        s.route("POST", "clienOrder/updateStatus", OrderCalls::updateStatus);
        s.route("POST", "clienOrder/orderItem", r -> {
            Map<String, Object> o = ORDERS.get(r.i("oid"));
            return o == null ? fail(200, "订单不存在") : ok(map("shopOrderItem", o));
        });
        s.route("POST", "feedback/addbyshop", OrderCalls::addbyshop);
        s.route("POST", "clienOrder/getClientMonthDayPort", OrderCalls::monthDays);
        s.route("POST", "clienOrder/orderListPort", OrderCalls::months);
        s.route("POST", "order/getShopOrderTotalNumAndMoney", OrderCalls::todayYesterday);
    }

    /** Test seeding: replaces the platform's top tips (none: the tip call answers a refusal). */
    public static synchronized void setTips(String... tips) {
        TIPS.clear();
        TIPS.addAll(java.util.Arrays.asList(tips));
    }

    /**
     * Test seeding: an order of the shop made at ocreatetime (ms) in status ostatus ("0".."9") for ototalprice in
     * all: one item of ototalprice - freight, delivered by the shop, freight FREIGHT (none below it). Returns oid.
     */
    public static synchronized int addOrder(int sid, long ocreatetime, String ostatus, double ototalprice) {
        int oid = NEXT_OID.getAndIncrement();
        double freight = ototalprice >= FREIGHT ? FREIGHT : 0;
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("oid", oid);
        o.put("ono", String.format("NO%08d", oid));
        o.put("sid", sid);
        o.put("uid", 1000 + oid);
        o.put("unickname", "顾客" + oid);
        o.put("upic", "user/" + oid + ".png");
        o.put("arecvname", "收货人" + oid);
        o.put("phone", "1380000" + String.format("%04d", oid % 10000));
        o.put("arecvdistrict", "东城区");
        o.put("arecvaddress", "和平路" + oid + "号");
        o.put("oisdeliver", "1");
        o.put("oisgroup", "0");
        o.put("oisvalid", "1");
        o.put("ostatus", ostatus);
        o.put("ocreatetime", ocreatetime);
        o.put("oarrivetime", ocreatetime + 3600_000L);
        o.put("ofreight", freight);
        o.put("otipprice", 0.0);
        o.put("vmoney", "0.00");
        o.put("ototalprice", round(ototalprice));
        o.put("oremarks", "");
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("oiid", oid);
        item.put("oid", oid);
        item.put("oisgname", "商品" + oid);
        item.put("oisgpic", "goods/" + oid + ".png");
        item.put("oisgnum", 1);
        item.put("oisgxprice", round(ototalprice - freight));
        item.put("oisgyprice", round(ototalprice - freight));
        item.put("sgstandard", "500g");
        items.add(item);
        o.put("orderItemList", items);
        ORDERS.put(oid, o);
        return oid;
    }

    /** The order's mutable record (test seeding may change its fields or items), or null. */
    public static synchronized Map<String, Object> order(int oid) {
        return ORDERS.get(oid);
    }

    /** The feedback and complaints the shop has sent: maps with sid, fcontent, ftime. */
    public static synchronized List<Map<String, Object>> feedback(int sid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : FEEDBACK) {
            if (f.get("sid").equals(sid)) out.add(f);
        }
        return out;
    }

    private static synchronized Object tips() {
        if (TIPS.isEmpty()) return fail(200, "暂无公告");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < TIPS.size(); i++) {
            Map<String, Object> tip = map("id", i + 1);
            tip.put("content", TIPS.get(i));
            list.add(tip);
        }
        return ok(map("list", list));
    }

    /**
     * ostatusAll "0": waiting for the shop (2 待接单); "1": accepted by the shop (3 and later); "2": every order
     * made between startDate and endDate. Newest first, page pagenum (from 1) of pagecount rows.
     */
    private static synchronized Object shopOrderList(ShopServer.Req r) throws ParseException {
        int sid = r.i("sid");
        if (AccountCalls.shop(sid) == null) return fail(200, "商家不存在");
        String all = r.p("ostatusAll");
        long from = 0, to = 0;
        if ("2".equals(all)) {
            if (r.p("startDate") == null || r.p("endDate") == null) return fail(200, "请选择日期");
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            from = f.parse(r.p("startDate")).getTime();
            to = f.parse(r.p("endDate")).getTime() + 999;
            if (from > to) return fail(200, "开始日期不能晚于结束日期");
        } else if (!"0".equals(all) && !"1".equals(all)) {
            return fail(200, "参数错误");
        }
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> o : ORDERS.values()) {
            if (!o.get("sid").equals(sid)) continue;
            int status = Integer.parseInt((String) o.get("ostatus"));
            long t = (Long) o.get("ocreatetime");
            if ("0".equals(all) ? status == 2 : "1".equals(all) ? status >= 3 : t >= from && t <= to) {
                hits.add(o);
            }
        }
        hits.sort((a, b) -> Long.compare((Long) b.get("ocreatetime"), (Long) a.get("ocreatetime")));
        int count = r.i("pagecount") > 0 ? r.i("pagecount") : 10, page = Math.max(1, r.i("pagenum"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = (page - 1) * count; i < Math.min(hits.size(), page * count); i++) {
            Map<String, Object> row = new LinkedHashMap<>(hits.get(i));
            row.remove("orderItemList");
            if (!"2".equals(all)) {
                // The day lists carry the amounts as text, the date query as numbers.
                row.put("ototalprice", money((Double) row.get("ototalprice")));
                row.put("ofreight", money((Double) row.get("ofreight")));
            }
            rows.add(row);
        }
        return ok(map("shopOrderList", rows));
    }

    /** The shop's steps only: 2 -> 3 accepted, 3 -> 4 delivered (or handed over). */
    private static synchronized Object updateStatus(ShopServer.Req r) {
        Map<String, Object> o = ORDERS.get(r.i("oid"));
        if (o == null) return fail(200, "订单不存在");
        String from = (String) o.get("ostatus"), to = r.p("ostatus");
        if (!("2".equals(from) && "3".equals(to)) && !("3".equals(from) && "4".equals(to))) {
            return fail(200, "订单状态不能修改");
        }
        o.put("ostatus", to);
        return ok(null);
    }

    private static synchronized Object addbyshop(ShopServer.Req r) {
        String content = r.p("fcontent");
        if (AccountCalls.shop(r.i("sid")) == null) return fail(200, "商家不存在");
        if (content == null || content.trim().isEmpty()) return fail(200, "请输入内容");
        Map<String, Object> f = map("sid", r.i("sid"));
        f.put("fcontent", content);
        f.put("ftime", System.currentTimeMillis());
        FEEDBACK.add(f);
        return ok(map("msg", "提交成功"));
    }

    /** Per day of the last 31 days that had paid orders, newest first; days before today are settled. */
    private static synchronized Object monthDays(ShopServer.Req r) {
        int sid = r.i("sid");
        if (AccountCalls.shop(sid) == null) return fail(200, "商家不存在");
        long today = dayStart(System.currentTimeMillis());
        Map<Long, double[]> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
        for (Map<String, Object> o : paid(sid)) {
            long day = dayStart((Long) o.get("ocreatetime"));
            if (day > today || day <= today - 31 * 86400_000L) continue;
            double[] d = days.computeIfAbsent(day, k -> new double[2]);
            d[0] += (Double) o.get("ototalprice");
            d[1] += (Double) o.get("ofreight");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Long, double[]> e : days.entrySet()) {
            double total = e.getValue()[0], freight = e.getValue()[1], business = total - freight;
            double charges = round(business * FEE_RATE), need = round(total - charges);
            Map<String, Object> row = map("id", Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(e.getKey())));
            row.put("sid", sid);
            row.put("addtime", e.getKey());
            row.put("totalmoney", round(total));
            row.put("business", money(business));
            row.put("totalfreight", round(freight));
            row.put("charges", money(charges));
            row.put("needbalance", need);
            row.put("balance", e.getKey() < today ? need : 0.0);
            list.add(row);
        }
        return ok(map("list", list));
    }

    /** The last 12 months, oldest first (the bar index is the list index): month, turnover and order count. */
    private static synchronized Object months(ShopServer.Req r) {
        int sid = r.i("sid");
        if (AccountCalls.shop(sid) == null) return fail(200, "商家不存在");
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -11);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < 12; i++, c.add(Calendar.MONTH, 1)) {
            double total = 0;
            int num = 0;
            for (Map<String, Object> o : paid(sid)) {
                Calendar t = Calendar.getInstance();
                t.setTimeInMillis((Long) o.get("ocreatetime"));
                if (t.get(Calendar.YEAR) == c.get(Calendar.YEAR) && t.get(Calendar.MONTH) == c.get(Calendar.MONTH)) {
                    total += (Double) o.get("ototalprice");
                    num++;
                }
            }
            Map<String, Object> m = map("month", c.get(Calendar.MONTH) + 1);
            m.put("totalprice", money(total));
            m.put("num", String.valueOf(num));
            list.add(m);
        }
        return ok(map("list", list));
    }

    /** Today's and yesterday's paid orders of the shop: count and takings. */
    private static synchronized Object todayYesterday(ShopServer.Req r) {
        int sid = r.i("sid");
        if (AccountCalls.shop(sid) == null) return fail(200, "商家不存在");
        long today = dayStart(System.currentTimeMillis()), yesterday = dayStart(today - 1);
        int todayNum = 0, yesterdayNum = 0;
        double todayMoney = 0, yesterdayMoney = 0;
        for (Map<String, Object> o : paid(sid)) {
            long day = dayStart((Long) o.get("ocreatetime"));
            if (day == today) {
                todayNum++;
                todayMoney += (Double) o.get("ototalprice");
            } else if (day == yesterday) {
                yesterdayNum++;
                yesterdayMoney += (Double) o.get("ototalprice");
            }
        }
        Map<String, Object> m = map("todayNum", todayNum);
        m.put("todayTotalprice", money(todayMoney));
        m.put("yesterdayNum", yesterdayNum);
        m.put("yesterdayTotalprice", money(yesterdayMoney));
        return ok(map("orderNumMoneyMap", m));
    }

    /** The shop's orders that count as takings: paid and not closed or refunded (2 to 6). */
    private static List<Map<String, Object>> paid(int sid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : ORDERS.values()) {
            int status = Integer.parseInt((String) o.get("ostatus"));
            if (o.get("sid").equals(sid) && status >= 2 && status <= 6) out.add(o);
        }
        return out;
    }

    private static long dayStart(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
