package cache

/** A value in use, with whether it may be cached and recycled, its key and who is told of its release. */
class CacheResult(
    val value: CacheValue,
    val isCacheable: Boolean,
    val isRecyclable: Boolean,
    val key: CacheKey,
    val listener: CacheListener
)
