// Stand-in for the chart library (not served by our Maven registry), written for this app:
// only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** A line's entries and style. Lines and circles are drawn solid (no dashes, no circle holes). */
public class LineDataSet extends DataSet implements ILineDataSet {
    private float lineWidth = 1f;
    private int circleColor = 0xFF33B5E5;
    private float circleSize = 4f;
    private boolean drawFilled;
    private int fillColor = 0xFF33B5E5;

    public LineDataSet(List<Entry> yVals, String label) { super(yVals, label); }

    public void setColor(int color) { setColors(java.util.Collections.singletonList(color)); }

    public void setLineWidth(float width) { lineWidth = width; }
    public float getLineWidth() { return lineWidth; }
    public void setCircleColor(int color) { circleColor = color; }
    public int getCircleColor() { return circleColor; }
    public void setCircleSize(float size) { circleSize = size; }
    public float getCircleSize() { return circleSize; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public boolean isDrawFilledEnabled() { return drawFilled; }
    public void setFillColor(int color) { fillColor = color; }
    public int getFillColor() { return fillColor; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) { }
    public void setDrawCircleHole(boolean hole) { }
    public void setValueTextSize(float size) { } // values are not written on line charts
}
