// Stand-in for AVLoadingIndicatorView (com.wang.avi), a loading-animation view that no registry
// here serves: a plain view that shows a solid dot in the indicator colour while it is visible.
package com.wang.avi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    paint.setColor(0xFF68ECA3);
  }

  public void setIndicatorColor(int color) {
    paint.setColor(color);
    invalidate();
  }

  public void show() {
    setVisibility(VISIBLE);
  }

  public void hide() {
    setVisibility(GONE);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float r = Math.min(getWidth(), getHeight()) / 4f;
    canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
  }
}
