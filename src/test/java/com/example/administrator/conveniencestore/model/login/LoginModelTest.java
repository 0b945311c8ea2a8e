/*
 * Checks the login model against the server: the app starts as MyApp with its static mWxApi field
 * set, and a login succeeds only with the code the server issued for that phone. The server is
 * expected to answer 100 when the code is sent and when the login succeeds.
 */
package com.example.administrator.conveniencestore.model.login;

import com.example.administrator.conveniencestore.MyApp;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.penglibrary.bean.Loginbean;
import com.example.stubserver.AccountCalls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

public class LoginModelTest extends ShopTestBase {

    @Test
    public void myAppStartsWhole() {
        assertEquals(MyApp.class, RuntimeEnvironment.getApplication().getClass());
        assertNotNull(MyApp.mWxApi);
    }

    @Test
    public void logsInWithIssuedCodeAndRefusesWrongCode() {
        String phone = newPhone();
        AccountCalls.addShop(phone, null, "2");
        LoginModel model = new LoginModel();
        assertEquals(100, await(model.getYzmCode("login", phone)).getCode());
        String code = AccountCalls.code(phone);
        // Picks a code that cannot be the issued one: if the issued code is "000000" the wrong one
        // is "111111", otherwise "000000".
        String wrong = code.equals("000000") ? "111111" : "000000";

        // The refused attempt comes first, and the issued code must still work afterwards, as the
        // next login shows.
        assertNotEquals(100, await(model.login(phone, wrong, null)).getCode());
        Loginbean ok = await(model.login(phone, code, null));
        assertEquals(100, ok.getCode());
        assertEquals(phone, ok.getExtend().getShop().getSphone());
    }
}
