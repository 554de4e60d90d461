package com.mobile.shannon.pax.read.readmark

import app.helper.AppHelper
import com.mobile.shannon.pax.entity.exam.ExamInfo
import com.mobile.shannon.pax.entity.file.common.Audio
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.study.examination.ExamNavigator
import com.mobile.shannon.pax.util.dialog.DialogHelper

// Item actions of ReadMarkDetailAdapter: 0 opens an exam, 1 plays a listening resource, others open a discover item.
internal class ReadMarkDetailAction(private val adapter: ReadMarkDetailAdapter, private val action: Int) : (Any?) -> Unit {

    /**
     * The action code must match the argument's type: 0 and 1 expect ExamInfo, and anything else
     * expects DiscoverItem. A mismatch throws ClassCastException. Every branch dismisses the
     * loading dialog before opening anything.
     */
    override fun invoke(o: Any?) {
        when (action) {
            0 -> {
                // Click exam item
                val exam = o as ExamInfo
                DialogHelper.dismissLoading()
                ExamNavigator.openExam(ReadMarkDetailAdapter.contextOf(adapter), exam)
            }
            1 -> {
                // Click listening item
                val listening = o as ExamInfo
                DialogHelper.dismissLoading()
                val context = ReadMarkDetailAdapter.contextOf(adapter)
                // The listening item's id, playUrl and title are copied into an Audio.
                AppHelper.startAudioPlay(
                    context,
                    Audio(
                        id = listening.id,
                        url = listening.playUrl,
                        title = listening.title
                    )
                )
            }
            else -> {
                // Click discover item
                val doc = o as DiscoverItem
                DialogHelper.dismissLoading()
                ReadHelper.openReadableFile(ReadMarkDetailAdapter.contextOf(adapter), doc.metadata)
            }
        }
    }
}
