/*
 * Draws a popup marker above a touched chart point. Each refresh posts a QueryStudyDataEvent with
 * the entry's x as an index. The activity answers with the StudyData at that index of its list,
 * and a non-null answer goes to ResultCallback together with this view.
 */
package com.mobile.shannon.pax.study.statistics

import android.annotation.SuppressLint
import android.widget.TextView
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.read.comment.ResultCallback
import com.mobile.shannon.pax.entity.event.QueryStudyDataEvent
import com.github.mikephil.charting.highlight.Highlight
import org.greenrobot.eventbus.EventBus

@SuppressLint("ViewConstructor")
class StudyChartMarkerView(
    activity: StudyStatisticsActivity,
    layoutResource: Int
) : MarkerView(activity, layoutResource) {

    private val dateText = findViewById<TextView>(R.id.tv0)
    private val valueText = findViewById<TextView>(R.id.tv1)

    override fun refreshContent(e: Entry, highlight: Highlight?) {
        // x is read as a list index, so chart entries must use their list position as x. EventBus
        // runs MAIN-mode subscribers directly when the post comes from the main thread, so the
        // answer can arrive before super.refreshContent. A null answer is skipped.
        EventBus.getDefault().post(QueryStudyDataEvent(e.x.toInt()) callback@{ studyData ->
            studyData ?: return@callback
            ResultCallback(12, this).invoke(studyData)
        })
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF {
        // For a 200 by 80 view the offset is (-100, -80), which puts the marker's bottom centre on
        // the touched point.
        return MPPointF(-(width / 2).toFloat(), -height.toFloat())
    }
}

/** The marker's date line (read/comment/ResultCallback's case 12 fills it from the touched day). */
val StudyChartMarkerView.dateText: TextView get() = findViewById(R.id.tv0)

/** The marker's minutes line. */
val StudyChartMarkerView.valueText: TextView get() = findViewById(R.id.tv1)
