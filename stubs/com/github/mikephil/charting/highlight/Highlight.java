// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served here: only the
// members the program calls.
package com.github.mikephil.charting.highlight;

/** A highlighted value of a chart. */
public class Highlight {
}
