// Stands in for TagAdapter of the FlowLayout library (com.zhy.view.flowlayout), not served here:
// the tags' data and the view of each; notifyDataChanged redraws the layout it is set on.
package com.zhy.view.flowlayout;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) { mTagDatas = datas == null ? new ArrayList<>() : datas; }

    public int getCount() { return mTagDatas.size(); }

    public T getItem(int position) { return mTagDatas.get(position); }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() { if (mLayout != null) mLayout.setAdapter(this); }
}
