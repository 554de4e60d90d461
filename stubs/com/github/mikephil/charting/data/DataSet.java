// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), not served here: only the
// members the program calls.
package com.github.mikephil.charting.data;

import java.util.List;

/** The entries of one series. */
public abstract class DataSet<T extends Entry> {
    protected List<T> mEntries;

    protected String mLabel = "DataSet";

    public DataSet(List<T> entries) {
        mEntries = entries;
    }

    public DataSet(List<T> entries, String label) {
        mEntries = entries;
        mLabel = label;
    }

    public String getLabel() {
        return mLabel;
    }

    public List<T> getEntries() {
        return mEntries;
    }
}
