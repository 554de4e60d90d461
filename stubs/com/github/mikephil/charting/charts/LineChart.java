// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served here: only the
// members the program calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.LineData;

/** A line chart: a point per entry at its value, joined to the one before. */
public class LineChart extends BarLineChartBase<LineData> {
    private float mLastX = Float.NaN;
    private float mLastY;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawEntry(Canvas canvas, int index, float left, float top, float right, float bottom) {
        mPaint.setColor(Color.rgb(255, 128, 160));
        mPaint.setStrokeWidth(4f);
        float x = (left + right) / 2;
        if (index > 0 && !Float.isNaN(mLastX)) canvas.drawLine(mLastX, mLastY, x, top, mPaint);
        canvas.drawCircle(x, top, 6f, mPaint);
        mLastX = x;
        mLastY = top;
    }
}
