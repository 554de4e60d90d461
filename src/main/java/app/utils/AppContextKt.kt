package app.utils

import com.mobile.shannon.pax.PaxApplication

/** The running application. */
val sApplication: PaxApplication get() = PaxApplication.sApplication
