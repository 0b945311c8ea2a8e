package com.example.administrator.conveniencestore.model.supermarket.install.complaint;

import android.widget.EditText;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.stubserver.OrderCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class ComplaintActivityTest extends ShopTestBase {

    @Test
    public void feedbackIsSentForTheShop() {
        int sid = loginShop("abc12345", "2");
        ComplaintActivity a = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
        a.findViewById(R.id.tv_complaint_post).performClick();
        waitFor(() -> true);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.content)).setText("希望增加夜间配送");
        a.findViewById(R.id.tv_complaint_post).performClick();
        waitFor(() -> OrderCalls.feedback(sid).size() == 1);
        assertEquals("希望增加夜间配送", OrderCalls.feedback(sid).get(0).get("fcontent"));
    }
}
