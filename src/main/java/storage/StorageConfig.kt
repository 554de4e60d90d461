package storage

import com.mobile.shannon.pax.PaxApplication
import java.io.File

/** Where the app keeps the files it makes (files/pitaya). */
object StorageConfig {
    val baseDir: File get() = File(PaxApplication.sApplication.filesDir, "pitaya")
}
