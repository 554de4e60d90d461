/*
 * Holds shared state for a set of swipe rows: the open row's position, the registered layouts and
 * the adapter. Its one method animates closed every layout except the one passed, compared by
 * identity.
 */
package ui.swipe;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import java.util.HashSet;

public abstract class SwipeGroup {
  public int openPosition;
  public HashSet swipeLayouts;
  public RecyclerView.Adapter adapter;

  public final void closeOthers(SwipeLayout swipeLayout) {
    for (SwipeLayout layout : (HashSet<SwipeLayout>) swipeLayouts) {
      if (layout != swipeLayout) {
        layout.close(true, true);
      }
    }
  }
}
