/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only the members the app calls. */
package com.github.mikephil.charting.components;

/** A value axis: its minimum is the data's lowest y value. */
public class YAxis extends ComponentBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    public enum AxisDependency { LEFT, RIGHT }

    private float axisMinimum;

    public void calculate(float dataMin) {
        axisMinimum = dataMin;
    }

    public float getAxisMinimum() { return axisMinimum; }

    public void setLabelCount(int count, boolean force) { }

    public void setDrawGridLines(boolean enabled) { }

    public void setPosition(YAxisLabelPosition pos) { }
}
