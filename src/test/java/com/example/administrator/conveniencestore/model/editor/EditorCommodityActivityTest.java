/*
 * Robolectric tests of EditorCommodityActivity, opened with intents from its Instance factory,
 * covering hand entry of new goods, editing of existing shop goods and refusal of a bad price. The
 * type and variety pickers are dialogs that hold a NumberPicker. open taps a field until its
 * dialog shows the expected options, pick selects one by its text and confirms, and find searches
 * a view tree for the wheel. Saved goods are checked through the stub server's records or through
 * the category list screen.
 */
package com.example.administrator.conveniencestore.model.editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.model.supermarket.commodity.details.DetailsManagementActivity;
import com.example.stubserver.GoodsCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class EditorCommodityActivityTest extends ShopTestBase {

    static EditorCommodityActivity editor(Intent intent) {
        return Robolectric.buildActivity(EditorCommodityActivity.class, intent).setup().get();
    }

    /** Picks the option with this text in the open OptionPicker and confirms. */
    static void pick(String option) {
        // The open picker is the latest dialog. Every option whose text matches sets the wheel, so
        // with repeated options the last match wins, and a missing option leaves the value
        // unchanged and fails the assert.
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        String[] items = wheel.getDisplayedValues();
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(option)) wheel.setValue(i);
        }
        assertEquals(option, items[wheel.getValue()]);
        // Confirming with the positive button and waiting until the dialog closes ensures the next
        // open sees a new dialog.
        tap(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> !dialog.isShowing());
    }

    /** Taps v until its picker shows, with first as its first option (the options load from the server). */
    static void open(View v, String first) {
        waitFor(() -> {
            // Each pass taps again, since early taps may come before the options have loaded.
            tap(v);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && find(d.getWindow().getDecorView(), NumberPicker.class).getDisplayedValues()[0].equals(first);
        });
    }

    /**
     * Depth-first search that returns v itself when it matches, otherwise the first match among
     * its children in order, or null when the tree holds none.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /**
     * Hand entry shows llPcEwM, and saving without a type and variety is refused. Choosing rbYes
     * then requires a group-buy price before the save goes through and the screen finishes.
     */
    @Test
    public void savesNewGoodsByHandWhichThenShowInTheirCategory() throws Exception {
        int sid = loginShop(null, "2");
        EditorCommodityActivity a = editor(EditorCommodityActivity.Instance(RuntimeEnvironment.getApplication(), null,
                "手动", null, null, null, null, null, null, null, null, null, "手动", null, null, null, null, null));
        assertEquals(View.VISIBLE, a.llPcEwM.getVisibility());
        a.etName.setText("自制酸梅汤");
        a.etNowPrice.setText("6.5");
        tap(a.btSave);
        assertEquals("请选择商品类型和品种", ShadowToast.getTextOfLatestToast());

        open(a.tvLeixing, "食品");
        pick("饮料");
        open(a.tvPinzhong, "饮用水");
        pick("茶饮料");
        tap(a.rbYes);
        tap(a.btSave);
        assertEquals("请填写正确的拼团价", ShadowToast.getTextOfLatestToast());
        a.etPinPrice.setText("5");
        Thread.sleep(100); // clicks on one view closer than 50 ms apart are dropped
        tap(a.btSave);
        waitFor(a::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // The goods saved above must then be the first row of the details list opened with these
        // arguments, priced ￥6.5.
        DetailsManagementActivity list = Robolectric.buildActivity(DetailsManagementActivity.class,
                DetailsManagementActivity.newInstance(RuntimeEnvironment.getApplication(), "2", "23")).setup().get();
        android.support.v7.widget.RecyclerView rv = list.findViewById(com.example.administrator.conveniencestore.R.id.rv_detail_recyclerView);
        waitFor(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(com.example.administrator.conveniencestore.R.id.item_name) != null);
        assertEquals("自制酸梅汤", ((TextView) rv.getChildAt(0).findViewById(com.example.administrator.conveniencestore.R.id.item_name)).getText().toString());
        assertEquals("￥6.5", ((TextView) rv.getChildAt(0).findViewById(com.example.administrator.conveniencestore.R.id.tv_commodity_price)).getText().toString());
    }

    @Test
    public void editKeepsTheGoodsAndTheirPictureAndChangesThePrice() {
        int sid = loginShop(null, "2");
        // The existing shop goods is stored with gtid 21 and a picture, and the editor is opened
        // on it by its sgid.
        int sgid = GoodsCalls.addShopGoods(sid, 21, "农夫山泉天然水", "2");
        GoodsCalls.shopGoods(sgid).put("sgpic", "goodsimg/g5.png");
        EditorCommodityActivity a = editor(EditorCommodityActivity.Instance(RuntimeEnvironment.getApplication(), null,
                "搜索", "饮料", "饮用水", "农夫山泉天然水", "水", "goodsimg/g5.png", "550ml", "1.0", "1.5",
                "null:null:null", "0", "商品详情管理", String.valueOf(sgid), "0", "0", "0.0"));
        // Editing hides llPcEwM and llPtj, and the promotion starts at no.
        assertEquals(View.GONE, a.llPcEwM.getVisibility());
        assertEquals(View.GONE, a.llPtj.getVisibility());
        assertTrue(a.rvPromotionalNo.isChecked());
        a.etNowPrice.setText("1.8");
        tap(a.rvPromotionalYes);
        // The category id is resolved from the names given before saving can go through.
        waitFor(() -> {
            tap(a.btSave);
            return a.isFinishing();
        });
        // The stored record must have the new price, sgdiscount "1" after the promotion tap,
        // sgstatus "2", its unchanged gtid and picture, and no detail picture.
        Map<String, Object> g = GoodsCalls.shopGoods(sgid);
        assertEquals(1.8, (Double) g.get("sgxprice"), 0.001);
        assertEquals("1", g.get("sgdiscount"));
        assertEquals("2", g.get("sgstatus"));
        assertEquals(21, g.get("gtid"));
        assertEquals("goodsimg/g5.png", g.get("sgpic"));
        assertNull(g.get("sgdetailpic1"));
    }

    @Test
    public void badPriceIsRefusedAndNothingSaved() {
        loginShop(null, "2");
        EditorCommodityActivity a = editor(EditorCommodityActivity.Instance(RuntimeEnvironment.getApplication(), null,
                "搜索", "饮料", "碳酸饮料", "可口可乐", "碳酸饮料", "g14.png", "330ml", "3.0", "3.0",
                "g14_1.png", "14", "搜索", null, null, null, null));
        assertEquals("可口可乐", a.etName.getText().toString());
        // "3." is refused as a price: save is tapped until the price toast shows, and the screen
        // stays open.
        a.etNowPrice.setText("3.");
        waitFor(() -> {
            tap(a.btSave);
            return "请填写正确的现价".equals(ShadowToast.getTextOfLatestToast());
        });
        assertFalse(a.isFinishing());
    }
}
