package com.example.administrator.conveniencestore.model.incomedetails;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.administrator.conveniencestore.R;
import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.StartApp;
import com.example.administrator.conveniencestore.model.orderproces.Screens;
import com.example.penglibrary.UserApi;
import com.example.penglibrary.bean.GetShopOrderTotalNumAndMoneyBean;
import com.example.stubserver.OrderCalls;
import com.valvivo.library.net.RxService;
import com.valvivo.library.utils.DateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import static com.example.administrator.conveniencestore.model.orderproces.Screens.at;
import static com.example.administrator.conveniencestore.model.orderproces.Screens.lay;
import static com.example.administrator.conveniencestore.model.orderproces.Screens.rows;
import static com.example.administrator.conveniencestore.model.orderproces.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class IncomeDetailsTest extends ShopTestBase {

    /** Today 30 and 14 paid, a closed 50 and an unpaid 9; yesterday 22 paid. Freight is 2 an order. */
    private static int seed() {
        int sid = loginShop(null, "2");
        OrderCalls.addOrder(sid, at(0, 10), "6", 30);
        OrderCalls.addOrder(sid, at(0, 11), "4", 14);
        OrderCalls.addOrder(sid, at(0, 12), "7", 50);
        OrderCalls.addOrder(sid, at(0, 13), "0", 9);
        OrderCalls.addOrder(sid, at(-1, 10), "5", 22);
        return sid;
    }

    @Test
    public void oneRowADayAddsUpThePaidOrders() throws Exception {
        seed();
        IncomeDetailsActivity activity = Robolectric.buildActivity(IncomeDetailsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecyclerView);
        waitFor(() -> {
            lay(activity);
            return rows(list, R.id.tv_yye).size() == 2;
        });
        List<View> rows = rows(list, R.id.tv_yye);
        View today = rows.get(0), yesterday = rows.get(1);
        assertEquals(DateUtils.dataUtil(at(0, 0)), text(today, R.id.tv_time));
        assertEquals("44.0", text(today, R.id.tv_yye));
        assertEquals("40.00", text(today, R.id.tv_jye));
        assertEquals("4.0", text(today, R.id.tv_psf));
        assertEquals("2.00", text(today, R.id.tv_fwf));
        assertEquals("42.0", text(today, R.id.tv_jse));
        assertEquals("0.0", text(today, R.id.tv_yjs));
        assertEquals(DateUtils.dataUtil(at(-1, 0)), text(yesterday, R.id.tv_time));
        assertEquals("21.0", text(yesterday, R.id.tv_yjs));
        StartApp.screenshot(activity, new File("target/orders-income.png"));

        Screens.freshTaps();
        activity.findViewById(R.id.tvDescribe).performClick();
        assertTrue(org.robolectric.Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theStoreTabTotalsCountTodayAndYesterday() {
        int sid = seed();
        GetShopOrderTotalNumAndMoneyBean.ExtendBean.OrderNumMoneyMapBean totals = await(RxService.createApi(UserApi.class)
                .getShopOrderTotalNumAndMoney(String.valueOf(sid), "0")).getExtend().getOrderNumMoneyMap();
        assertEquals(2, totals.getTodayNum());
        assertEquals("44.00", totals.getTodayTotalprice());
        assertEquals(1, totals.getYesterdayNum());
        assertEquals("22.00", totals.getYesterdayTotalprice());
    }
}
