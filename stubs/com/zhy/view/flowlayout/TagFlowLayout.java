// Stands in for TagFlowLayout of the FlowLayout library (com.zhy.view.flowlayout), not served
// here: a FlowLayout showing one view per item of its TagAdapter.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    /** Told of a tap on a tag (its view, its position, this layout); true when handled. */
    public interface OnTagClickListener { boolean onTagClick(android.view.View view, int position, FlowLayout parent); }

    public void setOnTagClickListener(OnTagClickListener listener) { mOnTagClickListener = listener; }

    public TagFlowLayout(Context context) { this(context, null); }

    public TagFlowLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.mLayout = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final android.view.View tag = adapter.getView(this, i, adapter.getItem(i));
            tag.setOnClickListener(v -> { if (mOnTagClickListener != null) mOnTagClickListener.onTagClick(tag, position, this); });
            addView(tag);
        }
    }

    public TagAdapter getAdapter() { return mTagAdapter; }
}
