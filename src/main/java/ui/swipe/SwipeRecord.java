/*
 * Records a row position together with the SwipeAdapterGroup it belongs to; the position stays
 * mutable.
 */
package ui.swipe;

public final class SwipeRecord {
  public final SwipeAdapterGroup group;
  public int position;

  public SwipeRecord(SwipeAdapterGroup group, int position) {
    this.group = group;
    this.position = position;
  }
}
