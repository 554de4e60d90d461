package app

import com.mobile.shannon.pax.PaxApplication

/** The running application (its `sApplication`), as camera2/interop/e's recent-record case reads it. */
typealias AppHolder = PaxApplication
