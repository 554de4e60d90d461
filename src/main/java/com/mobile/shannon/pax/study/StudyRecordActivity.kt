/*
 * On each resume, saves the subclass's current study record as JSON under MY_LAST_STUDY_RECORD in
 * the pax_biz preferences, then posts StudyRecordUpdateEvent; the companion reads that entry back.
 */
package com.mobile.shannon.pax.study

import android.content.Context
import com.mobile.shannon.pax.PaxApplication
import com.google.gson.Gson
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.entity.event.StudyRecordUpdateEvent
import com.mobile.shannon.pax.entity.study.StudyRecord
import prefs.PrefsHolder

abstract class StudyRecordActivity : PaxBaseActivity() {

    companion object {
        /** The last study place recorded (pax_biz MY_LAST_STUDY_RECORD), null before any. */
        fun currentRecord(): StudyRecord? =
            PaxApplication.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE).getString("MY_LAST_STUDY_RECORD", null)
                ?.let { Gson().fromJson(it, StudyRecord::class.java) }
    }

    abstract fun getStudyRecord(): StudyRecord?

    override fun onResume() {
        super.onResume()
        // A subclass returning null skips both the save and the event.
        if (getStudyRecord() == null) return
        // Point the shared preferences at the "pax_biz" file before writing
        if (PrefsHolder.spName != "pax_biz") {
            val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            // PrefsHolder is shared global state; once it is switched here, later resumes find
            // spName already set to pax_biz and skip this block.
            PrefsHolder.sharedPreferences = sharedPreferences
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_biz"
        }
        // getStudyRecord is called a second time here, so it should return the same non-null
        // record as the check above.
        SharedPrefsUtils.putPref("MY_LAST_STUDY_RECORD", Gson().toJson(getStudyRecord()))
        org.greenrobot.eventbus.EventBus.getDefault().post(StudyRecordUpdateEvent())
    }
}
