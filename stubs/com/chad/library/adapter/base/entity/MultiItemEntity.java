// Stands in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), which no registry here
// serves: the row model of a BaseMultiItemQuickAdapter reports its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
