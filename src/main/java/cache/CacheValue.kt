package cache

/** A value kept in the weak cache. */
interface CacheValue
