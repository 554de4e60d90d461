/*
 * Lists eleven categories, each holding a source string that equals its constant name, and returns
 * all of them from getEntries as one unmodifiable list in declaration order.
 */
package com.mobile.shannon.pax.entity.datareport;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public enum AnalysisCategory {
    APPLICATION("APPLICATION"),
    COLLECTION("COLLECTION"),
    READ("READ"),
    DISCOVER("DISCOVER"),
    USER_SETTING("USER_SETTING"),
    TRANSLATE("TRANSLATE"),
    SHARE("SHARE"),
    WORD("WORD"),
    WRITE("WRITE"),
    DEVICE("DEVICE"),
    STUDY("STUDY");

    public static List<AnalysisCategory> getEntries() {
        return entries;
    }

    private final String source;
    /**
     * Initialised after the constants exist, so values() is complete here; the same list object
     * goes to every caller.
     */
    private static final List<AnalysisCategory> entries = Collections.unmodifiableList(Arrays.asList(values()));

    AnalysisCategory(String source) {
        this.source = source;
    }

    public final String getSource() {
        return this.source;
    }
}
