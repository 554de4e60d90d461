/*
 * Builds the error report screen. The labels come from the Chinese or English list, chosen by
 * LanguageUtils.isChinese, and taps on them go to MultiCallbackListener(0, this). The tag views
 * read viewModel.selectedTags to draw the picked ones, so any change to that list needs
 * notifyChanged to show. send joins the picked labels, the typed words, the read type and id, and
 * the extra info into one submitFeedback call.
 */
package com.mobile.shannon.pax.user.feedback

import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.bumptech.glide.e
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.submitFeedback
import com.mobile.shannon.pax.databinding.ActivityReportErrorBinding
import com.mobile.shannon.pax.read.readmark.MultiCallbackListener
import com.mobile.shannon.pax.util.LanguageUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.coroutines.launch

/**
 * Reports an error in what is being read (extras read_id, read_type, read_title and extra_info,
 * the reading position): the labels picked and the user's words go out as a feedback thread
 * (feedback/support), with the item and position, and the screen closes.
 */
class ReportErrorActivity : PaxBaseActivity() {

    /**
     * The five lazies come from ReportErrorBindingProvider, told apart by index 0 to 4. readId,
     * readType and readTitle go into string templates, so a missing value shows as the text null.
     */
    private val bindingLazy: Lazy<Any?> = lazy(ReportErrorBindingProvider(this, 0))
    val binding get() = bindingLazy.value as ActivityReportErrorBinding
    private val readId: Lazy<Any?> = lazy(ReportErrorBindingProvider(this, 1))
    private val readType: Lazy<Any?> = lazy(ReportErrorBindingProvider(this, 2))
    private val readTitle: Lazy<Any?> = lazy(ReportErrorBindingProvider(this, 3))
    private val extraInfo: Lazy<Any?> = lazy(ReportErrorBindingProvider(this, 4))

    /**
     * Both lists hold five labels at matching positions; getView compares selectedTags with the
     * label text shown, so the content sent carries labels in the display language.
     */
    val errorLabels = listOf("错别字", "翻译错误", "排版错误", "内容缺失", "其他")
    val errorLabelsEn = listOf("Typo", "Translation error", "Layout error", "Missing content", "Other")

    /** The labels picked; notifyChanged shows them picked. */
    inner class ViewModel {
        val selectedTags = ArrayList<String>()
        // notifyDataChanged has the flow layout build its views again through getView, which reads
        // selectedTags afresh.
        fun notifyChanged() = binding.c.adapter.notifyDataChanged()
    }

    val viewModel = ViewModel()

    override val pageTitle = "内容报错页"

    override fun getViewBinding() = binding

    override fun initView() {
        findViewById<View>(R.id.mBackBtn).setOnClickListener { finish() }
        val labels = if (LanguageUtils.isChinese()) errorLabels else errorLabelsEn
        binding.c.adapter = object : TagAdapter<String>(labels) {
            // A new TextView is built for each label on every redraw; setPadding takes raw pixels,
            // so the padding does not scale with screen density.
            override fun getView(parent: FlowLayout, position: Int, t: String) = TextView(this@ReportErrorActivity).apply {
                text = t
                setPadding(24, 12, 24, 12)
                val picked = viewModel.selectedTags.contains(t)
                setTextColor(if (picked) Color.WHITE else Color.DKGRAY)
                setBackgroundColor(if (picked) Color.parseColor("#EB3471") else Color.parseColor("#EEEEEE"))
            }
        }
        // Returning true marks the tag click as handled.
        binding.c.setOnTagClickListener { view, position, parent -> MultiCallbackListener(0, this).onTagClick(view, position, parent); true }
        findViewById<View>(R.id.mSendBtn).setOnClickListener { send() }
    }

    private fun send() {
        val words = binding.b.text.toString().trim()
        // Picked labels or typed words alone are enough; sending is blocked only when both are
        // empty.
        if (viewModel.selectedTags.isEmpty() && words.isEmpty()) {
            SharedPrefsUtils.showToast(getString(R.string.report_error_content_hint))
            return
        }
        val title = e.h("内容报错：", "Error in: ") + readTitle.value
        // Empty entries are dropped before joining. For example, labels "Typo" and "Other" with no
        // words, type "book", id 42 and extra "p3" give "Typo\nOther\nbook 42\np3".
        val content = (viewModel.selectedTags + words).filter { it.isNotEmpty() }.joinToString("\n") +
            "\n${readType.value} ${readId.value}" + (extraInfo.value as String?)?.let { "\n$it" }.orEmpty()
        launch {
            // Only a SuccessResult shows the toast and closes the screen; any other result leaves
            // the picks and words in place.
            if (UserSession.handleApiCall(true) { submitFeedback(title, content, null) } is SuccessResult) {
                SharedPrefsUtils.showToast(getString(R.string.feedback_success))
                finish()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
