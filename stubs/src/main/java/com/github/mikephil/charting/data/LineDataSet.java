/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only the members the app calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** The points of one line and their y range; its drawing style is accepted and ignored. */
public class LineDataSet implements ILineDataSet {

    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private List<Entry> values;
    private float yMin;
    private float yMax;

    /**
     * The label is dropped here, whereas the library keeps it as the set's label.
     */
    public LineDataSet(List<Entry> values, String label) {
        this.values = values;
        calcMinMax();
    }

    public void setValues(List<Entry> values) {
        this.values = values;
        calcMinMax();
    }

    private void calcMinMax() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (Entry e : values) {
            yMin = Math.min(yMin, e.getY());
            yMax = Math.max(yMax, e.getY());
        }
    }

    @Override
    public float getYMin() { return yMin; }

    @Override
    public float getYMax() { return yMax; }

    /**
     * Fixed at LEFT here, whereas the library returns whatever setAxisDependency chose, LEFT by
     * default.
     */
    @Override
    public YAxis.AxisDependency getAxisDependency() { return YAxis.AxisDependency.LEFT; }

    public void setMode(Mode mode) { }

    public void setCubicIntensity(float intensity) { }

    public void setDrawFilled(boolean filled) { }

    public void setDrawCircles(boolean enabled) { }

    public void setLineWidth(float width) { }

    public void setCircleRadius(float radius) { }

    public void setCircleColor(int color) { }

    public void setHighLightColor(int color) { }

    public void setColor(int color) { }

    public void setFillColor(int color) { }

    public void setFillAlpha(int alpha) { }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) { }

    public void setFillFormatter(IFillFormatter formatter) { }
}
