package com.mobile.shannon.pax.mywork

import android.app.Dialog
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PaxLockable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** CollectionActionHandler case 5, a work's lock row: its menu closes and the work is locked or unlocked. */
class WorkRepository(
    private val doc: PaxDoc,
    private val lockable: PaxLockable,
    activity: PaxBaseActivity,
    private val menuRef: Ref.ObjectRef<*>,
    completion: Any?
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (menuRef.element as? Dialog)?.dismiss()
        WorkDocManager.updateLock(doc.paxId, !lockable.isLocked, null, null)
    }
}
