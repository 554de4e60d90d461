// Stands in for MagicIndicator (net.lucode.hackware.magicindicator, hackware1993), which no
// registry here serves: a thin line along the bottom with a small triangle under the current
// title, sliding between titles as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Draws a 1dp line across the bottom and, once title bounds are known, an upward triangle 4dp high
 * and 14dp wide on it, centred between the current and next title's centres by the scroll offset.
 * Unlike the library, the sizes, direction and offset are fixed here, and only the colour can be
 * set.
 */
public class TriangularPagerIndicator extends View implements IPagerIndicator {
    private List<PositionData> mPositionDataList;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mLineColor;
    private final float mDensity;
    private float mAnchorX;

    public TriangularPagerIndicator(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setColor(mLineColor);
        float lineHeight = mDensity;
        float triangleHeight = 4 * mDensity;
        float triangleHalfWidth = 7 * mDensity;
        int bottom = getHeight();
        canvas.drawRect(0, bottom - lineHeight, getWidth(), bottom, mPaint);
        if (mPositionDataList == null || mPositionDataList.isEmpty()) return;
        mPath.reset();
        mPath.moveTo(mAnchorX - triangleHalfWidth, bottom - lineHeight);
        mPath.lineTo(mAnchorX, bottom - lineHeight - triangleHeight);
        mPath.lineTo(mAnchorX + triangleHalfWidth, bottom - lineHeight);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) return;
        int last = mPositionDataList.size() - 1;
        PositionData current = mPositionDataList.get(Math.min(position, last));
        PositionData next = mPositionDataList.get(Math.min(position + 1, last));
        mAnchorX = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
    }
}
