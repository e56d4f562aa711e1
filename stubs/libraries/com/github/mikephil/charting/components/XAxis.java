// Stand-in for the chart library (not served by our Maven registry), written for this app:
// only the members the app calls.
package com.github.mikephil.charting.components;

/** The app only fetches the x axis; it has no settings here. */
public class XAxis {
}
