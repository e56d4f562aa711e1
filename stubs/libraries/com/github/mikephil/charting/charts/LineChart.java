// Stand-in for the chart library (not served by our Maven registry), written for this app:
// only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** A line chart: x by entry index across the width, y scaled to the left axis range. */
public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    /**
     * The right axis is only handed out here: drawData takes range and limit lines from the left
     * axis alone, while the library applies the right axis to data sets that depend on it.
     */
    public YAxis getAxisRight() { return axisRight; }

    // Not shown by this stand-in: grid background, dragging and zooming.
    public void setDrawGridBackground(boolean draw) { }
    public void setDragEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }

    /**
     * Draws only limit lines, then each set's fill, line and circles; unlike the library, it draws
     * no axis lines, grid, axis labels or value text.
     */
    @Override
    protected void drawData(Canvas canvas, LineData data, RectF area) {
        List<ILineDataSet> sets = data.getDataSets();
        // x positions: enough slots for every label and every entry's xIndex.
        int slots = data.getXVals() == null ? 0 : data.getXVals().size();
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (ILineDataSet set : sets) {
            for (Entry e : set.getYVals()) {
                slots = Math.max(slots, e.getXIndex() + 1);
                min = Math.min(min, e.getVal());
                max = Math.max(max, e.getVal());
            }
        }
        if (!Float.isNaN(axisLeft.getAxisMinValue())) min = axisLeft.getAxisMinValue();
        if (!Float.isNaN(axisLeft.getAxisMaxValue())) max = axisLeft.getAxisMaxValue();
        if (min > max) { min = 0f; max = 1f; } // no entries and no axis range
        if (min == max) { min -= 1f; max += 1f; }

        canvas.save();
        canvas.clipRect(area);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.RED);
        for (LimitLine ll : axisLeft.getLimitLines()) {
            float y = toY(ll.getLimit(), min, max, area);
            paint.setStrokeWidth(dp(ll.getLineWidth()));
            canvas.drawLine(area.left, y, area.right, y, paint);
        }

        for (ILineDataSet set : sets) {
            List<Entry> entries = set.getYVals();
            if (entries.isEmpty()) continue;
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = toX(e.getXIndex(), slots, area), y = toY(e.getVal(), min, max, area);
                if (i == 0) line.moveTo(x, y); else line.lineTo(x, y);
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(toX(entries.get(entries.size() - 1).getXIndex(), slots, area), area.bottom);
                fill.lineTo(toX(entries.get(0).getXIndex(), slots, area), area.bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                canvas.drawPath(fill, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getCircleColor());
            for (Entry e : entries) {
                canvas.drawCircle(toX(e.getXIndex(), slots, area), toY(e.getVal(), min, max, area),
                        dp(set.getCircleSize()), paint);
            }
        }
        canvas.restore();
    }

    private static float toX(int index, int slots, RectF area) {
        return slots <= 1 ? area.centerX() : area.left + area.width() * index / (slots - 1);
    }

    private static float toY(float value, float min, float max, RectF area) {
        return area.bottom - (value - min) / (max - min) * area.height();
    }
}
