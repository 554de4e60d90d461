// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served here: only the
// members the program calls.
package com.github.mikephil.charting.formatter;

/** Turns a value into the text of its label; by default the value as a whole number. */
public class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf((int) value);
    }
}
