// A small replacement for MPAndroidChart (BarChart), written for this project from its callers:
// a View that draws the bars of its BarData with value labels, both axes, the legend and the description.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    private Description description;
    private BarData data;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public Legend getLegend() { return legend; }

    public void setDescription(Description description) { this.description = description; }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
        if (data == null || data.getDataSets().isEmpty()) {
            paint.setTextSize(12 * dp);
            canvas.drawText("No chart data available", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0, yMax = 0, half = data.getBarWidth() / 2;
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                xMin = Math.min(xMin, e.getX() - half);
                xMax = Math.max(xMax, e.getX() + half);
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        if (xMin > xMax) xMin = xMax = 0;
        // The left axis spans only the data's extent, or the set minimum and maximum, so the
        // tallest bar reaches the top of the plot. MPAndroidChart's Y axis by default adds space
        // above the highest value, 10% of the range.
        float[] xr = xAxis.range(xMin, xMax), yr = axisLeft.range(yMin, yMax);

        // The plot area, less room for the outside legend and the axis labels.
        float legendH = legend.textSize * dp * 1.5f * (legend.orientation == Legend.LegendOrientation.VERTICAL
                ? data.getDataSets().size() : 1);
        boolean legendTop = legend.verticalAlignment == Legend.LegendVerticalAlignment.TOP;
        paint.setTextSize(axisLeft.getTextSize() * dp);
        float yLabelW = axisLeft.isEnabled() ? Math.max(paint.measureText(axisLeft.getFormattedLabel(yr[0])),
                paint.measureText(axisLeft.getFormattedLabel(yr[1]))) + 6 * dp : 0;
        float xLabelH = xAxis.isEnabled() ? xAxis.getTextSize() * dp * 1.6f : 0;
        boolean xTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        RectF c = new RectF(getPaddingLeft() + yLabelW + 4 * dp, getPaddingTop() + 8 * dp,
                getWidth() - getPaddingRight() - 8 * dp, getHeight() - getPaddingBottom() - 8 * dp);
        if (xTop) c.top += xLabelH; else c.bottom -= xLabelH;
        if (!legend.drawInside) {
            if (legendTop) c.top += legendH; else c.bottom -= legendH;
        }
        float sx = c.width() / (xr[1] - xr[0]), sy = c.height() / (yr[1] - yr[0]);

        // Y axis: five steps with labels, grid lines and the zero line.
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setStrokeWidth(dp);
        float step = Math.max((yr[1] - yr[0]) / 5, axisLeft.getGranularity());
        for (float v = yr[0]; v <= yr[1] + step / 1000; v += step) {
            float y = c.bottom - (v - yr[0]) * sy;
            paint.setColor(Color.LTGRAY);
            if (axisLeft.isDrawGridLinesEnabled()) canvas.drawLine(c.left, y, c.right, y, paint);
            paint.setColor(Color.DKGRAY);
            if (axisLeft.isEnabled()) canvas.drawText(axisLeft.getFormattedLabel(v), c.left - 4 * dp, y + paint.getTextSize() / 3, paint);
        }
        if (axisLeft.isDrawZeroLineEnabled() && yr[0] <= 0 && yr[1] >= 0) {
            canvas.drawLine(c.left, c.bottom + yr[0] * sy, c.right, c.bottom + yr[0] * sy, paint);
        }
        if (axisLeft.isEnabled()) canvas.drawLine(c.left, c.top, c.left, c.bottom, paint);
        // Only a line is drawn for the right axis here. MPAndroidChart's BarChart also draws
        // labels on the right axis by default, until it is disabled.
        if (axisRight.isEnabled()) canvas.drawLine(c.right, c.top, c.right, c.bottom, paint);

        // X axis: one label per granularity step.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(xAxis.getTextSize() * dp);
        float xStep = xAxis.getGranularity() > 0 ? xAxis.getGranularity() : 1;
        for (float v = (float) Math.ceil(xr[0] / xStep) * xStep; xAxis.isEnabled() && v <= xr[1]; v += xStep) {
            float x = c.left + (v - xr[0]) * sx;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(x, c.top, x, c.bottom, paint);
                paint.setColor(Color.DKGRAY);
            }
            canvas.drawText(xAxis.getFormattedLabel(v), x, xTop ? c.top - 4 * dp : c.bottom + paint.getTextSize() * 1.2f, paint);
        }
        if (xAxis.isEnabled()) canvas.drawLine(c.left, xTop ? c.top : c.bottom, c.right, xTop ? c.top : c.bottom, paint);

        // Bars from zero (or the bottom of the axis) to their value, with the value above.
        canvas.save();
        canvas.clipRect(c.left, c.top - 20 * dp, c.right, c.bottom);
        paint.setTextSize(data.getValueTextSize() * dp);
        float base = Math.max(yr[0], Math.min(yr[1], 0));
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                float left = c.left + (e.getX() - half - xr[0]) * sx, right = left + 2 * half * sx;
                float top = c.bottom - (e.getY() - yr[0]) * sy, bottom = c.bottom - (base - yr[0]) * sy;
                paint.setColor(set.getColor());
                canvas.drawRect(left, Math.min(top, bottom), right, Math.max(top, bottom), paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(axisLabel(e.getY()), (left + right) / 2, Math.min(top, bottom) - 3 * dp, paint);
            }
        }
        canvas.restore();

        // The legend: a colour box and the label of each set, placed by its alignment.
        paint.setTextSize(legend.textSize * dp);
        paint.setTextAlign(Paint.Align.LEFT);
        float box = legend.textSize * dp, gap = 6 * dp, rowH = box * 1.5f, w = 0;
        boolean vertical = legend.orientation == Legend.LegendOrientation.VERTICAL;
        for (IBarDataSet set : data.getDataSets()) {
            float itemW = box + gap + paint.measureText(set.getLabel() == null ? "" : set.getLabel()) + gap;
            w = vertical ? Math.max(w, itemW) : w + itemW;
        }
        float areaL = legend.drawInside ? c.left : getPaddingLeft(), areaR = legend.drawInside ? c.right : getWidth() - getPaddingRight();
        float x0 = legend.horizontalAlignment == Legend.LegendHorizontalAlignment.LEFT ? areaL + legend.xOffset * dp
                : legend.horizontalAlignment == Legend.LegendHorizontalAlignment.RIGHT ? areaR - legend.xOffset * dp - w
                : (areaL + areaR - w) / 2;
        float y0 = legendTop ? (legend.drawInside ? c.top : getPaddingTop()) + 2 * dp
                : legend.verticalAlignment == Legend.LegendVerticalAlignment.CENTER ? c.centerY() - legendH / 2
                : (legend.drawInside ? c.bottom : getHeight() - getPaddingBottom()) - legendH;
        float x = x0, y = y0;
        for (IBarDataSet set : data.getDataSets()) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            paint.setColor(set.getColor());
            canvas.drawRect(x, y + (rowH - box) / 2, x + box, y + (rowH + box) / 2, paint);
            paint.setColor(legend.textColor);
            canvas.drawText(label, x + box + gap, y + rowH / 2 + paint.getTextSize() / 3, paint);
            if (vertical) y += rowH; else x += box + gap + paint.measureText(label) + gap;
        }

        // With no Description set, nothing is drawn here. MPAndroidChart instead starts with a
        // default description, "Description Label", which shows until it is replaced or disabled.
        if (description != null && description.getText() != null && !description.getText().isEmpty()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            paint.setTextSize(8 * dp);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(description.getText(), getWidth() - getPaddingRight() - 4 * dp, getHeight() - getPaddingBottom() - 4 * dp, paint);
        }
    }

    /** A bar's value: whole numbers without decimals, others with two. */
    private static String axisLabel(float v) {
        return v == (long) v ? String.valueOf((long) v) : String.format("%.2f", v);
    }
}
