/*
 * Holds a chart's line data sets by handing every constructor argument to the charting library's
 * shared base class, adding nothing else.
 */
package model;

import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData extends BarLineScatterCandleBubbleData<ILineDataSet> {

    public LineData() {
        super();
    }

    /**
     * Varargs form accepts any number of sets, including none.
     */
    public LineData(final ILineDataSet... dataSets) {
        super(dataSets);
    }

    public LineData(final List<ILineDataSet> dataSets) {
        super(dataSets);
    }
}
