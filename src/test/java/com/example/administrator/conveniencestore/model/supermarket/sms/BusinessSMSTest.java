/*
 * Covers the marketing SMS screen: adding contacts one by one through AddContactActivity, grouping
 * the list by initial letter, sending to ticked contacts and deleting by long press. Each action
 * goes through click, which waits out the click throttle and then lets the screen settle. The list
 * is laid out by hand before rows are read, and the SMS balance on screen and in MarketingCalls
 * falls by one per contact sent to.
 */
package com.example.administrator.conveniencestore.model.supermarket.sms;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.model.supermarket.sms.contact.AddContactActivity;
import com.example.stubserver.MarketingCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;

public class BusinessSMSTest extends ShopTestBase {

    private static void click(View v) throws InterruptedException {
        Thread.sleep(60); // past the click throttle of subscribeClick
        tap(v);
        waitFor(() -> true);
    }

    /**
     * Resets the toast first so that the wait ends on this contact's own answer, whether success
     * or duplicate.
     */
    private static void addByHand(String name, String phone) throws InterruptedException {
        AddContactActivity a = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.et_name)).setText(name);
        ((TextView) a.findViewById(R.id.et_phone)).setText(phone);
        ShadowToast.reset();
        click(a.findViewById(R.id.bt_sure));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    /** Row i of the list as "index|name phone", the index shown only where a group starts. */
    private static String row(RecyclerView rv, int i) {
        View v = rv.getLayoutManager().findViewByPosition(i);
        TextView index = v.findViewById(R.id.tv_index);
        // The name view holds the name, four spaces and the phone, so a row opening the B group
        // reads B|Bob    13800000002.
        return (index.getVisibility() == View.VISIBLE ? index.getText() : "") + "|" + ((TextView) v.findViewById(R.id.tv_name)).getText();
    }

    /**
     * findViewByPosition returns views only after a layout pass. The list is therefore measured
     * and laid out at 1080 by 1400 before rows are read, and again after the list changes.
     */
    private static void layout(BusinessSMSActivity a) {
        a.rvContacts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        a.rvContacts.layout(0, 0, 1080, 1400);
    }

    @Test
    public void contactsGroupedByInitialSendAndDelete() throws Exception {
        int sid = loginShop(null, "2");
        addByHand("王五", "13800000003");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        addByHand("Bob", "13800000002");
        addByHand("张三", "13800000001");
        addByHand("李四", "13800000001");
        // The same phone under another name is refused, so four contacts are listed, not five.
        assertEquals("该手机号对应的联系人已存在，请勿重复添加", ShadowToast.getTextOfLatestToast());
        addByHand("吴六", "13800000004");

        BusinessSMSActivity a = Robolectric.buildActivity(BusinessSMSActivity.class).setup().get();
        // Both the four contacts and the starting balance of 300 must be shown before the rows are
        // checked.
        waitFor(() -> a.rvContacts.getAdapter().getItemCount() == 4 && "300条".equals(a.tvNoteAmount.getText().toString()));
        layout(a);
        assertEquals("B|Bob    13800000002", row(a.rvContacts, 0));
        assertEquals("W|王五    13800000003", row(a.rvContacts, 1));
        // Rows are ordered by initial letter with Latin and Chinese names mixed: B, then W, then
        // Z.
        assertEquals("|吴六    13800000004", row(a.rvContacts, 2));
        assertEquals("Z|张三    13800000001", row(a.rvContacts, 3));

        click(a.btSubmit);
        assertEquals("请输入短信营销内容", ShadowToast.getTextOfLatestToast());
        a.etNoteInfo.setText("本周全场八折");
        click(a.btSubmit);
        assertEquals("还没有选择联系人", ShadowToast.getTextOfLatestToast());
        // A tap on the row and a tap on its checkbox each tick a contact, giving two selected.
        click(a.rvContacts.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll));
        click(a.rvContacts.getLayoutManager().findViewByPosition(3).findViewById(R.id.cb));
        assertEquals("(已选2人)", a.tvSelectCount.getText().toString());
        click(a.btSubmit);
        // Sending to two contacts takes 300 down to 298, both on screen and in the MarketingCalls
        // record.
        waitFor(() -> "298条".equals(a.tvNoteAmount.getText().toString()));
        assertEquals("发送成功，共2条", ShadowToast.getTextOfLatestToast());
        assertEquals(298, MarketingCalls.smsLeft(sid));

        // Delete 王五: the W group then starts at 吴六.
        a.rvContacts.getLayoutManager().findViewByPosition(1).findViewById(R.id.ll).performLongClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The negative button of the confirm dialog is the one that deletes here.
        click(d.findViewById(R.id.y_alert_negative));
        waitFor(() -> a.rvContacts.getAdapter().getItemCount() == 3);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        layout(a);
        assertEquals("W|吴六    13800000004", row(a.rvContacts, 1));
    }

    @Test
    public void deletingClearsTicksSoOnlyShownContactsGetSms() throws Exception {
        int sid = loginShop(null, "2");
        addByHand("张三", "13800000011");
        addByHand("李四", "13800000012");
        BusinessSMSActivity a = Robolectric.buildActivity(BusinessSMSActivity.class).setup().get();
        waitFor(() -> a.rvContacts.getAdapter().getItemCount() == 2);
        layout(a);
        click(a.rvContacts.getLayoutManager().findViewByPosition(0).findViewById(R.id.cb));
        click(a.rvContacts.getLayoutManager().findViewByPosition(1).findViewById(R.id.cb));
        assertEquals("(已选2人)", a.tvSelectCount.getText().toString());

        // Delete 李四 (row 0): the reloaded list has only 张三 and no ticks.
        a.rvContacts.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.y_alert_negative));
        waitFor(() -> a.rvContacts.getAdapter().getItemCount() == 1);
        // The reload after a delete drops every tick, so sending now finds no contact selected.
        assertEquals("(已选0人)", a.tvSelectCount.getText().toString());
        a.etNoteInfo.setText("新品到店");
        click(a.btSubmit);
        assertEquals("还没有选择联系人", ShadowToast.getTextOfLatestToast());

        layout(a);
        click(a.rvContacts.getLayoutManager().findViewByPosition(0).findViewById(R.id.cb));
        click(a.btSubmit);
        // One ticked contact spends one message, so 300 becomes 299.
        waitFor(() -> "299条".equals(a.tvNoteAmount.getText().toString()));
        assertEquals("发送成功，共1条", ShadowToast.getTextOfLatestToast());
        assertEquals(299, MarketingCalls.smsLeft(sid));
    }
}
