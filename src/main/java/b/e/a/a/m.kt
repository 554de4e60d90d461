package b.e.a.a

import java.text.SimpleDateFormat

/** Each thread's date format (`a`), made and re-patterned by its callers. */
object m {
    @JvmField
    val a = ThreadLocal<SimpleDateFormat>()
}
