// Stands in for com.warkiz.widget.IndicatorSeekBar (warkiz), not served here: only the members
// the program calls. A seek bar of whole steps from min to max, drawn as a track, its filled part
// and a round thumb; dragging moves it and tells the listener. Its indicator holds the content view
// that the attribute isb_indicator_content_layout names (not drawn).
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

/**
 * Only isb_indicator_content_layout is read from the layout XML here. Attributes the library
 * applies, such as isb_max, isb_min and isb_progress, are ignored by this stub. A bar declared in
 * XML therefore starts with min 0, max 100 and progress 0 until code calls setMin, setMax or
 * setProgress.
 */
public class IndicatorSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f;
    private float max = 100f;
    private int progress = 0;
    private OnSeekChangeListener listener;
    private Indicator indicator;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layout = 0;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("isb_indicator_content_layout".equals(attrs.getAttributeName(i))) layout = attrs.getAttributeResourceValue(i, 0);
        }
        indicator = new Indicator(layout == 0 ? null : LayoutInflater.from(context).inflate(layout, null));
    }

    public Indicator getIndicator() {
        return indicator;
    }

    public int getProgress() {
        return progress;
    }

    public synchronized void setProgress(float value) {
        progress = Math.round(Math.max(min, Math.min(max, value)));
        invalidate();
    }

    public float getMax() {
        return max;
    }

    public synchronized void setMax(float value) {
        max = Math.max(min, value);
        setProgress(progress);
    }

    public float getMin() {
        return min;
    }

    public synchronized void setMin(float value) {
        min = Math.min(max, value);
        setProgress(progress);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return getHeight() / 4f;
    }

    private float fraction() {
        return max > min ? (progress - min) / (max - min) : 0f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                seekTo(event.getX());
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return super.onTouchEvent(event);
    }

    // The step under x; the listener hears of it only when the step changes.
    private void seekTo(float x) {
        float r = radius();
        float width = getWidth() - 2 * r;
        float f = width > 0 ? Math.max(0f, Math.min(1f, (x - r) / width)) : 0f;
        int old = progress;
        setProgress(min + f * (max - min));
        if (progress != old && listener != null) {
            SeekParams params = new SeekParams(this);
            params.progress = progress;
            params.fromUser = true;
            listener.onSeeking(params);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float cy = getHeight() / 2f;
        float left = r, right = getWidth() - r;
        float thumbX = left + (right - left) * fraction();
        paint.setStrokeWidth(r / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, cy, right, cy, paint);
        paint.setColor(Color.rgb(0xF0, 0x5A, 0x7E));
        canvas.drawLine(left, cy, thumbX, cy, paint);
        canvas.drawCircle(thumbX, cy, r, paint);
    }
}
