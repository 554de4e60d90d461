// Stands in for BaseRecyclerViewAdapterHelper 2.x (see BaseQuickAdapter): the ItemTouchHelper
// callback that lets a BaseItemDraggableAdapter's rows be dragged up and down (swipe flags are
// kept; this stand-in does not swipe rows away).
package com.chad.library.adapter.base.callback;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;

public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {
    private final BaseItemDraggableAdapter<?, ?> mAdapter;
    private int mSwipeMoveFlags = ItemTouchHelper.END;

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter<?, ?> adapter) {
        mAdapter = adapter;
    }

    public void setSwipeMoveFlags(int swipeMoveFlags) {
        mSwipeMoveFlags = swipeMoveFlags;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int drag = mAdapter.isItemDraggable() ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
        // Swipe flags are always 0 in this stub, whatever setSwipeMoveFlags stored; the library's
        // callback passes the stored swipe flags on.
        return makeMovementFlags(drag, 0);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) mAdapter.onItemDragStart(viewHolder);
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        mAdapter.onItemDragMoving(source, target);
        return true;
    }

    /**
     * This is empty in this stub, while the library hands the swiped row to the adapter.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        mAdapter.onItemDragEnd(viewHolder);
    }
}
