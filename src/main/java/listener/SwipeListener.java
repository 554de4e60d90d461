package listener;

import com.daimajia.swipe.SwipeLayout;

/**
 * Swipe events of one row of a swipe list.
 */
public interface SwipeListener {
  void closeOthers(SwipeLayout swipeLayout);

  void onOpen(SwipeLayout swipeLayout);

  void onClose();
}
