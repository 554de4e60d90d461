// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served here: only the
// members the program calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * A chart on x and y axes. The stand-in draws the first data set: each entry at its x slot (one
 * slot per entry), its height scaled from the left axis' minimum to the largest value, with the
 * x axis' label under it.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawGridBackground = false;
    private boolean mDrawBorders = false;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /** Draws one entry in the box [left, right] x [top, bottom] of the content area. */
    protected abstract void drawEntry(Canvas canvas, int index, float left, float top, float right, float bottom);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSets().isEmpty()) return;
        java.util.List<? extends Entry> entries = mData.getDataSets().get(0).getEntries();
        if (entries.isEmpty()) return;
        float max = mAxisLeft.mAxisMinimum;
        for (Entry e : entries) max = Math.max(max, e.getY());
        float textSize = 12 * getResources().getDisplayMetrics().density;
        float bottom = getHeight() - textSize * 1.5f;
        float slot = (float) getWidth() / entries.size();
        mPaint.setTextSize(textSize);
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float range = max - mAxisLeft.mAxisMinimum;
            float top = range <= 0 ? bottom : bottom - (e.getY() - mAxisLeft.mAxisMinimum) / range * bottom;
            drawEntry(canvas, i, i * slot, top, (i + 1) * slot, bottom);
            mPaint.setColor(mXAxis.getTextColor());
            canvas.drawText(mXAxis.getValueFormatter().getFormattedValue(e.getX()), i * slot, getHeight() - textSize / 3, mPaint);
        }
    }
}
