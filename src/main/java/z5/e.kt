package z5

/** A pair of values under its obfuscated name; c() is the first (a result's code). */
class e<A, B>(private val first: A, private val second: B) {
    fun c(): A = first
}
