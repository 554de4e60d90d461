package cache

/** The key a cached value is kept under. */
interface CacheKey
