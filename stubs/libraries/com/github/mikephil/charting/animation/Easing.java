// Stand-in for the chart library (not served by our Maven registry), written for this app:
// only the members the app calls.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { EaseInOutQuad, EaseInOutQuart }
}
