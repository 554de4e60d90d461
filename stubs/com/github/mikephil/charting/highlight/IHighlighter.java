// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served here: only the
// members the program calls.
package com.github.mikephil.charting.highlight;

/** Finds the value a touch at (x, y) highlights, or null. */
public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}
