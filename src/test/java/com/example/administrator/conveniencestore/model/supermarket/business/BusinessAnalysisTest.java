/*
 * Checks BusinessAnalysisActivity's two bar charts: barchart1 holds the turnover per month and
 * barchart2 the order count per month, 12 bars each with the current month last. The test seeds
 * this shop's orders through OrderCalls, reads the bars back by reflection and checks the values,
 * the last x label and each axis's top. The qualifiers fix the screen size and density used for
 * the screenshot.
 */
package com.example.administrator.conveniencestore.model.supermarket.business;

import com.example.administrator.conveniencestore.ShopTestBase;
import com.example.administrator.conveniencestore.StartApp;
import com.example.stubserver.OrderCalls;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import static com.example.administrator.conveniencestore.model.orderproces.Screens.at;
import static org.junit.Assert.assertEquals;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class BusinessAnalysisTest extends ShopTestBase {

    /** The bars the chart was given (the chart has no getter for its data). */
    private static List<BarEntry> bars(BarChart chart) {
        // Returns the entries of the first data set. It returns null while the chart has no data
        // yet, which the wait in the test relies on. Reflection errors are rethrown as
        // IllegalStateException, so the helper needs no throws clause.
        try {
            Field data = BarChart.class.getDeclaredField("data");
            data.setAccessible(true);
            BarData bars = (BarData) data.get(chart);
            return bars == null ? null : bars.getDataSets().get(0).getEntries();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theChartsShowMonthlyTurnoverAndOrderCount() throws Exception {
        int sid = loginShop(null, "2");
        // Three orders fall in the current month: 30 with status "6", 14 with "4" and 80 with "9".
        // The expected bar of 44 = 30 + 14 with a count of 2 shows that the "9" order is left out.
        OrderCalls.addOrder(sid, at(0, 10), "6", 30);
        OrderCalls.addOrder(sid, at(0, 11), "4", 14);
        OrderCalls.addOrder(sid, at(0, 12), "9", 80);
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // The date is set to the 1st after stepping back one month, so the order lands inside last
        // month whatever today's date is.
        lastMonth.set(Calendar.DAY_OF_MONTH, 1);
        OrderCalls.addOrder(sid, lastMonth.getTimeInMillis(), "5", 22);

        BusinessAnalysisActivity activity = Robolectric.buildActivity(BusinessAnalysisActivity.class).setup().get();
        // The test waits on barchart2 and then reads barchart1 right away, so the turnover chart
        // must be filled by the time the count chart is.
        waitFor(() -> activity.barchart2 != null && bars(activity.barchart2) != null);
        List<BarEntry> turnover = bars(activity.barchart1), count = bars(activity.barchart2);
        assertEquals(12, turnover.size());
        assertEquals(44f, turnover.get(11).getY(), 0.001);
        // Index 10 is last month, holding the single 22 order, and index 9, two months back, has
        // nothing.
        assertEquals(22f, turnover.get(10).getY(), 0.001);
        assertEquals(0f, turnover.get(9).getY(), 0.001);
        assertEquals(2f, count.get(11).getY(), 0.001);
        assertEquals(1f, count.get(10).getY(), 0.001);
        // Calendar.MONTH counts from 0, so 1 is added to build a label such as 5月 for May.
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月",
                activity.barchart2.getXAxis().getFormattedLabel(11));
        // Each chart's axis is scaled to its own values plus 20%.
        assertEquals(52f, activity.barchart1.getAxisLeft().range(0, 0)[1], 0.001);
        assertEquals(2f, activity.barchart2.getAxisLeft().range(0, 0)[1], 0.001);
        StartApp.screenshot(activity, new File("target/orders-analysis.png"));
    }
}
