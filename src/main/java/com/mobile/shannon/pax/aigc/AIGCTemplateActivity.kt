/*
 * Shows the AI writing tool home screen: fixed buttons that open a generator mode or a tool detail
 * screen, and below them a grid of template cards grouped under divider titles. initView wires the
 * buttons and builds the grid. The grid's span lookup asks the adapter for each position's view
 * type, so dividers fill the whole row and cards take one column. Tapping a card sends its
 * template to AIGenerateActivity. Each resume asks AlgoManager to refresh the available word
 * count, and the result comes back as an EventBus event that updates the counter text on the main
 * thread.
 */
package com.mobile.shannon.pax.aigc

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import java.io.Serializable
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.databinding.ActivityAigcTemplateBinding
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import templates.TemplateInfoFactory

class AIGCTemplateActivity : PaxBaseActivity() {

    override val pageTitle: String = "AIGCTemplateActivity"

    private fun navigateToActivity(intent: android.content.Intent) = startActivity(intent)

    /**
     * Lazy, so getViewBinding, initView and the event handler all use the one inflated instance.
     */
    val binding by lazy { ActivityAigcTemplateBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding

    /**
     * Nothing loads here; the grid list is built in initView and the word count is fetched in
     * onResume.
     */
    override fun initData() {

    }

    override fun initView() {

        // The command input: a requirement typed here opens the generator's command template with it.
        binding.mCommandBtn.setOnClickListener(AIGCTemplateClickListener(this, 4))
        binding.mSendBtn.setOnClickListener(AIGCTemplateClickListener(this, 5))

        binding.mCreateContentBtn.setOnClickListener {
            navigateToActivity(AIGCActivity.getLaunchIntent(this, AIGCMode.CreateContent))
        }

        binding.mPolishContentBtn.setOnClickListener {
            navigateToActivity(AIGCActivity.getLaunchIntent(this, AIGCMode.PolishContent))
        }

        binding.mRewriteContentBtn.setOnClickListener {
            navigateToActivity(AIGCActivity.getLaunchIntent(this, AIGCMode.RewriteContent))
        }

        // These four tools open AIGCTemplateDetailActivity with a tool constant and REL, unlike
        // the mode buttons that open AIGCActivity.
        binding.mDecreaseDuplicateBtn.setOnClickListener {
            navigateToActivity(
                AIGCTemplateDetailActivity.getLaunchIntent(
                    this,
                    ToolDataConstants.DECREASE_DUPLICATE_WRITING, REL
                )
            )
        }

        binding.mLongArticleBtn.setOnClickListener {
            navigateToActivity(
                AIGCTemplateDetailActivity.getLaunchIntent(
                    this,
                    ToolDataConstants.LONG_ARTICLE_WRITING, REL
                )
            )
        }

        binding.mShortArticleBtn.setOnClickListener {
            navigateToActivity(
                AIGCTemplateDetailActivity.getLaunchIntent(
                    this,
                    ToolDataConstants.SHORT_ARTICLE_WRITING, REL
                )
            )
        }

        binding.mUltraTranslationBtn.setOnClickListener {
            navigateToActivity(
                AIGCTemplateDetailActivity.getLaunchIntent(
                    this,
                    ToolDataConstants.ULTRA_TRANSLATION, REL
                )
            )
        }

        binding.mStyleTransferBtn.setOnClickListener {
            navigateToActivity(AIGCActivity.getLaunchIntent(this, AIGCMode.StyleTransfer))
        }

        val recyclerView = binding.mRecyclerView
        recyclerView.setHasFixedSize(true)
        // The full-row branch below calls columnCount() again, so both calls must agree for
        // dividers to span exactly one row.
        val spanCount = ScreenUtils.columnCount()
        val layoutManager = GridLayoutManager(this, spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // With no adapter attached, viewType is null and falls to the else branch, so
                // every position takes one column.
                val viewType = recyclerView.adapter?.getItemViewType(position)
                return when (viewType) {
                    // header, loading, footer and empty views and dividers fill the whole row
                    273, 546, 819, 1365, 2 -> ScreenUtils.columnCount()
                    else -> 1
                }
            }
        }
        recyclerView.layoutManager = layoutManager

        // List order is display order: each type 2 divider title is followed by its type 1 cards.
        // These type numbers must match the addItemType calls below, the adapter's convert
        // branches and the full-row case 2 in the span lookup.
        val data = arrayListOf(
            AdapterItem(2, getString(R.string.quanwenshengchengmuban)),
            AdapterItem(1, TemplateInfoFactory.fromName("降低重复")),
            AdapterItem(1, TemplateInfoFactory.fromName("长篇")),
            AdapterItem(1, TemplateInfoFactory.fromName("短篇")),
            AdapterItem(1, TemplateInfoFactory.fromName("超级翻译")),
            AdapterItem(1, TemplateInfoFactory.fromName("风格润色")),
            AdapterItem(2, getString(R.string.duanluoshengchengmuban)),
            AdapterItem(1, TemplateInfoFactory.fromName("单句扩写")),
            AdapterItem(1, TemplateInfoFactory.fromName("摘要生成")),
            AdapterItem(2, getString(R.string.shemeiwenanmuban)),
            AdapterItem(1, TemplateInfoFactory.fromName("小红书标题")),
            AdapterItem(1, TemplateInfoFactory.fromName("小红书笔记")),
        )
        val adapter = AIGCTemplateAdapter(data)
        adapter.addItemType(1, R.layout.item_aigc_template)
        adapter.addItemType(2, R.layout.item_aigc_template_divider)
        // Divider rows also receive clicks; onTemplateClick ignores them because their data is a
        // String, not an AIGCFunction.
        adapter.setOnItemClickListener { _, _, position -> onTemplateClick(adapter, position) }
        recyclerView.adapter = adapter
    }

    /** A template tapped opens the generator on it (camera2/interop/e's case 4, moved here). */
    private fun onTemplateClick(adapter: AIGCTemplateAdapter, position: Int) {
        var template: AIGCFunction? = null
        // The cast relies on every element of the adapter's data being an AdapterItem.
        val itemData = (adapter.data[position] as AdapterItem).data
        if (itemData is AIGCFunction) {
            template = itemData
        }
        if (template != null) {
            // Only one extra is built, and only extras[0] is read below.
            val extras = arrayOf<Pair<String, Any?>>("template" to template.template)
            val activity: Activity? = this
            if (activity != null) {
                val intent = Intent(activity, AIGenerateActivity::class.java)
                val extra = extras[0]
                // When the template value is null, the intent is still started, just without the
                // "template" extra.
                if (extra.second != null) {
                    // The value is matched against the supported extra types in order; any other
                    // type throws instead of starting the screen.
                    when (val value = extra.second) {
                        is String -> intent.putExtra(extra.first, value)
                        is Int -> intent.putExtra(extra.first, value)
                        is Long -> intent.putExtra(extra.first, value)
                        is Float -> intent.putExtra(extra.first, value)
                        is Double -> intent.putExtra(extra.first, value)
                        is IntArray -> intent.putExtra(extra.first, value)
                        is LongArray -> intent.putExtra(extra.first, value)
                        is Serializable -> intent.putExtra(extra.first, value)
                        else -> throw IllegalArgumentException("startActivity<reified T : Activity> error: params contains non-defined type, please use activity.startActivity.")
                    }
                }
                activity.startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The refresh runs each time the screen returns to the foreground, including on return
        // from the generator screens it opens, and its result arrives through
        // onReceiveAvailableWordCountResponse.
        launch {
            AlgoManager.refreshAvailableWordCount()
        }
    }

    /**
     * MAIN thread mode lets the handler set view text directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAvailableWordCountResponse(event: AvailableWordCountResponse) {
        binding.mAvailableCountTv.text = com.bumptech.glide.e.n(event.availableCount)
    }
}
