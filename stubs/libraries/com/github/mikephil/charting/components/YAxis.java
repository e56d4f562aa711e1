// Stand-in for the chart library (not served by our Maven registry), written for this app:
// only the members the app calls.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/** Holds the value range and limit lines of a y axis. Axis lines and grid are not drawn. */
public class YAxis {
    private final List<LimitLine> limitLines = new ArrayList<LimitLine>();
    private float min = Float.NaN; // NaN: not set, the chart uses the data's range
    private float max = Float.NaN;

    public void addLimitLine(LimitLine line) { limitLines.add(line); }
    public void removeAllLimitLines() { limitLines.clear(); }
    public List<LimitLine> getLimitLines() { return limitLines; }

    public void setAxisMinValue(float min) { this.min = min; }
    public void setAxisMaxValue(float max) { this.max = max; }
    /** NaN when not set. */
    public float getAxisMinValue() { return min; }
    /** NaN when not set. */
    public float getAxisMaxValue() { return max; }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { }
    public void setDrawLimitLinesBehindData(boolean behind) { } // limit lines are always drawn first
    public void setEnabled(boolean enabled) { }
}
