package android.support.v4.media

/** The program's own string joins under this name (the support library has no such class). */
object a_2 {
    /** prefix, the number, suffix: f(3, "(", ")") is "(3)". */
    @JvmStatic
    fun f(n: Int, prefix: String, suffix: String): String = prefix + n + suffix
}
