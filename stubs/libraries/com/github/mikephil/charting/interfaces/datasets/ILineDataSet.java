// Stand-in for the chart library (not served by our Maven registry), written for this app:
// only the members the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** What a line chart reads from a data set to draw it. */
public interface ILineDataSet {
    List<Entry> getYVals();
    int getEntryCount();
    String getLabel();
    int getColor();
    float getLineWidth();
    int getCircleColor();
    float getCircleSize();
    boolean isDrawFilledEnabled();
    int getFillColor();
}
