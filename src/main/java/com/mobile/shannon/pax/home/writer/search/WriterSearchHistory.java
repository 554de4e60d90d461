/*
 * Keeps the writer home screen's recent search keywords in the shared CacheConfigBase storage. A
 * single instance serves the whole app, with its own key suffix and a cap of ten entries.
 */
package com.mobile.shannon.pax.home.writer.search;

import com.mobile.shannon.pax.common.CacheConfigBase;

public final class WriterSearchHistory extends CacheConfigBase {
    public static final WriterSearchHistory instance = new WriterSearchHistory();

    @Override // com.mobile.shannon.pax.common.CacheConfigBase
    public final int maxSize() {
        // The entry cap handed to the base cache.
        return 10;
    }

    @Override // com.mobile.shannon.pax.common.CacheConfigBase
    public final String keySuffix() {
        // The suffix the base cache uses to build this history's storage key.
        return "_WRITER_HOME_SEARCH_HISTORY";
    }

    /** Adds a keyword as the newest entry. */
    public final void add(String keyword) {
        addHistory(keyword);
    }

    /** The keywords, newest first. */
    public final java.util.List<String> getAll() {
        // Reverses a copy and leaves the list from historyItems in its order; for example, [a, b,
        // c] is returned as [c, b, a].
        java.util.List<String> all = new java.util.ArrayList<>(historyItems());
        java.util.Collections.reverse(all);
        return all;
    }
}
