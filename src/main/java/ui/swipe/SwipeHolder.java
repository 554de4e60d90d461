/*
 * Pairs a row's SwipeRecord with its PositionSwipeListener; both fields start null.
 */
package ui.swipe;

public final class SwipeHolder {
  public SwipeRecord state;
  public PositionSwipeListener listener;

}
