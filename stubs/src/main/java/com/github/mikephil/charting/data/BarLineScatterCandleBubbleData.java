/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only the members the app calls. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets of a chart and their common y range. */
public class BarLineScatterCandleBubbleData<T extends IDataSet> {

    private final List<T> dataSets;
    private float yMin = Float.MAX_VALUE;
    private float yMax = -Float.MAX_VALUE;

    public BarLineScatterCandleBubbleData() {
        this(new ArrayList<T>());
    }

    @SafeVarargs
    public BarLineScatterCandleBubbleData(T... dataSets) {
        this(Arrays.asList(dataSets));
    }

    public BarLineScatterCandleBubbleData(List<T> dataSets) {
        this.dataSets = dataSets;
        notifyDataChanged();
    }

    /** Recomputes the common y range from the data sets' own ranges, after their values changed. */
    public void notifyDataChanged() {
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (T set : dataSets) {
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
    }

    public int getDataSetCount() { return dataSets.size(); }

    public T getDataSetByIndex(int index) { return dataSets.get(index); }

    public float getYMin() { return yMin; }

    public float getYMax() { return yMax; }

    // Value labels are not drawn here.
    public void setValueTextSize(float size) { }

    public void setValueTextColor(int color) { }

    public void setDrawValues(boolean enabled) { }
}
