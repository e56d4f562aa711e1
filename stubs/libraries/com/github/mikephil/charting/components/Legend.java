// Stand-in for the chart library (not served by our Maven registry), written for this app:
// only the members the app calls.
package com.github.mikephil.charting.components;

/** The legend is not drawn; its settings are accepted and ignored. */
public class Legend {
    public enum LegendPosition { RIGHT_OF_CHART }

    public void setPosition(LegendPosition position) { }
    public void setXEntrySpace(float space) { }
    public void setYEntrySpace(float space) { }
    public void setYOffset(float offset) { }
}
