/*
 * Shows the user's study statistics for a chosen week, month, year or all time, and lets the user
 * page backward and forward through periods. Picking a period or paging changes period, unit and
 * periodOffset. refreshHeader then redraws the arrows and the title, and loadData fetches records
 * for the range that DateTimeUtils computes. The results fill dataList and either the bar chart
 * (day units) or the line chart (month units); both charts' markers read dataList back through
 * QueryStudyDataEvent. The continuous study day count is split into digits for a horizontal list.
 */
package com.mobile.shannon.pax.study.statistics

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.DashPathEffect
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.TimeUtils
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.LineChart
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.controllers.queryStudyRecordsCoroutine
import com.mobile.shannon.base.service.SuccessResult
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import androidx.core.view.drawToBitmap
import com.mobile.shannon.pax.databinding.ActivityStudyStatisticsBinding
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.event.QueryStudyDataEvent
import com.mobile.shannon.pax.entity.study.StudyData
import com.mobile.shannon.pax.share.StudyStatisticsShareCardActivity
import com.mobile.shannon.pax.util.DateTimeUtils
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.extensions.setGoneIf
import java.io.ByteArrayOutputStream
import kotlin.math.abs

class StudyStatisticsActivity : PaxBaseActivity() {

    /**
     * Period key passed to DateTimeUtils.getTimeRange and matched in refreshHeader; "ever" turns
     * paging off.
     */
    private var period = "week"
    /**
     * Granularity sent with the records query; "day" selects the bar chart and anything else the
     * line chart.
     */
    private var unit = "day"
    /**
     * 0 is the current period and -1 the one before. The next button never lets it rise above 0,
     * so no future period is requested.
     */
    private var periodOffset = 0
    /**
     * Start and end of the last range loaded, in seconds, since the header multiplies them by 1000
     * before formatting. loadData sets it, and refreshHeader shows it for offsets below -1.
     */
    private var dateRange: Pair<Long?, Long?>? = null

    /** The period, its unit and offset as PageActionHandler's kind 15 names them. */
    var timeRange by this::period
    var timeUnit by this::unit
    /**
     * These delegates read and write the private fields directly, so setting one changes no view
     * by itself; loadStatistics applies the change.
     */
    var pageIndex by this::periodOffset

    /* Data Source */
    @JvmField val dataList = arrayListOf<StudyData>()

    val binding by lazy {
        ActivityStudyStatisticsBinding.inflate(layoutInflater)
    }

    override val pageTitle: String
        get() {
        return "学习统计页"
    }

    override fun getViewBinding() = binding

    override fun initViews() {
        binding.mBackIv.setOnClickListener { finish() }
        binding.mHeaderView.background = AppCompatResources.getDrawable(this, R.drawable.ic_pink_page_header_bg)
        // The header, the time label and the words-learned block are each rendered to a bitmap,
        // compressed as JPEG at quality 100, and sent as bitmap_0, bitmap_1 and bitmap_2 in that
        // order.
        binding.mShareIv.setOnClickListener {
            val intent = Intent(this, StudyStatisticsShareCardActivity::class.java).apply {
                val headerStream = ByteArrayOutputStream()
                binding.mHeaderView.drawToBitmap().compress(Bitmap.CompressFormat.JPEG, 100, headerStream)
                putExtra("bitmap_0", headerStream.toByteArray())
                val timeStream = ByteArrayOutputStream()
                binding.mTimeTv.drawToBitmap().compress(Bitmap.CompressFormat.JPEG, 100, timeStream)
                putExtra("bitmap_1", timeStream.toByteArray())
                val wordsStream = ByteArrayOutputStream()
                binding.mWordsLearnedCl.drawToBitmap().compress(Bitmap.CompressFormat.JPEG, 100, wordsStream)
                putExtra("bitmap_2", wordsStream.toByteArray())
            }
            startActivity(intent)
        }

        binding.mDaysNumberRv.apply {
            layoutManager = LinearLayoutManager(this@StudyStatisticsActivity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        }

        binding.mChoosePeriodTv.setOnClickListener {
            // Position 0 gives week by day, 1 gives month by day, 2 gives year by month, and any
            // other position gives ever by month. Every choice returns to the current period
            // (offset 0).
            DiscoverTagController.showTypeChoose(
                this@StudyStatisticsActivity,
                getString(R.string.please_choose),
                arrayOf(
                    getString(R.string.data_of_week),
                    getString(R.string.data_of_month),
                    getString(R.string.data_of_year),
                    getString(R.string.data_of_ever_since)
                ).toList(),
                null,
                onItemSelected = { position, _ ->
                    period = when (position) {
                        0 -> "week"
                        1 -> "month"
                        2 -> "year"
                        else -> "ever"
                    }
                    unit = when (position) {
                        0 -> "day"
                        1 -> "day"
                        2 -> "month"
                        else -> "month"
                    }
                    periodOffset = 0
                    refreshHeader()
                    loadData()
                })
        }

        binding.mPreviousIv.setOnClickListener {
            // Paging back is allowed only when the period before the shown one ends on or after
            // registration, so no page lies wholly before sign-up. "ever" has no pages.
            val inRange = isInRangeAfterRegister()
            if (inRange && period != "ever") {
                periodOffset--
                loadData()
                // loadData stores the new dateRange before its coroutine starts, so this call
                // already shows the new dates for offsets of -2 and lower.
                refreshHeader()
            }
        }

        binding.mNextIv.setOnClickListener {
            // Moves forward only while behind the current period, which keeps periodOffset at or
            // below 0.
            if (period != "ever" && periodOffset < 0) {
                periodOffset++
                loadData()
                refreshHeader()
            }
        }

        refreshHeader()

        initBarChart(binding.mBarChart)
        initLineChart(binding.mLineChart)
    }

    private fun refreshHeader() {
        // The arrow icons repeat the click handlers' conditions: a gray arrow means pressing it
        // does nothing.
        binding.mPreviousIv.setImageResource(
            if (isInRangeAfterRegister() && period != "ever") {
                if (DeviceUtils.isDarkMode()) R.drawable.ic_double_arrow_left_white else R.drawable.ic_double_arrow_left
            } else {
                R.drawable.ic_double_arrow_left_gray
            }
        )
        binding.mNextIv.setImageResource(
            if (periodOffset == 0 || period == "ever") {
                R.drawable.ic_double_arrow_right_gray
            } else {
                if (DeviceUtils.isDarkMode()) R.drawable.ic_double_arrow_right_white else R.drawable.ic_double_arrow_right
            }
        )

        // Offsets -1 and 0 get fixed localized labels. Any other offset, for example -3 weeks,
        // shows dateRange as "yyyy.MM.dd - yyyy.MM.dd", with an empty side where that end is null.
        // "ever" shows its own label in every branch.
        binding.mTimeTv.text = when (periodOffset) {
            -1 -> if (LanguageUtils.isChinese()) {//上周/去年/上月
                when (period) {
                    "week" -> "上周"
                    "month" -> "上月"
                    "year" -> "去年"
                    "ever" -> "有史以来"
                    else -> ""
                }
            } else {
                when (period) {
                    "week" -> "Last week"
                    "month" -> "Last month"
                    "year" -> "Last year"
                    "ever" -> "Ever since"
                    else -> ""
                }
            }

            0 -> if (LanguageUtils.isChinese()) {//本周/本年/本月
                when (period) {
                    "week" -> "本周"
                    "month" -> "本月"
                    "year" -> "本年"
                    "ever" -> "有史以来"
                    else -> ""
                }
            } else {
                when (period) {
                    "week" -> "This week"
                    "month" -> "This month"
                    "year" -> "This year"
                    "ever" -> "Ever since"
                    else -> ""
                }
            }

            else -> if (period != "ever") {
                val startTime = dateRange?.first?.let { TimeUtils.millis2String(it * 1000, "yyyy.MM.dd") } ?: ""
                val endTime = dateRange?.second?.let { TimeUtils.millis2String(it * 1000, "yyyy.MM.dd") } ?: ""
                "$startTime - $endTime"
            } else {
                if (LanguageUtils.isChinese()) "有史以来" else "Ever since"
            }
        }
    }

    private fun isInRangeAfterRegister(): Boolean {
        // Checks the period one step before the current offset, for example last week when the
        // offset is 0. It needs a non-null range from DateTimeUtils and a logged-in user,
        // otherwise !! throws.
        val lastEndTime = DateTimeUtils.getTimeRange(periodOffset - 1, period)!!.second
        return lastEndTime >= UserSession.currentUser!!.registerTime
    }

    private fun initBarChart(chart: BarChart) {
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.setDrawGridBackground(false)
        chart.setDrawBarShadow(false)
        chart.setHighlightFullBarEnabled(false)
        chart.setDoubleTapToZoomEnabled(false)
        chart.isDragEnabled = true
        chart.setScaleXEnabled(true)
        chart.setScaleYEnabled(true)
        chart.setScaleEnabled(true)
        chart.setDrawBorders(false)
        chart.description.isEnabled = false

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = com.bumptech.glide.d_2.h(this, R.attr.mainTextColor)
        // Granularity 1 keeps x labels on whole indices, matching entries placed at x = 0, 1, 2.
        xAxis.setGranularity(1f)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)

        val leftAxis = chart.axisLeft
        // Keeps the y axis from starting below 0, since minutes are never negative.
        leftAxis.axisMinimum = 0f
        leftAxis.mAxisMinimum = 0f
        leftAxis.mAxisRange = abs(leftAxis.mAxisMaximum - leftAxis.mAxisMinimum)
        leftAxis.textColor = com.bumptech.glide.d_2.h(this, R.attr.mainTextColor)
        // The y axis steps in whole minutes.
        leftAxis.setGranularity(1f)
        leftAxis.setDrawAxisLine(true)
        leftAxis.setGridDashedLine(DashPathEffect(floatArrayOf(5f, 5f), 0f))

        val rightAxis = chart.axisRight
        // Only the left axis is shown and the legend is off, since each chart holds a single
        // unnamed data set.
        rightAxis.isEnabled = false

        val legend = chart.legend
        legend.isEnabled = false

        val marker = StudyChartMarkerView(this, R.layout.view_study_statistic_marker)
        // Tying the marker to this chart lets the library keep it inside the chart's bounds when
        // it is drawn.
        marker.setChartView(binding.mBarChart)
        chart.marker = marker
    }

    /**
     * Repeats initBarChart's axis, legend and marker setup, without the bar-specific and scaling
     * calls.
     */
    private fun initLineChart(chart: LineChart) {
        chart.setDrawGridBackground(false)
        chart.setBackgroundColor(Color.TRANSPARENT)
        chart.setDrawBorders(false)
        chart.description.isEnabled = false
        chart.isDragEnabled = true
        chart.setDoubleTapToZoomEnabled(false)

        val xAxis = chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = com.bumptech.glide.d_2.h(this, R.attr.mainTextColor)
        xAxis.setGranularity(1f)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawGridLines(false)

        val leftAxis = chart.axisLeft
        leftAxis.axisMinimum = 0f
        leftAxis.mAxisMinimum = 0f
        leftAxis.mAxisRange = abs(leftAxis.mAxisMaximum - leftAxis.mAxisMinimum)
        leftAxis.textColor = com.bumptech.glide.d_2.h(this, R.attr.mainTextColor)
        leftAxis.setGranularity(1f)
        leftAxis.setDrawAxisLine(true)
        leftAxis.setGridDashedLine(DashPathEffect(floatArrayOf(5f, 5f), 0f))

        val rightAxis = chart.axisRight
        rightAxis.isEnabled = false

        val legend = chart.legend
        legend.isEnabled = false

        val marker = StudyChartMarkerView(this, R.layout.view_study_statistic_marker)
        marker.setChartView(binding.mLineChart)
        chart.marker = marker
    }

    fun showLoading() = DialogHelper.showLoading(this)

    /** The header and the data of the period picked. */
    fun loadStatistics() {
        // refreshHeader runs before loadData here, so a label built from dateRange still shows the
        // range stored by the previous load.
        refreshHeader()
        loadData()
    }

    override fun loadData() {
        DialogHelper.showLoading(this)
        // Both charts are cleared and hidden until the response decides which one to show.
        binding.mLineChart.clear()
        binding.mLineChart.setGoneIf(true)
        binding.mBarChart.clear()
        binding.mBarChart.setGoneIf(true)
        val timeRange = DateTimeUtils.getTimeRange(periodOffset, period)
        // Without a range the method stops here, before dateRange is set or any request is made.
        timeRange ?: return
        dateRange = timeRange

        launch {
            // The local timeRange shadows the property of the same name. Its two ends and the unit
            // go to the records query, and the loading dialog is dismissed after the query
            // whatever its result.
            val result = StudyDataRepository.handleApiCall(true, queryStudyRecordsCoroutine(timeRange.first, timeRange.second, unit, null))
            DialogHelper.dismissLoading()
            if (result is SuccessResult) showStudyData(result.data.data)
            // The streak is fetched after the records, and only a successful result replaces the
            // digit list.
            val days = StudyDataRepository.handleApiCall(false) { StudyDataRepository.dataStore.getContinuousStudyDays() }
            // toString().map { it - '0' } splits the count into digits, so 125 becomes [1, 2, 5],
            // one adapter item each.
            if (days is SuccessResult) binding.mDaysNumberRv.adapter = StudyDaysNumberAdapter(R.layout.item_study_days_number, days.data.toString().map { it - '0' })
        }
    }

    /** Day units show as bars (week, month), month units as a line (year, ever); labels come from dataList. */
    private fun showStudyData(data: List<StudyData>) {
        // dataList is replaced before the charts get their data, so marker lookups hit the same
        // list the entries were built from.
        dataList.clear()
        dataList.addAll(data)
        if (unit == "day") {
            binding.mBarChart.xAxis.valueFormatter = StudyChartValueFormatter(this, 0)
            // Each entry's x is its list index and its y is study_minutes; the marker's
            // e.x.toInt() depends on this to find the item.
            binding.mBarChart.data = BarData(BarDataSet(data.mapIndexed { i, it -> BarEntry(i.toFloat(), it.study_minutes.toFloat()) }, ""))
            binding.mBarChart.setGoneIf(false)
        } else {
            binding.mLineChart.xAxis.valueFormatter = StudyChartValueFormatter(this, 1)
            binding.mLineChart.data = LineData(LineDataSet(data.mapIndexed { i, it -> Entry(i.toFloat(), it.study_minutes.toFloat()) }, ""))
            binding.mLineChart.setGoneIf(false)
        }
    }

    /**
     * Runs on the main thread and answers the markers' index queries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveQueryStudyDataEvent(event: QueryStudyDataEvent) {
        // getOrNull gives null for an index outside dataList, and the marker's callback ignores
        // null.
        event.callback(dataList.getOrNull(event.index))
    }
}
