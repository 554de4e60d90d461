/*
 * Builds the writer home screen as a multi-type list whose rows are a banner, an AI writing
 * function grid, a horizontal strip of recent works, an AIGC template grid with a word-count area,
 * and a service grid. convert picks the row by view type and gives each row a nested RecyclerView
 * with its own adapter and click listener. Those listeners call private helpers that start
 * activities, show dialogs or switch the host page. The recent-works row reads WorkDocManager's
 * cached docs again each time it is bound. The AIGC row keeps its word-count TextView in a field,
 * and the companion lets outside callers reach some private handlers and the context.
 */
package com.mobile.shannon.pax.home.writer

import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.PaxApplication as AppContextHolder
import cn.bingoogolapple.bgabanner.BGABanner
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.pitaya.appdomestic.MainActivityDomestic
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.AIGCFunction
import com.mobile.shannon.pax.aigc.AIGCTemplateActivity
import com.mobile.shannon.pax.aigc.AIGenerateActivity
import com.mobile.shannon.pax.aigc.AiWritingTemplates
import com.mobile.shannon.pax.controllers.DeviceUtils as ScreenUtils
import com.mobile.shannon.pax.controllers.LoadRecentDocsCoroutine
import com.mobile.shannon.pax.controllers.SortComparator
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PaxLockable
import com.mobile.shannon.pax.file.PaxFileMultipleItemAdapter
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.user.my.SimpleRoundImgWithTextAdapter
import com.mobile.shannon.pax.user.my.SimpleRoundItem
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.widget.DiscoverLeftRightSpaceItemDecoration
import rewrite.RewriteServiceLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import slidemenu.ActivityRouter
import papercheck.TemplateInfoFactory
import com.mobile.shannon.pax.PaxApplication
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/**
 * Each row's view type must be one of the ints registered in init, and convert branches on the
 * same numbers, so adding a row means changing both places.
 */
class WriterHomeAdapter(data: List<WriterHomeItem>?) : BaseMultiItemQuickAdapter<WriterHomeItem, BaseViewHolder>(data) {

    /**
     * Null until a type-4 row is bound; each later bind of that row replaces it with that row's
     * current TextView.
     */
    var availableWordCountView: TextView? = null
    /**
     * One instance is shared by every bind of the recent-works list; convert removes it before
     * adding it so a rebound RecyclerView does not collect duplicate decorations.
     */
    val itemDecoration = DiscoverLeftRightSpaceItemDecoration(SizeUtils.dp2px(6.0f), SizeUtils.dp2px(18.0f), SizeUtils.dp2px(0.0f))

    init {
        addItemType(1, R.layout.item_writer_home_banner)
        addItemType(2, R.layout.item_writer_home_ai_writing)
        addItemType(3, R.layout.item_writer_home_recent_works)
        addItemType(4, R.layout.item_writer_home_aigc)
        addItemType(5, R.layout.item_writer_home_service)
    }

    private fun openAigcPage(adapter: WriterHomeAdapter) {
        // Used by the recharge button; passes the "AIGC" tag and a null third argument to the
        // application's membership-upgrade call.
        PaxApplication.sApplication.openMembershipUpgrade(adapter.mContext, "AIGC", null)
    }

    /**
     * Does nothing when the context is not an ActivityRouter; otherwise switches the host to the
     * page tagged "my_works".
     */
    private fun openMyWorks(adapter: WriterHomeAdapter) {
        (adapter.mContext as? ActivityRouter)?.let { (it as MainActivityDomestic).selectPageByTag("my_works") }
    }

    private fun openWorkFolder(adapter: WriterHomeAdapter) {
        // Reached from the new-document button; the writing page gets a null second argument and
        // the work folder id.
        ReadMarkNavigator.startWritingPage(adapter.mContext, null, PaxFolderType.WORK.id)
    }

    private fun showWordsHintDialog(adapter: WriterHomeAdapter) {
        // Title and confirm label come from string resources, while the body text is built by
        // AvailableWordCountResponse.
        DialogHelper.showTextDialog(
            adapter.mContext,
            com.bumptech.glide.d_2.k(R.string.available_package_words),
            AvailableWordCountResponse.getAIGCWordsHint(),
            com.bumptech.glide.d_2.k(R.string.confirm),
        )
    }

    private fun openDoc(adapter: WriterHomeAdapter, doc: PaxDoc) {
        ReadMarkNavigator.startWritingPage(adapter.mContext, doc.paxId)
    }

    private fun copyFunctionText(adapter: WriterHomeAdapter, functionAdapter: AIFunctionAdapter, position: Int) {
        // Reads the label at the tapped position of the function grid and passes it, with the
        // context, to a helper.
        val text = functionAdapter.data[position]
        com.bumptech.glide.e.l(adapter.mContext, text)
    }

    /**
     * itemId is the template string of the AIGCFunction the item was built from; when it is null
     * the "template" extra is left off the intent.
     */
    private fun startGenerateWithTemplate(position: Int, adapter: WriterHomeAdapter, templateAdapter: SimpleRoundImgWithTextAdapter) {
        val templateId = (templateAdapter.data[position] as SimpleRoundItem).itemId
        adapter.mContext?.let { context ->
            context.startActivity(Intent(context, AIGenerateActivity::class.java).apply {
                if (templateId != null) {
                    putExtra("template", templateId)
                }
            })
        }
    }

    /**
     * The "check_all" entry that convert appends opens all works instead of a document. Other docs
     * open only when their metadata is PaxLockable: a locked doc, or one under a locked parent,
     * first shows the password dialog and opens in its callback.
     */
    private fun onDocClick(adapter: PaxFileMultipleItemAdapter, hostAdapter: WriterHomeAdapter, position: Int) {
        val doc = adapter.data[position] as PaxDoc
        if (doc.type == "check_all") {
            openMyWorks(hostAdapter)
        } else {
            if (doc.metadata is PaxLockable) {
                val paxLockable = doc.metadata as PaxLockable
                if (paxLockable.isLocked || paxLockable.isParentLocked) {
                    DialogHelper.showDocPasswordDialog(hostAdapter.mContext, false) {
                        openDoc(hostAdapter, doc)
                    }
                } else {
                    openDoc(hostAdapter, doc)
                }
            }
        }
    }

    /**
     * Ids must match those created for row type 5. The two check ids open paper check, the two
     * rewrite ids pass the id on to the rewrite launcher, and any other id does nothing.
     */
    private fun onServiceClick(position: Int, adapter: WriterHomeAdapter, serviceAdapter: SimpleRoundImgWithTextAdapter) {
        val id = (serviceAdapter.data[position] as SimpleRoundItem).itemId
        when (id) {
            "wf check",
            "english check",
                -> {
                TemplateInfoFactory.openPaperCheck(adapter.mContext)
            }

            "ps rewrite",
            "essay rewrite",
                -> {
                RewriteServiceLauncher.open(
                    adapter.mContext,
                    (serviceAdapter.data[position] as SimpleRoundItem).itemId
                )
            }
        }
    }

    private fun openAigcTemplates(adapter: WriterHomeAdapter) {
        adapter.mContext?.let { context ->
            context.startActivity(Intent(context, AIGCTemplateActivity::class.java))
        }
    }

    public override fun convert(holder: BaseViewHolder, item: WriterHomeItem?) {
        // A null item leaves the holder as it was.
        if (item == null) return
        when (holder.itemViewType) {
            1 -> {  // Banners
                val bgaBanner: BGABanner = holder.getView(R.id.mContentBanner)
                // Banner loading runs in a launched coroutine instead of inside the bind call.
                com.bumptech.glide.d_2.i(mContext).launch { loadBanner(bgaBanner) }
            }
            2 -> {  // AI writing
                val contentList = holder.getView<RecyclerView>(R.id.mContentList)
                holder.getView<TextView>(R.id.mNewDocBtn).setOnClickListener { openWorkFolder(this) }
                // This grid always has four columns, unlike the type-4 and type-5 grids, which
                // follow the screen size.
                contentList.layoutManager = GridLayoutManager(mContext, 4)
                val functionAdapter = AIFunctionAdapter(WriterOptions.labels as List<String>)
                functionAdapter.setOnItemClickListener { _, _, position ->
                    copyFunctionText(this, functionAdapter, position)
                }
                contentList.adapter = functionAdapter
            }
            3 -> {  // Recent works
                val containerView = holder.getView<View>(R.id.mRootContainer)
                val contentList = holder.getView<RecyclerView>(R.id.mListRv)
                containerView.setOnClickListener { openMyWorks(this) }

                // The cache is copied first, so sorting never reorders WorkDocManager's own list.
                val docList: MutableList<PaxDoc> = WorkDocManager.cachedDocs.toMutableList()
                val loadedDocs: List<PaxDoc>? = try {
                    // Lists of zero or one element are not sorted.
                    if (docList.size > 1) {
                        docList.sortWith(SortComparator(0))
                    }
                    // A null here means the local list below is used.
                    null
                } catch (t: Throwable) {
                    // When sorting fails and the network is available, the list is filled by a coroutine
                    val connectivityManager =
                        AppContextHolder.sApplication.getSystemService("connectivity") as ConnectivityManager
                    val networkInfo = connectivityManager.activeNetworkInfo
                    // Without an available network the local list is used even though sorting
                    // failed; with one, runBlocking holds this bind until LoadRecentDocsCoroutine
                    // returns.
                    if (networkInfo != null && networkInfo.isAvailable) {
                        val result = ArrayList<PaxDoc>()
                        runBlocking { LoadRecentDocsCoroutine(result) }
                        result
                    } else {
                        null
                    }
                }
                val recentDocs: List<PaxDoc> = loadedDocs
                    ?: docList.filter { it.type == PaxFileType.DELTA.requestType }.run { if (size < 10) this else subList(0, 10) }
                // An empty result hides the whole row, including the open-all entry.
                if (recentDocs.isEmpty()) {  // No recent works
                    containerView.setGoneIf(true)
                } else {
                    containerView.setVisibleIf(true)
                    // Trailing entry that opens all works
                    (recentDocs as? MutableList<PaxDoc>)?.add(PaxDoc("check_all"))
                    contentList.layoutManager = LinearLayoutManager(mContext).apply {
                        orientation = LinearLayoutManager.HORIZONTAL
                    }
                    contentList.removeItemDecoration(itemDecoration)
                    contentList.addItemDecoration(itemDecoration)

                    // The "check_all" entry is added only when the list is a MutableList; for
                    // example, 10 recent docs give 11 items, and tapping the last one opens all
                    // works.
                    val recentWorksAdapter = PaxFileMultipleItemAdapter(recentDocs, "me")
                    contentList.adapter = recentWorksAdapter

                    recentWorksAdapter.setOnItemClickListener { _, _, position ->
                        onDocClick(recentWorksAdapter, this, position)
                    }
                }
            }

            4 -> {  // AIGC module
                availableWordCountView = holder.getView(R.id.mAvailableWordCountTv)

                // Writer-home loading is launched again every time this row is bound.
                com.bumptech.glide.d_2.i(mContext).launch { loadWriterHome() }
                holder.getView<View>(R.id.mRootContainer).setOnClickListener { openAigcTemplates(this) }
                holder.getView<View>(R.id.mRechargeBtn).setOnClickListener { openAigcPage(this) }
                holder.getView<View>(R.id.mAvailableWordsLayout).setOnClickListener { showWordsHintDialog(this) }

                val listRv = holder.getView<RecyclerView>(R.id.mListRv)
                // The grid has six columns on large screens and four otherwise; the service row
                // uses the same rule.
                listRv.layoutManager = GridLayoutManager(mContext, if (ScreenUtils.isLargeScreen()) 6 else 4)
                val functions = mutableListOf<SimpleRoundItem>()
                (AiWritingTemplates.templates as List<AIGCFunction>).forEach {
                    // Templates whose template string contains this fixed text are left out, and
                    // the rest keep their order.
                    if (!it.template.contains("\u5c0f\u7ea2\u4e66")) {
                        // The template string becomes the item id, which startGenerateWithTemplate
                        // reads back on click.
                        functions.add(SimpleRoundItem(it.template, it.iconRes, it.iconTextColor, it.name, it.iconText))
                    }
                }
                val aigcToolsAdapter = SimpleRoundImgWithTextAdapter(functions)
                aigcToolsAdapter.imageRadius = SizeUtils.dp2px(10.0f)
                aigcToolsAdapter.textSpacing = SizeUtils.dp2px(8.0f)
                aigcToolsAdapter.setOnItemClickListener { _, _, position ->
                    startGenerateWithTemplate(position, this, aigcToolsAdapter)
                }
                listRv.adapter = aigcToolsAdapter
            }

            5 -> {  // Service module
                // These ids are the keys that onServiceClick matches on, so renaming one here
                // means renaming it there.
                val itemList = arrayListOf(
                    SimpleRoundItem("wf check", R.mipmap.ic_wanfang1, title = mContext.getString(R.string.wanfangchachong)),
                    SimpleRoundItem("english check", R.drawable.ic_chachong, title = mContext.getString(R.string.english_check)),
                    SimpleRoundItem("essay rewrite", R.drawable.ic_runse1, title = mContext.getString(R.string.yingwenlunwenrunse)),
                    SimpleRoundItem("ps rewrite", R.drawable.ic_runse1, title = mContext.getString(R.string.liuxuewenshurunse))
                )
                val contentList = holder.getView<RecyclerView>(R.id.mListRv)
                contentList.layoutManager = GridLayoutManager(mContext, if (ScreenUtils.isLargeScreen()) 6 else 4)

                val paperCheckToolsAdapter = SimpleRoundImgWithTextAdapter(itemList)
                paperCheckToolsAdapter.imageRadius = SizeUtils.dp2px(10.0f)
                paperCheckToolsAdapter.textSpacing = SizeUtils.dp2px(12.0f)
                paperCheckToolsAdapter.setOnItemClickListener { _, _, position ->
                    onServiceClick(position, this, paperCheckToolsAdapter)
                }
                contentList.adapter = paperCheckToolsAdapter
            }
        }
    }

    fun refreshAvailableWordCount() {
        // Does nothing when there is no context; otherwise it runs refreshItemStatus on the main
        // dispatcher in the scope obtained from the context.
        mContext?.let {
            com.bumptech.glide.d_2.i(it)
                .launch(Dispatchers.Main) { refreshItemStatus() }
        }
    }

    /**
     * Forwards to private helpers with an explicit adapter, so code outside the class can start
     * them.
     */
    companion object {
        /** A document of the writer home opened (PaxActionLambda's case 11). */
        fun onDocAction(adapter: WriterHomeAdapter, doc: PaxDoc) = adapter.openDoc(adapter, doc)

        /** A recent work tapped (MultiTypeClickListener's case 3). */
        fun onFileItemClick(adapter: PaxFileMultipleItemAdapter, hostAdapter: WriterHomeAdapter, position: Int) = hostAdapter.onDocClick(adapter, hostAdapter, position)

        /** An AI function tapped (MultiTypeClickListener's case 4). */
        fun onAIFunctionItemClick(adapter: WriterHomeAdapter, functionAdapter: AIFunctionAdapter, position: Int) = adapter.copyFunctionText(adapter, functionAdapter, position)

        /**
         * Returns the adapter's context, the same one the helpers above use.
         */
        fun contextOf(adapter: WriterHomeAdapter): android.content.Context = adapter.mContext
    }
}
