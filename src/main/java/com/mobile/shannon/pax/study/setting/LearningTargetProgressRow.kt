package com.mobile.shannon.pax.study.setting

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mobile.shannon.pax.entity.study.LearningTarget
import com.mobile.shannon.pax.widget.AnimateHorizontalProgressBar

/**
 * Fills a target's progress row (the first commit names it kotlin.collections.y_2, a package
 * Robolectric loads outside its Android sandbox): the template's text around '#', today's
 * progress and the target, the tick once the target is met, and the bar.
 */
object LearningTargetProgressRow {
    fun j(
        nameTv0: TextView, nameTv1: TextView, dataTv0: TextView, dataTv1: TextView,
        completeIv: ImageView, progressBar: AnimateHorizontalProgressBar, t: LearningTarget
    ) {
        val template = t.setting_text_template ?: t.key
        nameTv0.text = template.substringBefore('#')
        nameTv1.text = template.substringAfter('#', "")
        dataTv0.text = t.progress.toString()
        dataTv1.text = "/${t.target}"
        completeIv.visibility = if (t.progress >= t.target) View.VISIBLE else View.GONE
        progressBar.max = t.target
        progressBar.progress = minOf(t.progress, t.target)
    }
}
