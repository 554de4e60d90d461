// Stand-in for TextBannerView (com.superluo.textbannerlibrary), a one-line text banner that no
// registry here serves: it shows its texts one after another, every three seconds, and a tap hands
// the text shown and its position to the listener.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import com.superluo.textbannerlibrary.listener.ITextBannerItemClickListener;
import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends TextView {
  private final List<String> datas = new ArrayList<>();
  private int position;
  private ITextBannerItemClickListener listener;
  private final Runnable next = new Runnable() {
    @Override
    public void run() {
      if (datas.isEmpty()) return;
      show((position + 1) % datas.size());
      postDelayed(this, 3000);
    }
  };

  public TextBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setSingleLine(true);
    setOnClickListener(v -> {
      if (listener != null && !datas.isEmpty()) listener.onItemClick(datas.get(position), position);
    });
  }

  public void setDatas(List<String> list) {
    datas.clear();
    datas.addAll(list);
    if (!datas.isEmpty()) show(0);
  }

  public void startViewAnimator() {
    removeCallbacks(next);
    postDelayed(next, 3000);
  }

  public void setItemOnClickListener(ITextBannerItemClickListener listener) {
    this.listener = listener;
  }

  private void show(int index) {
    position = index;
    setText(datas.get(index));
  }
}
