// Stands in for StringScrollPicker of the "androids" view library (cn.forward.androids), not served
// here: a vertical list of strings of which one is selected; the selected one is drawn in the
// selected colour, the others in the normal one. A tap selects the row tapped.
package cn.forward.androids.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import java.util.List;

public class StringScrollPicker extends View {
    private final List<CharSequence> mData = new ArrayList<>();
    private int mSelected = 0;
    private int mSelectedColor = Color.BLACK;
    private int mNormalColor = Color.GRAY;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private static final int VISIBLE_ROWS = 5;

    public StringScrollPicker(Context context) { this(context, null); }

    public StringScrollPicker(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(List<? extends CharSequence> data) {
        mData.clear();
        mData.addAll(data);
        mSelected = 0;
        invalidate();
    }

    public List<CharSequence> getData() { return mData; }

    public void setSelectedPosition(int position) {
        if (position >= 0 && position < mData.size()) mSelected = position;
        invalidate();
    }

    public int getSelectedPosition() { return mSelected; }

    public CharSequence getSelectedItem() { return mData.isEmpty() ? null : mData.get(mSelected); }

    public void setColor(int selectedColor, int normalColor) {
        mSelectedColor = selectedColor;
        mNormalColor = normalColor;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the release of a touch selects here, shifting the selection by the tapped row's
        // distance from the centre row (height 500: rows of 100, y 420 gives 4 - 2 = +2, clamped
        // to the list), whereas the library's picker also scrolls with drags and flings.
        if (event.getAction() == MotionEvent.ACTION_UP && getHeight() > 0) {
            int row = (int) (event.getY() / (getHeight() / (float) VISIBLE_ROWS)) - VISIBLE_ROWS / 2;
            setSelectedPosition(Math.max(0, Math.min(mData.size() - 1, mSelected + row)));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = getHeight() / (float) VISIBLE_ROWS;
        mPaint.setTextSize(rowHeight / 2);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int r = 0; r < VISIBLE_ROWS; r++) {
            int i = mSelected + r - VISIBLE_ROWS / 2;
            if (i < 0 || i >= mData.size()) continue;
            mPaint.setColor(i == mSelected ? mSelectedColor : mNormalColor);
            canvas.drawText(mData.get(i).toString(), getWidth() / 2f, rowHeight * r + rowHeight * 0.66f, mPaint);
        }
    }
}
