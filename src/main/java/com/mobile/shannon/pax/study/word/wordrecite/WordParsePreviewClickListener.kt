package com.mobile.shannon.pax.study.word.wordrecite

import android.view.View
import com.mobile.shannon.pax.study.StudyRecordActivity

/**
 * The recite filter's hint tapped (read/newsread/ActionClickListener's case 14, moved here): the
 * words picked so far are previewed.
 */
class WordParsePreviewClickListener(val target: Any?, val argument: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Converting to a set drops duplicate records before the dialog shows them.
        val records = (argument as ArrayList<String>).toMutableSet()
        WordReciteDialogs.showWordParsePreviewDialog(target as StudyRecordActivity, records)
    }
}
