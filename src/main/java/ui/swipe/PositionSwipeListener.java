/*
 * Links one swipe row to its shared SwipeAdapterGroup. Opening the row closes every other
 * registered layout and records the row's position as the group's open one. Closing clears that
 * record only if this row is the one recorded.
 */
package ui.swipe;

import com.daimajia.swipe.SwipeLayout;

public final class PositionSwipeListener implements listener.SwipeListener {
  public final SwipeAdapterGroup group;
  public int position;

  public PositionSwipeListener(SwipeAdapterGroup group, int position) {
    this.group = group;
    this.position = position;
  }

  @Override
  public void closeOthers(SwipeLayout swipeLayout) {
    group.closeOthers(swipeLayout);
  }

  @Override
  public void onOpen(SwipeLayout swipeLayout) {
    group.closeOthers(swipeLayout);
    group.openPosition = position;
  }

  @Override
  public void onClose() {
    // -1 is stored when the row recorded as open closes.
    if (group.openPosition == position) {
      group.openPosition = -1;
    }
  }
}
