/*
 * Supplies a drawing style for a shape: an outline step, a fill paint and a square path.
 */
package com.mobile.shannon.pax.util.dialog;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class OutlineShapeStyle extends s4.d_2 {
    /**
     * Strokes a copy of the path in opaque red (-65536 is 0xFFFF0000), 20 px wide, so the caller's
     * path is left untouched.
     */
    @Override
    public void a(Canvas canvas, Path path) {
        Path path2 = new Path(path);
        Paint paint = new Paint();
        paint.setColor(-65536);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(20.0f);
        canvas.drawPath(path2, paint);
    }

    /**
     * White fill at alpha 165 of 255, about 65% opaque.
     */
    @Override
    public Paint b() {
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setAlpha(165);
        return paint;
    }

    /**
     * Square of side i with its bottom-left corner at (0, i); for i = 10 it runs (0,10), (10,10),
     * (10,0), (0,0) and closes.
     */
    @Override
    public Path c(int i) {
        float f = (float) i;
        Path path = new Path();
        path.moveTo(0.0f, f);
        path.rLineTo(f, 0.0f);
        path.rLineTo(0.0f, -f);
        path.rLineTo(-f, 0.0f);
        path.close();
        return path;
    }
}
