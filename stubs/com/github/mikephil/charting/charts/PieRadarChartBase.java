// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served here: only the
// members the program calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.view.View;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.ChartData;

/**
 * A chart drawn around its centre. Angles are in degrees, clockwise, with 0 at 3 o'clock; the
 * content area is the whole view.
 */
public abstract class PieRadarChartBase<T extends ChartData<?>> extends View {
    protected T mData;
    protected ChartAnimator mAnimator = new ChartAnimator();
    private float mRotationAngle = 270f;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public float distanceToCenter(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /** The angle of the point seen from the centre, in [0, 360). */
    public float getAngleForPoint(float x, float y) {
        double tx = x - getWidth() / 2f;
        double ty = y - getHeight() / 2f;
        float angle = (float) Math.toDegrees(Math.acos(ty / Math.sqrt(tx * tx + ty * ty)));
        if (tx > 0) angle = 360f - angle;
        angle += 90f;
        if (angle > 360f) angle -= 360f;
        return angle;
    }

    public abstract float getRadius();

    /** The index of the entry at that angle, or -1. */
    public abstract int getIndexForAngle(float angle);
}
