package app.common

/** Argument checks. */
object Checks {
    /** Throws NullPointerException with message when obj is null. */
    @JvmStatic
    fun checkNotNull(obj: Any?, message: String) {
        if (obj == null) throw NullPointerException(message)
    }
}
