package com.mobile.shannon.pax.appfunc

import android.widget.TextView
import com.mobile.shannon.pax.entity.exam.ExamInfo
import com.mobile.shannon.pax.entity.file.common.Audio
import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * The rest of EnvironmentInputCallback (its built part is in src/main/java): mode 5, which expects an ExamInfo and
 * hands its audio to com.bumptech.glide.f.n (in no source); nothing hands that mode.
 */
class EnvironmentInputCallback(private val textView: TextView, private val mode: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            5 -> {
                (p1 as ExamInfo).let {
                    // The loading dialog is closed before the exam audio is handed on.
                    DialogHelper.closeLoading()
                    com.bumptech.glide.f.n(textView.context, Audio(id = it.id, url = it.playUrl, subName = it.title), it)
                }
            }
        }
    }
}
