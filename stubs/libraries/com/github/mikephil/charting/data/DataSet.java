// Stand-in for the chart library (not served by our Maven registry), written for this app:
// only the members the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.ColorTemplate;

import java.util.ArrayList;
import java.util.List;

/** Entries, a label and colours, shared by the pie and line data sets. */
public abstract class DataSet {
    private final List<Entry> yVals;
    private final String label;
    private List<Integer> colors = new ArrayList<Integer>();

    protected DataSet(List<Entry> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<Entry>() : yVals;
        this.label = label;
        colors.add(ColorTemplate.getHoloBlue());
    }

    public List<Entry> getYVals() { return yVals; }
    public int getEntryCount() { return yVals.size(); }
    public String getLabel() { return label; }

    public void setColors(List<Integer> colors) { this.colors = colors; }
    public List<Integer> getColors() { return colors; }
    /** Colour for entry i; the colour list repeats when shorter than the entries. */
    public int getColor(int i) { return colors.get(i % colors.size()); }
    public int getColor() { return getColor(0); }
}
