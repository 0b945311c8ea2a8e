// Stand-in shop server (stubs/): the calls of added services and their payment orders.
// An order is made unpaid; only a payment notice (notifyPaid, which stands in for the payment
// service's call to the shop server and is made by tests only) makes it paid and the service bought.
package com.example.stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.example.stubserver.ShopServer.fail;
import static com.example.stubserver.ShopServer.ok;

public final class ServiceCalls {

    /** Sincere-certification packages: months, price, price a month. */
    static final double[][] PACKAGES = {{1, 30, 30}, {3, 80, 26.67}, {12, 288, 24}};
    static final double REALNAME_PRICE = 99;

    private static final List<Map<String, Object>> orders = new ArrayList<>();
    private static final Map<Integer, Long> sincereUntil = new HashMap<>();
    private static final Map<Integer, Integer> realName = new HashMap<>();
    private static int nextOrder = 1;

    private ServiceCalls() {
    }

    static void register(ShopServer s) {
        s.route("GET", "shopauth/getbysid", ServiceCalls::status);
        s.route("GET", "authtype/getAll", r -> {
            List<Map<String, Object>> types = new ArrayList<>();
            for (double[] p : PACKAGES) {
                types.add(Map.of("timelength", (int) p[0], "discountmoney", p[1], "singlemoney", p[2]));
            }
            return ok(Map.of("authTypes", types));
        });
        s.route("GET", "authtype/getRealnameAuthPrice", r -> ok(Map.of("realnameAuthPrice", REALNAME_PRICE)));
        s.route("POST", "businessOrder/shopPay", ServiceCalls::shopPay);
        s.route("POST", "businessOrder/shopRefundRealname", ServiceCalls::refund);
    }

    private static Object status(ShopServer.Req r) {
        int sid = r.i("sid");
        Long until = sincereUntil.get(sid);
        boolean sincere = until != null && until > System.currentTimeMillis();
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("sincereAuthStatus", sincere ? 1 : 0);
        e.put("sincereExpireDate", sincere ? new SimpleDateFormat("yyyy-MM-dd").format(until) + "到期" : null);
        e.put("realNameStatus", realName.getOrDefault(sid, 0));
        return ok(e);
    }

    /** An unpaid order at the server's own price, and what the Alipay or WeChat app needs to pay it. */
    private static Object shopPay(ShopServer.Req r) {
        int sid = r.i("suid");
        if (AccountCalls.shop(sid) == null) {
            return fail(200, "店铺不存在");
        }
        String paytype = r.p("paytype");
        if (!"1".equals(paytype) && !"2".equals(paytype)) {
            return fail(200, "不支持的支付方式");
        }
        double amount = -1;
        int months = 0;
        if ("1".equals(r.p("buytype"))) {
            for (double[] p : PACKAGES) {
                if ((int) p[0] == r.i("time")) {
                    amount = p[1];
                    months = (int) p[0];
                }
            }
        } else if ("2".equals(r.p("buytype"))) {
            if (realName.getOrDefault(sid, 0) != 0) {
                return fail(200, "已实名认证");
            }
            amount = REALNAME_PRICE;
        }
        if (amount < 0 || r.p("money") == null || Math.abs(Double.parseDouble(r.p("money")) - amount) > 0.001) {
            return fail(200, "订单金额不正确");
        }
        String no = String.format("S%d%06d", sid, nextOrder++);
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNo", no);
        order.put("sid", sid);
        order.put("buytype", r.p("buytype"));
        order.put("months", months);
        order.put("amount", amount);
        order.put("status", "unpaid");
        orders.add(order);
        Map<String, Object> weiXin = new LinkedHashMap<>();
        weiXin.put("appid", "wx0000000000000000");
        weiXin.put("partnerid", "1000000000");
        weiXin.put("prepayid", "wx" + no);
        weiXin.put("noncestr", Long.toHexString(System.nanoTime()));
        weiXin.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The appid, partner id and prepay id here are made-up values, and the sign is only the
        // hash code of the order number. WeChat Pay instead expects a signature over the other
        // fields made with the merchant's key, so these fields have the shape the app reads but
        // cannot start a real payment.
        weiXin.put("sign", Integer.toHexString(no.hashCode()));
        Map<String, Object> pay = new LinkedHashMap<>();
        pay.put("url", "out_trade_no=" + no + "&total_amount=" + amount + "&subject=" + ("1".equals(order.get("buytype")) ? "诚信认证" : "实名认证"));
        pay.put("weiXin", weiXin);
        return ok(Map.of("orderPay", pay));
    }

    /** The shop's newest order, or null. */
    public static synchronized Map<String, Object> lastOrder(int sid) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            if ((Integer) orders.get(i).get("sid") == sid) {
                return orders.get(i);
            }
        }
        return null;
    }

    /** The payment service's notice that an order was paid: the service it buys starts. */
    public static synchronized void notifyPaid(String orderNo) {
        for (Map<String, Object> o : orders) {
            if (o.get("orderNo").equals(orderNo) && "unpaid".equals(o.get("status"))) {
                o.put("status", "paid");
                int sid = (Integer) o.get("sid");
                if ("1".equals(o.get("buytype"))) {
                    Calendar c = Calendar.getInstance();
                    Long until = sincereUntil.get(sid);
                    if (until != null && until > c.getTimeInMillis()) {
                        c.setTimeInMillis(until);
                    }
                    c.add(Calendar.MONTH, (Integer) o.get("months"));
                    sincereUntil.put(sid, c.getTimeInMillis());
                } else {
                    realName.put(sid, 1);
                }
            }
        }
    }

    private static Object refund(ShopServer.Req r) {
        int sid = r.i("suid");
        for (Map<String, Object> o : orders) {
            if ((Integer) o.get("sid") == sid && "2".equals(o.get("buytype")) && "paid".equals(o.get("status"))) {
                o.put("status", "refunded");
                realName.put(sid, 0);
                Map<String, Object> m = ok(null);
                m.put("msg", "退款成功，实名认证已取消");
                return m;
            }
        }
        return fail(200, "没有可退款的实名认证");
    }
}
