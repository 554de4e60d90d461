package lazyinit

import java.io.Serializable

/**
 * The program's lazy holder: the initializer runs once, on the first read of value, under a lock
 * (Kotlin's synchronized lazy does the work).
 */
class LazyValue<out T>(initializer: () -> T) : Lazy<T> by lazy(initializer), Serializable
