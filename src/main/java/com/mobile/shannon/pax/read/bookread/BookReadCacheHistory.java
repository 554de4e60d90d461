/*
 * Supplies a shared singleton CacheConfigBase whose overrides give the cache key suffix
 * _BOOK_CACHE_HISTORY and a maximum size of 50.
 */
package com.mobile.shannon.pax.read.bookread;

import com.mobile.shannon.pax.common.CacheConfigBase;

public final class BookReadCacheHistory extends CacheConfigBase {
    public static final BookReadCacheHistory INSTANCE = new BookReadCacheHistory();

    @Override // com.mobile.shannon.pax.common.CacheConfigBase
    public final String keySuffix() {
        return "_BOOK_CACHE_HISTORY";
    }

    @Override // com.mobile.shannon.pax.common.CacheConfigBase
    public final int maxSize() {
        return 50;
    }
}
