package androidx.camera.core.impl

import com.mobile.shannon.pax.mywork.eidthistory.WorkEditHistoryActivity

/**
 * The program's own runnable under this name (not a CameraX class): kind 8, run once the writing
 * page has saved from the edit history (PaxCallback's case 26), reloads that history.
 */
class i_2(private val kind: Int, private val that: Any?) : Runnable {
    override fun run() {
        when (kind) {
            8 -> (that as WorkEditHistoryActivity).loadData()
        }
    }
}
