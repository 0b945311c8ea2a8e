/*
 * Draws a shop's monthly order figures as two bar charts. The presenter passes a list of per-month
 * entries to setOrderListPort, which draws the same list twice: barchart1 shows total prices
 * ("营业额") and barchart2 shows order counts ("销售量"). setBarChart applies the legend, Y axis, X axis
 * and data, in that order. The xType string picks the field that is charted and the Y-axis scale.
 * The fields mXaxisMonthList and set1 are shared by both charts.
 */
package com.example.administrator.conveniencestore.model.supermarket.business;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.administrator.conveniencestore.R;
import com.example.penglibrary.bean.OrderListPortBean;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.valvivo.library.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BusinessAnalysisActivity extends BaseActivity<BusinessAnalysisPresenter, BusinessAnalysisModel> implements BusinessAnalysisContract.View {


    @BindView(R.id.barchart2)
    BarChart barchart2;
    @BindView(R.id.barchart1)
    BarChart barchart1;
    @BindView(R.id.toolbar_back)
    ImageView toolbarBack;

    /**
     * Month labels for the X axis, appended by setXAxis; index i labels the bar at x = i.
     */
    protected List<String> mXaxisMonthList = new ArrayList<>();


    /**
     * Data set built by setChartData for the chart being drawn; it is reassigned only for the two
     * known xType values.
     */
    private BarDataSet set1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_business_analysis;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }


    //设置柱状图
    private void setBarChart(BarChart barChart, List<OrderListPortBean.ExtendBean.ListBean> orderListPort, String xType) {
        // Y-axis scaling reads the same list that setChartData later plots, so both use one
        // maximum.
        setLegend(barChart);
        setYAxis(barChart, orderListPort, xType);
        setXAxis(barChart, orderListPort);

        setChartData(barChart, xType, orderListPort);
    }

    /**
     * 设置X轴的显示
     * 设置X轴的显示 采用IAxisValueFormatter接口
     */
    private void setXAxis(BarChart barChart, List<OrderListPortBean.ExtendBean.ListBean> orderListPort) {


        for (int i = 0; i < orderListPort.size(); i++) {
            // Month 3 becomes "3月" at index i, the same index setChartData uses as the bar's x
            // value.
            mXaxisMonthList.add(orderListPort.get(i).getMonth() + "月");
        }


        IAxisValueFormatter xAxisFormatter = new IndexAxisValueFormatter(mXaxisMonthList);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);//不设置网格线
        // Starts the axis slightly left of x = 0, where the first bar is placed.
        xAxis.setAxisMinimum(-0.3f);
        // A granularity of 1 keeps labels on whole indices, so each one maps to one entry of
        // mXaxisMonthList.
        xAxis.setGranularity(1f);
        xAxis.setTextSize(12f);
        xAxis.setValueFormatter(xAxisFormatter);
    }

    /**
     * 设置Y轴的显示
     */
    private void setYAxis(BarChart barChart, List<OrderListPortBean.ExtendBean.ListBean> orderListPort, String xType) {
        YAxis axisLeft = barChart.getAxisLeft();

        axisLeft.setAxisMinimum(0);
        // Y轴最大值为营业额(销售量图为出单数)最大值(取整)再加20%
        int type = "销售量".equals(xType) ? 1 : 0;
        // Example: a largest value of 150.5 gives (int)150.5 = 150, plus 30.1 makes 180.1, cast to
        // 180. An empty list, or values that are all zero or negative, gives an axis maximum of 0.
        int max = (int) ((int) maxValue(orderListPort, type) + maxValue(orderListPort, type) * 0.2);
        axisLeft.setAxisMaximum(max);


        axisLeft.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Tick values are truncated to whole numbers, so 36.0 shows as "36" and 36.8 as
                // "36".
                return "" + (int) value;
            }
        });
        YAxis axisRight = barChart.getAxisRight();
        axisRight.setEnabled(false);//右侧Y轴不显示
    }

    /**
     * 设置图表的注释
     */
    private void setLegend(BarChart barChart) {
        //不显示描述信息
        Description description = new Description();
        // An empty description text keeps the chart from drawing its default description.
        description.setText("");
        barChart.setDescription(description);

        barChart.getAxisLeft().setDrawZeroLine(true);
        barChart.getXAxis().setDrawGridLines(false);
        barChart.getAxisLeft().setDrawGridLines(false);

        //图表的注解(只有当数据集存在时候才生效)
        Legend legend = barChart.getLegend();

        legend.setTextSize(14f);
        legend.setXOffset(24f);
        legend.setTextColor(Color.parseColor("#FF8A33"));
        //显示位置 右上方
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        //是否绘制在图表里面
        legend.setDrawInside(true);
    }

    /**
     * 设置柱状图中的数据显示
     */
    private void setChartData(BarChart barChart, String xType, List<OrderListPortBean.ExtendBean.ListBean> orderListPort) {


        List<BarEntry> yVals1 = new ArrayList<>();

        // "营业额" plots getTotalprice() and "销售量" plots getNum(); each bar's x value is its list
        // index.
        switch (xType) {
            case "营业额":
                for (int i = 0; i < orderListPort.size(); i++) {
                    // Float.valueOf throws if the total price string is not numeric;
                    // Double.parseDouble in maxValue behaves the same way.
                    yVals1.add(new BarEntry(i, Float.valueOf(orderListPort.get(i).getTotalprice())));
                }
                // The data set label is the text shown in the legend set up by setLegend.
                set1 = new BarDataSet(yVals1, "月销售额");
                break;
            case "销售量":
                for (int i = 0; i < orderListPort.size(); i++) {
                    yVals1.add(new BarEntry(i, Float.valueOf(orderListPort.get(i).getNum())));
                }
                set1 = new BarDataSet(yVals1, "月出单数");
                break;
        }
        set1.setDrawIcons(false);
        set1.setColor(ColorTemplate.rgb("#FEAE84"));
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);


        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // setData replaces any data the chart held before, and invalidate() makes it redraw with
        // the new data.
        barChart.setData(data);

        barChart.invalidate();
    }

    //    求集合里面有像数的大小
    private double maxValue(List<OrderListPortBean.ExtendBean.ListBean> orderListPort, int type) {

        // Because max starts at 0, an empty list or one with only negative values returns 0.
        double max = 0;

        // Type 0 scans total prices and type 1 scans order counts, as chosen in setYAxis.
        switch (type) {
            case 0:
                for (int i = 0; i < orderListPort.size(); i++) {
                    // Throws NumberFormatException if a total price string is not numeric.
                    double value = Double.parseDouble(orderListPort.get(i).getTotalprice()); // 将数组中元素与标准做比较
                    if (value > max)    // 判断标准是否还是最大
                    {
                        max = value;
                    }
                }
                break;
            case 1:
                for (int i = 0; i < orderListPort.size(); i++) {

                    double value = Double.valueOf(orderListPort.get(i).getNum());// 将数组中元素与标准做比较
                    if (value > max)    // 判断标准是否还是最大
                    {
                        max = value;
                    }
                }

                break;
        }
        return max;         // 返回最大值

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Tapping the toolbar back icon runs onBackPressedSupport().
        subscribeClick(toolbarBack, aVoid -> onBackPressedSupport());
    }

    @Override
    public void setOrderListPort(List<OrderListPortBean.ExtendBean.ListBean> orderListPort) {
        // Both charts take the same list; only the xType string differs.
        setBarChart(barchart1, orderListPort, "营业额");
        setBarChart(barchart2, orderListPort, "销售量");
    }



}
