// Stand-in for the chart library (not served by our Maven registry), written for this app:
// only the members the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.List;

/** A pie (or donut) chart: one slice per entry, sized by its share of the total. */
public class PieChart extends Chart<PieData> {
    private final Legend legend = new Legend();
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f; // percent of the pie radius
    private float rotationAngle = 270f; // first slice starts here, degrees clockwise from 3 o'clock

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public Legend getLegend() { return legend; }

    public void setUsePercentValues(boolean use) { usePercentValues = use; }
    public boolean isUsePercentValues() { return usePercentValues; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public boolean isDrawHoleEnabled() { return drawHole; }
    public void setHoleColor(int color) { holeColor = color; }
    public int getHoleColor() { return holeColor; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public float getHoleRadius() { return holeRadius; }
    public void setRotationAngle(float angle) { rotationAngle = angle; }

    // Not shown by this stand-in: transparent circle, centre text, touch rotation and highlights.
    public void setTransparentCircleColor(int color) { }
    public void setTransparentCircleAlpha(int alpha) { }
    public void setTransparentCircleRadius(float percent) { }
    public void setDrawCenterText(boolean draw) { }
    public void setRotationEnabled(boolean enabled) { }
    public void setHighlightPerTapEnabled(boolean enabled) { }
    public void setDragDecelerationFrictionCoef(float coef) { }

    /** The x label of entry i (by its xIndex), or "" when there is none. */
    public String getSliceLabel(int i) {
        PieData data = getData();
        List<String> xVals = data.getXVals();
        int x = data.getDataSet().getYVals().get(i).getXIndex();
        return xVals != null && x >= 0 && x < xVals.size() ? xVals.get(x) : "";
    }

    /** The text written on slice i: its percent share or its value, through the data's formatter. */
    public String getValueText(int i) {
        PieDataSet set = getData().getDataSet();
        float value = set.getYVals().get(i).getVal();
        if (usePercentValues) {
            float total = total(set);
            value = total == 0f ? 0f : value / total * 100f;
        }
        return getData().getValueFormatter() != null
                ? getData().getValueFormatter().getFormattedValue(value) : String.valueOf(value);
    }

    private static float total(PieDataSet set) {
        float total = 0f;
        for (Entry e : set.getYVals()) total += e.getVal();
        return total;
    }

    @Override
    protected void drawData(Canvas canvas, PieData data, RectF area) {
        PieDataSet set = data.getDataSet();
        if (set == null) return;
        float radius = Math.min(area.width(), area.height()) / 2f;
        float cx = area.centerX(), cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float total = total(set);
        int n = set.getEntryCount();
        float[] start = new float[n], sweep = new float[n];

        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < n; i++) {
            start[i] = angle;
            sweep[i] = total == 0f ? 0f : set.getYVals().get(i).getVal() / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep[i], true, paint);
            angle += sweep[i];
        }

        float hole = drawHole ? radius * holeRadius / 100f : 0f;
        if (drawHole) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, hole, paint);
        }

        // Label and value in the middle of each slice's ring.
        paint.setColor(data.getValueTextColor());
        paint.setTextSize(dp(data.getValueTextSize()));
        paint.setTextAlign(Paint.Align.CENTER);
        float textRadius = (radius + hole) / 2f;
        for (int i = 0; i < n; i++) {
            double mid = Math.toRadians(start[i] + sweep[i] / 2f);
            float x = cx + (float) (textRadius * Math.cos(mid));
            float y = cy + (float) (textRadius * Math.sin(mid));
            canvas.drawText(getSliceLabel(i), x, y, paint);
            canvas.drawText(getValueText(i), x, y + paint.getTextSize() * 1.2f, paint);
        }
    }
}
