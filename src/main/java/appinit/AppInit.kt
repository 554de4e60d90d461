package appinit

import com.mobile.shannon.pax.PaxApplication

/** The running application (PaxApplication.sApplication) under the name its callers use. */
object AppInit {
    val sApplication: PaxApplication get() = PaxApplication.sApplication
}
