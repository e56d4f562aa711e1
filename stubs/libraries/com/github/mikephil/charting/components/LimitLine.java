// Stand-in for the chart library (not served by our Maven registry), written for this app:
// only the members the app calls.
package com.github.mikephil.charting.components;

/** A horizontal line at a y value; drawn plain (no dash, no label). */
public class LimitLine {
    public enum LimitLabelPosition { RIGHT_TOP, RIGHT_BOTTOM }

    private final float limit;
    private float lineWidth = 1f;

    public LimitLine(float limit, String label) {
        this.limit = limit;
    }

    public float getLimit() { return limit; }
    public float getLineWidth() { return lineWidth; }
    public void setLineWidth(float width) { lineWidth = width; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }
    public void setLabelPosition(LimitLabelPosition position) { }
    public void setTextSize(float size) { }
}
