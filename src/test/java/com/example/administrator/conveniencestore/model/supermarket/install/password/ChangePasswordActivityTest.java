package com.example.administrator.conveniencestore.model.supermarket.install.password;

import android.widget.EditText;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.stubserver.AccountCalls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;

public class ChangePasswordActivityTest extends ShopTestBase {

    private static String submit(ChangePasswordActivity a, String pwd, String pwd2, boolean answered) {
        ShadowToast.reset();
        ((EditText) a.findViewById(R.id.password)).setText(pwd);
        ((EditText) a.findViewById(R.id.password_two)).setText(pwd2);
        a.findViewById(R.id.submit).performClick();
        waitFor(() -> !answered || ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void serverRuleDecidesAndGoodPasswordIsStored() throws Exception {
        int sid = loginShop("abc12345", "2");
        ChangePasswordActivity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        assertEquals("请输入密码", submit(a, "", "", false));
        assertEquals("请确认密码", submit(a, "new12345", "", false));
        assertEquals("密码要求同时含有数字和字母，且长度要在8-16位之间！", submit(a, "12345678", "12345678", true));
        assertEquals("密码要求同时含有数字和字母，且长度要在8-16位之间！", submit(a, "ab1", "ab1", true));
        assertEquals("两次输入的密码不一致", submit(a, "new12345", "new12346", true));
        assertEquals("abc12345", AccountCalls.shop(sid).get("spassword"));

        assertEquals("设置成功", submit(a, "new12345", "new12345", true));
        assertEquals("new12345", AccountCalls.shop(sid).get("spassword"));
    }
}
