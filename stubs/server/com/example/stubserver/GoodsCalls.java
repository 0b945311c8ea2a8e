// Stand-in shop server (stubs/): the calls of goods categories, shop goods and the catalogue.
// A small category tree and catalogue are seeded below; each shop's goods are kept in memory.
package com.example.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static com.example.stubserver.ShopServer.fail;
import static com.example.stubserver.ShopServer.ok;

public final class GoodsCalls {

    /** gtid, gtparentid, gtname: two levels. */
    private static final String[][] TYPES = {
            {"1", "0", "食品"}, {"2", "0", "饮料"}, {"3", "0", "日用品"},
            {"11", "1", "零食"}, {"12", "1", "方便面"},
            {"21", "2", "饮用水"}, {"22", "2", "碳酸饮料"}, {"23", "2", "茶饮料"},
            {"31", "3", "纸品"}, {"32", "3", "洗护"},
    };
    /** Catalogue: gtid (level 2), gname, gintroduction, gstandard, gprice. gid is the row number + 1. */
    private static final String[][] CATALOGUE = {
            {"11", "乐事薯片原味", "香脆薯片", "70g", "6.5"}, {"11", "奥利奥夹心饼干", "巧克力夹心", "97g", "5.9"},
            {"12", "康师傅红烧牛肉面", "经典口味", "105g", "4.5"}, {"12", "统一老坛酸菜面", "酸爽开胃", "121g", "4.5"},
            {"21", "农夫山泉天然水", "饮用天然水", "550ml", "2"}, {"21", "怡宝纯净水", "饮用纯净水", "555ml", "2"},
            {"21", "百岁山矿泉水", "天然矿泉水", "570ml", "3"}, {"21", "娃哈哈纯净水", "饮用纯净水", "596ml", "1.5"},
            {"21", "景田纯净水", "饮用纯净水", "560ml", "2"}, {"21", "农夫山泉大桶水", "饮用天然水", "4L", "8"},
            {"21", "怡宝大桶水", "饮用纯净水", "4.5L", "9"}, {"21", "昆仑山雪山矿泉水", "天然矿泉水", "510ml", "5"},
            {"21", "依云矿泉水", "天然矿泉水", "500ml", "10"}, {"22", "可口可乐", "碳酸饮料", "330ml", "3"},
            {"22", "百事可乐", "碳酸饮料", "330ml", "3"}, {"22", "雪碧", "柠檬味汽水", "330ml", "3"},
            {"22", "芬达橙味汽水", "橙味汽水", "330ml", "3"}, {"22", "元气森林苏打气泡水", "无糖气泡水", "480ml", "5.5"},
            {"23", "康师傅冰红茶", "柠檬红茶", "500ml", "3"}, {"23", "统一绿茶", "茉莉绿茶", "500ml", "3"},
            {"23", "东方树叶乌龙茶", "无糖茶", "500ml", "5"}, {"23", "王老吉凉茶", "草本植物", "310ml", "4"},
            {"31", "维达抽纸", "三层120抽", "3包", "9.9"}, {"31", "清风卷纸", "四层", "10卷", "19.9"},
            {"32", "海飞丝洗发水", "去屑", "200ml", "29.9"},
    };

    private static final Map<Integer, Map<String, Object>> SHOP_GOODS = new LinkedHashMap<>();
    private static final AtomicInteger NEXT_SGID = new AtomicInteger(1);
    /** The goods pictures the app uploaded, by the name that the answer gave ("shopgoods/..."). */
    private static final Map<String, byte[]> PICS = new java.util.concurrent.ConcurrentHashMap<>();

    private GoodsCalls() {
    }

    static void register(ShopServer s) {
        s.route("GET", "goodstype/listbyparentid", r -> ok(types("goods_Types", r.i("parent_id"), 0)));
        s.route("GET", "goodstype/listbyparentidsid", r -> ok(types("goods_Types", r.i("parent_id"), r.i("sid"))));
        s.route("POST", "goods/getbycode", r -> {
            for (int gid = 1; gid <= CATALOGUE.length; gid++) {
                if (barcode(gid).equals(r.p("barcode"))) {
                    return ok(catalogueRow(gid));
                }
            }
            return fail(200, "未查询到该商品");
        });
        s.route("GET", "goods/listbykeyword", GoodsCalls::listbykeyword);
        s.route("GET", "shopgoods/listbysidandgtid", GoodsCalls::listbysidandgtid);
        s.route("GET", "shopgoods/0", r -> {
            Map<String, Object> g = SHOP_GOODS.get(r.i("sgid"));
            if (g == null) {
                return fail(200, "商品不存在");
            }
            Map<String, Object> extend = new LinkedHashMap<>();
            extend.put("sgkind", g.get("sgkind"));
            extend.put("sgtname", g.get("sgtname"));
            extend.put("shopGoods", g);
            return ok(extend);
        });
        // The app sends no sid with a delete, so the sgid alone says which goods go.
        s.route("DELETE", "shopgoods/0", r -> SHOP_GOODS.remove(r.i("sgid")) == null
                ? fail(200, "商品不存在") : ok(null));
        s.route("POST", "shopgoods/save", GoodsCalls::save);
        s.route("GET", "shopgoods/*", r -> PICS.get(r.path));
        // catalogue pictures (main and two details), category icons and category banners
        s.route("GET", "goodsimg/*", ShopServer.plainPictures("goodsimg/g\\d+(_[12])?\\.png", 120, 120, 0x81C784));
        s.route("GET", "goodstype/*", ShopServer.plainPictures("goodstype/\\d+\\.png", 80, 80, 0x64B5F6));
        s.route("GET", "goodstype/*", ShopServer.plainPictures("goodstype/banner\\d+\\.png", 300, 100, 0x4DB6AC));
    }

    /** The catalogue barcode of a goods id (what a scan of its package reads). */
    public static String barcode(int gid) {
        return String.format("692000000%04d", gid);
    }

    /** Test seeding: goods of a shop in a level-2 category with status "0", "1" or "2"; returns its sgid. */
    public static int addShopGoods(int sid, int gtid, String sgname, String sgstatus) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("sid", sid);
        g.put("gtid", gtid);
        g.put("sgname", sgname);
        g.put("sgintroduction", sgname);
        g.put("sgstandard", "1件");
        g.put("sgxprice", 1.0);
        g.put("sgyprice", 1.5);
        g.put("sgdiscount", "0");
        g.put("sgisgroup", "0");
        g.put("sggroupprice", 0.0);
        g.put("sgstatus", sgstatus);
        return put(g);
    }

    /** A shop's goods record (mutable), or null. */
    public static Map<String, Object> shopGoods(int sgid) {
        return SHOP_GOODS.get(sgid);
    }

    private static int put(Map<String, Object> g) {
        int sgid = NEXT_SGID.getAndIncrement();
        g.put("sgid", sgid);
        g.put("sgcreatetime", System.currentTimeMillis());
        named(g);
        SHOP_GOODS.put(sgid, g);
        return sgid;
    }

    /** Sets sgkind/sgtname (level-1 and level-2 names) from the goods' gtid. */
    private static void named(Map<String, Object> g) {
        String[] t = type((Integer) g.get("gtid"));
        g.put("sgtname", t[2]);
        g.put("sgkind", type(Integer.parseInt(t[1]))[2]);
    }

    private static String[] type(int gtid) {
        for (String[] t : TYPES) {
            if (Integer.parseInt(t[0]) == gtid) {
                return t;
            }
        }
        return null;
    }

    /**
     * Children of parent. With a sid (the shop's view), the top level lists only the categories
     * that hold goods of that shop.
     */
    private static Map<String, Object> types(String key, int parent, int sid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String[] t : TYPES) {
            int gtid = Integer.parseInt(t[0]);
            if (Integer.parseInt(t[1]) != parent || (sid != 0 && parent == 0 && !holdsGoods(sid, gtid))) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("gtid", gtid);
            row.put("gtparentid", parent);
            row.put("gtname", t[2]);
            row.put("gtpic", "goodstype/" + gtid + ".png");
            row.put("grecommendpic", "goodstype/banner" + gtid + ".png");
            row.put("gtstatus", "1");
            rows.add(row);
        }
        Map<String, Object> extend = new LinkedHashMap<>();
        extend.put(key, rows);
        return extend;
    }

    private static boolean holdsGoods(int sid, int topGtid) {
        for (Map<String, Object> g : SHOP_GOODS.values()) {
            if (g.get("sid").equals(sid) && type((Integer) g.get("gtid"))[1].equals(String.valueOf(topGtid))) {
                return true;
            }
        }
        return false;
    }

    /** {type, goods}: a catalogue goods with its level-1 (type) and level-2 (gtname) category names. */
    private static Map<String, Object> catalogueRow(int gid) {
        String[] c = CATALOGUE[gid - 1];
        String[] t = type(Integer.parseInt(c[0]));
        Map<String, Object> goods = new LinkedHashMap<>();
        goods.put("gid", gid);
        goods.put("gname", c[1]);
        goods.put("gintroduction", c[2]);
        goods.put("gpic", "g" + gid + ".png");
        goods.put("gstandard", c[3]);
        goods.put("gprice", Double.parseDouble(c[4]));
        goods.put("gdetailpic", "g" + gid + "_1.png:g" + gid + "_2.png");
        goods.put("gtname", t[2]);
        goods.put("gbarcode", barcode(gid));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("type", type(Integer.parseInt(t[1]))[2]);
        row.put("goods", goods);
        return row;
    }

    /** Name, introduction or category name contains the keyword; 1-based pages. */
    private static Object listbykeyword(ShopServer.Req r) {
        String word = r.p("keyword") == null ? "" : r.p("keyword").trim();
        List<Map<String, Object>> hits = new ArrayList<>();
        for (int gid = 1; gid <= CATALOGUE.length; gid++) {
            String[] c = CATALOGUE[gid - 1];
            if (c[1].contains(word) || c[2].contains(word) || type(Integer.parseInt(c[0]))[2].contains(word)) {
                hits.add(catalogueRow(gid));
            }
        }
        int size = r.i("pagesize") > 0 ? r.i("pagesize") : 10;
        int from = Math.max(0, r.i("pagenum") - 1) * size;
        Map<String, Object> extend = new LinkedHashMap<>();
        extend.put("goodsBeans", from >= hits.size() ? new ArrayList<>() : hits.subList(from, Math.min(hits.size(), from + size)));
        return ok(extend);
    }

    /** status 3 all, 1 on shelf, 2 off shelf; newest first. pagesize applies only with a pagenum. Empty: code 200. */
    private static Object listbysidandgtid(ShopServer.Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : SHOP_GOODS.values()) {
            if (g.get("sid").equals(r.i("sid")) && g.get("gtid").equals(r.i("gtid"))
                    && (r.i("status") == 3 || String.valueOf(r.i("status")).equals(g.get("sgstatus")))) {
                rows.add(0, g);
            }
        }
        if (r.i("pagenum") > 0 && r.i("pagesize") > 0) {
            int from = (r.i("pagenum") - 1) * r.i("pagesize");
            rows = from >= rows.size() ? new ArrayList<>() : rows.subList(from, Math.min(rows.size(), from + r.i("pagesize")));
        }
        if (rows.isEmpty()) {
            return fail(200, "暂无商品");
        }
        Map<String, Object> extend = new LinkedHashMap<>();
        extend.put("shopGoodsList", rows);
        return ok(extend);
    }

    /** flag "00": put on (1) or take off (2) the shelf. Else the editor's form: new goods, or an update by sgid. */
    private static Object save(ShopServer.Req r) {
        if (AccountCalls.shop(r.i("sid")) == null) {
            return fail(200, "商家不存在");
        }
        Map<String, Object> g = r.p("sgid") == null || r.p("sgid").isEmpty() ? null : SHOP_GOODS.get(r.i("sgid"));
        if (g != null && !g.get("sid").equals(r.i("sid"))) {
            return fail(200, "商品不存在");
        }
        if ("00".equals(r.p("flag"))) {
            if (g == null || !("1".equals(r.p("sgstatus")) || "2".equals(r.p("sgstatus")))) {
                return fail(200, "操作失败");
            }
            g.put("sgstatus", r.p("sgstatus"));
            return ok(Map.of("shopGoods", g));
        }
        if (r.p("sgid") != null && !r.p("sgid").isEmpty() && g == null) {
            return fail(200, "商品不存在");
        }
        String[] t = type(r.i("gtid"));
        if (t == null || "0".equals(t[1])) {
            return fail(200, "请选择商品品种");
        }
        if (r.p("sgname") == null || r.p("sgname").trim().isEmpty()) {
            return fail(200, "请填写商品名称");
        }
        double now;
        double old;
        double group;
        try {
            now = Double.parseDouble(r.p("sgxprice"));
            old = r.p("sgyprice") == null || r.p("sgyprice").isEmpty() ? now : Double.parseDouble(r.p("sgyprice"));
            group = "1".equals(r.p("sgisgroup")) ? Double.parseDouble(r.p("sggroupprice")) : 0.0;
        } catch (RuntimeException e) {
            return fail(200, "价格格式不正确");
        }
        boolean isNew = g == null;
        if (isNew) {
            g = new LinkedHashMap<>();
            g.put("sid", r.i("sid"));
            g.put("sgstatus", "1");
        }
        int gid = r.i("gid");
        g.put("gid", gid);
        g.put("gtid", r.i("gtid"));
        g.put("sgname", r.p("sgname").trim());
        g.put("sgintroduction", r.p("sgintroduction"));
        g.put("sgstandard", r.p("sgstandard"));
        g.put("sgxprice", now);
        g.put("sgyprice", old);
        g.put("sgdiscount", "1".equals(r.p("sgdiscount")) ? "1" : "0");
        g.put("sgisgroup", "1".equals(r.p("sgisgroup")) ? "1" : "0");
        g.put("sggroupprice", group);
        for (String pic : new String[]{"sgpic", "sgdetailpic1", "sgdetailpic2", "sgdetailpic3"}) {
            if (r.file("pic_" + pic) != null) {
                String name = "shopgoods/" + r.p("sid") + "_" + System.nanoTime() + ".png";
                PICS.put(name, r.file("pic_" + pic));
                g.put(pic, name);
            } else if (r.p(pic) != null && !r.p(pic).isEmpty()) {
                g.put(pic, r.p(pic));
            }
        }
        // Goods taken from the catalogue keep its pictures (they lie under goodsimg/).
        if (g.get("sgpic") == null && gid >= 1 && gid <= CATALOGUE.length) {
            g.put("sgpic", "goodsimg/g" + gid + ".png");
        }
        if (isNew) {
            put(g);
        } else {
            named(g);
        }
        return ok(Map.of("shopGoods", g));
    }
}
