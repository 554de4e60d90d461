// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served here: only the
// members the program calls.
package com.github.mikephil.charting.animation;

/** Drives a chart's animation phases. */
public class ChartAnimator {
}
