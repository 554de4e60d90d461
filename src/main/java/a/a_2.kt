package a

import com.mobile.shannon.pax.PaxApplication

/** The application under its obfuscated name: e_3. */
object a_2 {
    val e_3 get() = PaxApplication.sApplication
}
