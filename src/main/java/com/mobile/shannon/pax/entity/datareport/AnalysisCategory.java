package com.mobile.shannon.pax.entity.datareport;

import enumutil.ActionClickListener;

/**
 * Each source string matches its constant name, but getSource returns the string, so renaming a
 * constant keeps its old value.
 */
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

    public static enums.ActionClickListener getEntries() {
        return entries;
    }

    private final String source;
    private static final enums.ActionClickListener entries = ActionClickListener.entriesOf(values());

    AnalysisCategory(String source) {
        this.source = source;
    }

    public final String getSource() {
        return this.source;
    }
}
