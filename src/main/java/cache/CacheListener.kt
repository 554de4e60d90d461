package cache

/** Told when a cached value under key is let go. */
fun interface CacheListener {
    fun onReleased(key: CacheKey, result: CacheResult)
}
