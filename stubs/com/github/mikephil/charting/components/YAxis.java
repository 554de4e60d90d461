// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served here: only the
// members the program calls.
package com.github.mikephil.charting.components;

/** A vertical axis. */
public class YAxis extends AxisBase {
}
