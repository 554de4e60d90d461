package com.mobile.shannon.pax.collection

import androidx.fragment.app.FragmentActivity
import com.mobile.shannon.pax.util.dialog.StringCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Moves the import's progress bar on while the upload runs: one step every 10 ms, stopping one
 * step short of fileSize (CollectionImportTask sets the end), or when the activity finishes.
 */
class ImportProgressTask(
    private val fileSize: Int,
    private val activity: FragmentActivity,
    private val dialog: StringCallback,
    continuation: Continuation<*>?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (MyCollectionFragment.importProgress < fileSize - 1 && !activity.isFinishing) {
            delay(10)
            dialog.onInputSubmitted((++MyCollectionFragment.importProgress).toString())
        }
    }
}
