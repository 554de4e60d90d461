// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served here: only the
// members the program calls.
package com.github.mikephil.charting.components;

/** The chart's description text (never drawn by this stand-in). */
public class Description extends ComponentBase {
}
