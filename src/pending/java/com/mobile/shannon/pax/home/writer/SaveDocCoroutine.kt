package com.mobile.shannon.pax.home.writer

import com.blankj.utilcode.util.TimeUtils
import com.mobile.shannon.pax.controllers.LazyValueFactory
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.util.dialog.DialogHelper

suspend fun TextInputActivity.saveDoc() {
    DialogHelper.showLoading(this)
    // The title gets the current time appended, so "Notes" becomes "Notes_" followed by yyyy-MM-dd
    // HH:mm:ss. Type 3 routes the result to the saved-doc branch.
    WorkDocManager.createDoc(PaxFolderType.WORK.id, "${binding.titleEdit.text}_${TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")}", binding.contentEdit.text.toString(), DocCreatedCallback(this, 3), LazyValueFactory(18))
}
