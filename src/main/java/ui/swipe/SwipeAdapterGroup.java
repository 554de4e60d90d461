/*
 * Concrete SwipeGroup adding no members; PositionSwipeListener and SwipeRecord each hold one.
 */
package ui.swipe;

public final class SwipeAdapterGroup extends SwipeGroup {

}
