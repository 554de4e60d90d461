/*
 * Saves the typed text as a new work-folder document. DocCreatedCallback type 3 uses the reply to
 * open it and close this screen.
 */
package com.mobile.shannon.pax.home.writer

import com.blankj.utilcode.util.TimeUtils
import com.mobile.shannon.pax.controllers.LazyValueFactory
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope

/** The save TextInputClickHandler starts: the activity's saveDoc. */
class SaveDocCoroutine(val activity: TextInputActivity, completion: Any?) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.saveDoc()
}

suspend fun TextInputActivity.saveDoc() {
    DialogHelper.showLoading(this)
    // The title is the title text, an underscore and the current time to the second, so two saves
    // a second apart get different titles.
    WorkDocManager.createDoc(PaxFolderType.WORK.id, "${binding.mTitleTv.text}_${TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")}", binding.mEt.text.toString(), DocCreatedCallback(this, 3), LazyValueFactory(18))
}
