// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served here: only the
// members the program calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** The bars of one series. */
public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }
}
