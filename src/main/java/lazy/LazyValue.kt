package lazy

/** A value made once, on its first use, by its initializer (Kotlin's synchronized lazy). */
class LazyValue(initializer: () -> Any?) : Lazy<Any?> by kotlin.lazy(initializer)
