// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served here: only the
// members the program calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/** A pie chart: each entry of the data takes a slice in proportion to its absolute value. */
public class PieChart extends PieRadarChartBase<ChartData<DataSet<Entry>>> {
    public PieChart(Context context) {
        super(context);
    }

    @Override
    public float getRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    public int getIndexForAngle(float angle) {
        float a = (angle - getRotationAngle()) % 360f;
        if (a < 0) a += 360f;
        float total = 0f;
        for (DataSet<Entry> set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) total += Math.abs(e.getY());
        }
        float end = 0f;
        int index = 0;
        for (DataSet<Entry> set : mData.getDataSets()) {
            for (Entry e : set.getEntries()) {
                end += Math.abs(e.getY()) / total * 360f;
                if (end > a) return index;
                index++;
            }
        }
        return -1;
    }
}
