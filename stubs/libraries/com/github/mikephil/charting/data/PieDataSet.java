// Stand-in for the chart library (not served by our Maven registry), written for this app:
// only the members the app calls.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet {
    public PieDataSet(List<Entry> yVals, String label) { super(yVals, label); }

    public void setSliceSpace(float space) { }
    public void setSelectionShift(float shift) { }
}
