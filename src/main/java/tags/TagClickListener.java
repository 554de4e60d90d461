package tags;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

/** Told of a tap on a tag: its view, its position and the layout holding it. */
public interface TagClickListener {
    void onTagClick(View view, int position, FlowLayout parent);
}
