/* Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: only the members the app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Holds the chart's data and axes; the axes' range follows the data. Nothing is drawn, so the
 * viewport, touch and animation settings are accepted and ignored.
 */
public class LineChart extends View implements LineDataProvider {

    private BarLineScatterCandleBubbleData<?> data;
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarLineScatterCandleBubbleData<?> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public BarLineScatterCandleBubbleData<?> getData() {
        return data;
    }

    /** Recomputes the axis range from the data's y range. */
    public void notifyDataSetChanged() {
        axisLeft.calculate(data.getYMin());
        axisRight.calculate(data.getYMin());
    }

    public ComponentBase getDescription() { return description; }

    public ComponentBase getLegend() { return legend; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    public void setViewPortOffsets(float left, float top, float right, float bottom) { }

    public void setTouchEnabled(boolean enabled) { }

    public void setDragEnabled(boolean enabled) { }

    public void setScaleEnabled(boolean enabled) { }

    public void setPinchZoom(boolean enabled) { }

    public void setDrawGridBackground(boolean enabled) { }

    public void setMaxHighlightDistance(float distance) { }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { }

    public void animateXY(int durationMillisX, int durationMillisY) { }

    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) { }
}
