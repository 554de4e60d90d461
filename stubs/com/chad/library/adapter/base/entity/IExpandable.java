// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), which no registry here
// serves: a row with sub-rows, which BaseQuickAdapter.expand/collapse show and hide below it.
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    int getLevel();
}
