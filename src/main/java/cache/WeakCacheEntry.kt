package cache

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/** A weak cache's entry: the result held weakly, with its key and (when cacheable) its value held strongly. */
class WeakCacheEntry(
    @JvmField val key: CacheKey,
    result: CacheResult,
    queue: ReferenceQueue<in CacheResult>
) : WeakReference<CacheResult>(result, queue) {
    @JvmField
    val isCacheable: Boolean = result.isCacheable

    @JvmField
    var value: CacheValue? = if (result.isCacheable) result.value else null
}
