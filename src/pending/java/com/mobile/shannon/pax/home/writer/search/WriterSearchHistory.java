package com.mobile.shannon.pax.home.writer.search;

import com.mobile.shannon.pax.common.CacheConfigBase;

public final class WriterSearchHistory extends CacheConfigBase {
    /**
     * Single shared instance; the search screen's clear action empties it through this field.
     */
    public static final WriterSearchHistory instance = new WriterSearchHistory();

    @Override // com.mobile.shannon.pax.common.CacheConfigBase
    public final int getLimit() {
        // The history limit this subclass reports to CacheConfigBase.
        return 10;
    }

    @Override // com.mobile.shannon.pax.common.CacheConfigBase
    public final String getHistoryKey() {
        return "_WRITER_HOME_SEARCH_HISTORY";
    }
}
