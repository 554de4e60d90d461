/*
 * Binds paper-check products into four row kinds chosen by item type: types 1 and 2 show a
 * remaining-times or description line and a price, type 3 shows today's remaining times, and type
 * 4 is a self-built reference library row with upload, a document list and a share toggle.
 * selectedSpecId decides which available row gets the pink outline; selectProduct sets it and
 * redraws every row. For type 4, a coroutine loads the user's docs and the shared-doc count into
 * paperCount and sharedCount before the nested SelfBuiltDocAdapter lists them. Deleting a doc
 * reports back, so the count text and the list's visibility refresh. Types 2 and 3 ask the hosting
 * PaperCheckReleaseActivity whether a product is available; under any other host they are drawn
 * with the grey fill.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.d_2
import com.bumptech.glide.e
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.mobile.pitaya.appdomestic.ReadResponseHandler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.collection.MyCollectionDialogHelper
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.pitayaservice.ResourceCheckInfo
import com.mobile.shannon.pax.entity.pitayaservice.SelfBuiltDoc
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.util.highlightKeywords
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf
import kotlinx.coroutines.launch

/**
 * 查重产品列表，多种类型
 * 1. 按千字价格显示
 * 2. 按 production_price 显示
 * 3. 今日剩余次数
 * 4. 自建库查重
 */
class PaperCheckProductAdapter(list: List<ResourceCheckInfo>?) : BaseMultiItemQuickAdapter<ResourceCheckInfo, BaseViewHolder>(list) {

    /**
     * Specification id of the chosen product, starting at 0; an available row whose
     * specification_id equals it is drawn with the pink outline.
     */
    var selectedSpecId = 0
    /**
     * Number of self-built docs: set from the loaded list, then from the doc adapter's size after
     * each removal. showUnshared hides the count text when it is 0 or less.
     */
    var paperCount = 0
    /**
     * Count returned by querySharedDocCount, shown and highlighted in both share hint texts.
     */
    var sharedCount = 0

    /** sharedCount, by the name ReportCountViewHolder reads. */
    val sharedPaperCount get() = sharedCount

    /**
     * Types 1 to 3 map to one layout and type 4 to another; convert's when branches on the same
     * numbers, so a new type needs an entry in both places.
     */
    init {
        // The rows' layouts by item type (not in the sources: the three priced kinds share one).
        for (type in 1..3) addItemType(type, R.layout.item_paper_check_product)
        addItemType(4, R.layout.item_paper_check_self_built)
    }

    /**
     * Binds one row; a null item leaves the views untouched. Rows are marked non-recyclable, so
     * RecyclerView keeps each holder for its own position and does not reuse it, along with the
     * listeners and nested adapter set up here, for another position.
     */
    override fun convert(helper: BaseViewHolder, item: ResourceCheckInfo?) {
        item ?: return
        helper.setIsRecyclable(false)

        when (item.getItemType()) {
            1 -> {
                helper.setIsRecyclable(false)
                val productLayout = helper.getView<View>(R.id.mProductLayout)
                val tvNameTv = helper.getView<TextView>(R.id.mNameTv)
                val descTv = helper.getView<TextView>(R.id.mDescTv)
                val tvPriceTv = helper.getView<TextView>(R.id.mPriceTv)

                tvNameTv.text = item.name
                val timesLimit = item.times_left
                // With times_left above 0 the description becomes the remaining-times text with
                // the count coloured; for example, times_left 3 and words_limit 5000 gives that
                // text with "3" highlighted. At 0 or below the product's own description is shown
                // instead.
                descTv.text = if (timesLimit > 0) {
                    val des = e.h("剩余${item.times_left}次查重（限${item.words_limit}字/次）", "${item.times_left} times（${item.words_limit} words limit）")
                    highlightCount(timesLimit, des)
                } else {
                    item.description
                }
                // The per-thousand-words price, shown as the bare number with no unit or
                // formatting.
                tvPriceTv.text = "${item.price_thousand_words}"

                // The product's background (ReadResponseHandler's default case).
                ReadResponseHandler(this, item, productLayout, 13).invoke()
            }
            2 -> {
                helper.setIsRecyclable(false)
                val productLayout = helper.getView<View>(R.id.mProductLayout)
                val nameTv = helper.getView<TextView>(R.id.mNameTv)
                val descTv = helper.getView<TextView>(R.id.mDescTv)
                val priceTv = helper.getView<TextView>(R.id.mPriceTv)

                nameTv.text = item.name
                val timesLimit = item.times_left
                descTv.text = if (timesLimit > 0) {
                    val des = e.h("剩余${item.times_left}次查重（限${item.words_limit}字/次）", "${item.times_left} times（${item.words_limit} words limit）")
                    highlightCount(timesLimit, des)
                } else {
                    item.description
                }
                // Unlike type 1, this row shows production_price, again as the bare number.
                priceTv.text = "${item.production_price}"

                // The safe cast yields null under any other host, and the row then gets the grey
                // filled background.
                val activity = mContext as? PaperCheckReleaseActivity
                if (activity != null && activity.checkProductAvailable(item, false)) {
                    // Available rows get the pink outline when selected and the grey outline
                    // otherwise.
                    productLayout.background = if (item.specification_id == selectedSpecId) {
                        ContextCompat.getDrawable(mContext, R.drawable.shape_pink_stroke_round_corner)
                    } else {
                        ContextCompat.getDrawable(mContext, R.drawable.shape_gray_stroke_round_corner)
                    }
                } else {
                    productLayout.background = ContextCompat.getDrawable(mContext, R.drawable.shape_gray_bg_round_corner)
                }
            }
            3 -> {
                helper.setIsRecyclable(false)
                val productLayout = helper.getView<View>(R.id.mProductLayout)
                val nameTv = helper.getView<TextView>(R.id.mNameTv)
                val descTv = helper.getView<TextView>(R.id.mDescTv)

                nameTv.text = item.name
                // Type 3 always shows the remaining-times text, even at 0; highlightCount then
                // returns it uncoloured.
                val des = e.h("今日剩余${item.times_left}次查重（限${item.words_limit}字/次）", "Toady ${item.times_left} remaining times（${item.words_limit} words limit）")
                descTv.text = highlightCount(item.times_left, des)

                val activity = mContext as? PaperCheckReleaseActivity
                // Unlike type 2, a row with no times left today is greyed out even when the
                // activity reports the product as available.
                if (item.times_left > 0 && activity != null && activity.checkProductAvailable(item, false)) {
                    productLayout.background = if (item.specification_id == selectedSpecId) {
                        ContextCompat.getDrawable(mContext, R.drawable.shape_pink_stroke_round_corner)
                    } else {
                        ContextCompat.getDrawable(mContext, R.drawable.shape_gray_stroke_round_corner)
                    }
                } else {
                    productLayout.background = ContextCompat.getDrawable(mContext, R.drawable.shape_gray_bg_round_corner)
                }
            }
            4 -> {
                helper.setIsRecyclable(false)
                val productLayout = helper.getView<View>(R.id.mProductLayout)
                val nameTv = helper.getView<TextView>(R.id.mNameTv)
                val hintCircle = helper.getView<View>(R.id.mHintCircle)
                val descTv = helper.getView<TextView>(R.id.mDescTv)
                val tv0 = helper.getView<TextView>(R.id.mTv0)
                val tv1 = helper.getView<TextView>(R.id.mTv1)
                val uploadPdfLayout = helper.getView<View>(R.id.mUploadPdfLayout)
                val selfBuiltDocRv = helper.getView<RecyclerView>(R.id.mSelfBuiltDocRv)
                val shareLayout = helper.getView<View>(R.id.mShareLayout)
                val shareAddCardView = helper.getView<CardView>(R.id.mShareBtn)
                val shareAddIv = helper.getView<ImageView>(R.id.mShareBtnIv)
                val shareAddTv = helper.getView<TextView>(R.id.mShareBtnTv)
                val shareHintTv = helper.getView<TextView>(R.id.mShareHintTv)
                val shareLayout1 = helper.getView<View>(R.id.mShareLayout1)
                val shareAddCardView1 = helper.getView<CardView>(R.id.mShareBtn1)
                val shareAddIv1 = helper.getView<ImageView>(R.id.mShareBtnIv1)
                val shareAddTv1 = helper.getView<TextView>(R.id.mShareBtnTv1)
                val shareHintTv1 = helper.getView<TextView>(R.id.mShareHintTv1)

                nameTv.text = item.name

                tv0.setTextColor(Color.parseColor(e.j("#7c2959", "#bfbfbf")))
                tv0.text = e.h("上传参考文献", "Upload References")
                tv1.text = e.h("仅限PDF格式，单个小于15M", "Only PDF file（size no more than 15MB）")

                shareAddTv.text = e.h("加入共享", "Share")

                // The small circle opens a text dialog that explains the self-built library check.
                hintCircle.setOnClickListener {
                    DialogHelper.showTextDialog(
                        mContext,
                        e.h("自建库查重", "Self-Built Library Check"),
                        e.h("1.直接上传您用于写作的参考文献材料，“精准”查重。\n2.即使你使用的文献还未被收录到数据库中，也能检查重复率哦；\n3.自建库查重完全免费，用量不受限制！", "1.Directly upload the reference materials you used for writing, and accurately check for duplicates.\n2.Even if the literature you are using has not been included in the library, you can still check the repetition rate;\n3.Self built library duplicate checking is completely free, and the usage is not limited!"),
                        e.h("我知道了", "Got it")
                    )
                }

                // 按产品是否可用、是否选中刷新背景
                val refreshBackground = ReadResponseHandler(this, item, productLayout, 13)
                // Drawn now, and drawn again after the doc load below finishes.
                refreshBackground.invoke()

                uploadPdfLayout.setOnClickListener {
                    // Offers two sources. Index 0 opens a file picker limited to application/pdf
                    // with request code 98. Index 1 opens a bottom sheet for choosing from the
                    // user's saved PDFs.
                    DiscoverTagController.showOptionsDialog(
                        mContext,
                        listOf(e.h("从本地上传PDF", "From local file"), e.h("从火龙果资料中选择", "From my Pitaya saved")),
                        listOf(R.drawable.ic_folder, R.drawable.ic_collect_folder),
                        e.h("上传参考文献", "Upload References")
                    ) { index: Int ->
                        when (index) {
                            // The unchecked cast throws ClassCastException when the host is not a
                            // PaxBaseActivity.
                            0 -> AppUtils.openFilePicker(mContext as PaxBaseActivity, arrayOf("application/pdf"), 98)
                            1 -> {
                                val activity = mContext as AppCompatActivity
                                // Receives the chosen doc ids. It ignores an empty list and any
                                // host other than PaperCheckReleaseActivity; otherwise it shows
                                // loading and imports the docs in a coroutine launched on that
                                // activity.
                                val onPdfsChosen = { list: List<*> ->
                                    if (list.isNotEmpty()) {
                                        val releaseActivity = mContext as? PaperCheckReleaseActivity
                                        if (releaseActivity != null) {
                                            DialogHelper.showLoading(releaseActivity)
                                            releaseActivity.launch {
                                                releaseActivity.importSelfBuiltDocs(list)
                                            }
                                        }
                                    }
                                }
                                val view = View.inflate(activity, R.layout.dialog_my_pdf_choose, null)
                                // Declared before the sheet exists so the close and confirm
                                // handlers can capture it; it is assigned right after the sheet is
                                // shown.
                                var dialog: BottomSheetDialog? = null
                                view.findViewById<View>(R.id.mCloseBtn).setOnClickListener {
                                    dialog?.dismiss()
                                }
                                view.findViewById<TextView>(R.id.mTitleTv).text = e.h("请选择", "Please select")
                                val loadingBar = view.findViewById<ProgressBar>(R.id.mLoadingIv)
                                // Stays null until the coroutine below has loaded the PDFs; until
                                // then confirm clicks do nothing.
                                var chooseAdapter: MyCollectionDialogHelper.MyPdfChooseAdapter? = null
                                val contentList = view.findViewById<RecyclerView>(R.id.mContentList)
                                contentList.setHasFixedSize(true)
                                contentList.layoutManager = GridLayoutManager(activity, ScreenUtils.columnCount())
                                val confirmBtn = view.findViewById<CardView>(R.id.mConfirmBtn)
                                val selectedList = chooseAdapter?.selectedDocIds
                                // Pink (#eb4b80) marks a non-empty selection and grey (#bfbfbf) an
                                // empty one; chooseAdapter is still null at this point, so the
                                // button starts grey.
                                confirmBtn.setCardBackgroundColor(Color.parseColor(if (selectedList != null && !selectedList.isEmpty()) "#eb4b80" else "#bfbfbf"))
                                // Passes a copy of the selected ids and closes the sheet. With
                                // nothing selected the click is ignored and the sheet stays open.
                                confirmBtn.setOnClickListener {
                                    val selected = chooseAdapter?.selectedDocIds
                                    if (selected != null && !selected.isEmpty()) {
                                        onPdfsChosen(selected.toList())
                                        dialog?.dismiss()
                                    }
                                }
                                // The sheet is shown before this finishes, so the progress bar
                                // stays visible during the load. The coroutine then wires the
                                // toggle click, attaches the adapter and hides the bar.
                                d_2.i(activity).launch {
                                    val pdfAdapter = MyCollectionDialogHelper.MyPdfChooseAdapter(MyCollectionDialogHelper.loadMyPdfs())
                                    pdfAdapter.setOnItemClickListener { _, _, position ->
                                        val itemData: Any? = pdfAdapter.data[position]
                                        // Items are cast to PaxDoc, and selection is keyed by
                                        // paxId.
                                        val docId: Long = (itemData as PaxDoc).paxId
                                        val selectedIdList: LinkedHashSet<Long> = pdfAdapter.selectedDocIds
                                        // Toggle the selection of the clicked document
                                        if (selectedIdList.contains(docId)) {
                                            // Removes every entry equal to docId; because
                                            // selectedDocIds is a set, there is at most one.
                                            val iterator: MutableIterator<Long> = selectedIdList.iterator()
                                            while (iterator.hasNext()) {
                                                val itemId: Long = iterator.next()
                                                if (itemId == docId) {
                                                    iterator.remove()
                                                }
                                            }
                                        } else {
                                            selectedIdList.add(docId)
                                        }
                                        // Redraws the whole grid so the clicked cell's checked
                                        // state updates.
                                        pdfAdapter.notifyDataSetChanged()

                                        // The colour comes from the adapter held in chooseAdapter; an empty holder
                                        // gives the grey colour.
                                        val backgroundColor: String =
                                            if (chooseAdapter?.selectedDocIds?.isNotEmpty() == true) "#eb4b80" else "#bfbfbf"

                                        confirmBtn.setCardBackgroundColor(Color.parseColor(backgroundColor))
                                    }
                                    contentList.adapter = pdfAdapter
                                    // Assigned after the listener is attached; clicks can only
                                    // come later, so the colour check inside the listener sees
                                    // this adapter.
                                    chooseAdapter = pdfAdapter
                                    loadingBar.visibility = View.GONE
                                }
                                // The sheet's container is made transparent so the layout's own
                                // background shows through. A peek height equal to the screen
                                // height opens the sheet at full height rather than partway.
                                val bottomSheetDialog = BottomSheetDialog(activity)
                                bottomSheetDialog.setContentView(view)
                                bottomSheetDialog.window
                                    ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                                    ?.setBackgroundResource(android.R.color.transparent)
                                bottomSheetDialog.behavior.peekHeight = com.blankj.utilcode.util.ScreenUtils.getScreenHeight()
                                bottomSheetDialog.show()
                                dialog = bottomSheetDialog
                            }
                        }
                    }
                }

                // The rows as shared, and (bindShareViews) as not shared.
                val showShared = ReportCountViewHolder(descTv, shareLayout, shareAddTv, shareAddIv, shareHintTv, shareLayout1, shareAddTv1, shareAddIv1, shareHintTv1, this, 0)
                // Both holders take the same views and this adapter and differ only in the last
                // argument. The share click and onDocRemoved choose between them by whether
                // shareAddIv is visible.
                val showUnshared = ReportCountViewHolder(descTv, shareLayout, shareAddTv, shareAddIv, shareHintTv, shareLayout1, shareAddTv1, shareAddIv1, shareHintTv1, this, 1)

                selfBuiltDocRv.setHasFixedSize(true)
                // Vertical list of the docs, divided by a light-grey drawable when that drawable
                // resolves.
                selfBuiltDocRv.layoutManager = LinearLayoutManager(mContext)
                val dividerItemDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
                ContextCompat.getDrawable(selfBuiltDocRv.context, R.drawable.shape_divider_light_gray)?.also {
                    dividerItemDecoration.setDrawable(it)
                }
                selfBuiltDocRv.addItemDecoration(dividerItemDecoration)
                // Returning true for ACTION_MOVE consumes drags, so this nested list does not
                // scroll by itself. Other actions are not consumed, so taps still reach the delete
                // buttons.
                selfBuiltDocRv.setOnTouchListener { _, event ->
                    event.action == MotionEvent.ACTION_MOVE
                }

                // Hides the doc list when it has no adapter yet or the adapter is empty.
                val refreshUploadState = {
                    val hasDocs = (selfBuiltDocRv.adapter?.itemCount ?: 0) > 0
                    selfBuiltDocRv.setGoneIf(!hasDocs)
                }

                // Order matters: paperCount and sharedCount are set before the adapter and either
                // share holder runs, so the texts show the loaded counts.
                d_2.i(mContext).launch {
                    val docs = PaperCheckRepository.querySelfBuiltDocs()
                    paperCount = docs.size
                    sharedCount = PaperCheckRepository.querySharedDocCount()
                    val docAdapter = SelfBuiltDocAdapter(R.layout.item_paper_check_my_doc, docs)
                    // Runs after the row is removed, so data.size already excludes it; three docs
                    // with one deleted gives paperCount 2. The current share mode is redrawn with
                    // the new count.
                    docAdapter.onDocRemoved = {
                        paperCount = docAdapter.data.size
                        if (shareAddIv.visibility == View.VISIBLE) showShared.invoke() else showUnshared.invoke()
                        refreshUploadState.invoke()
                    }
                    selfBuiltDocRv.adapter = docAdapter
                    refreshUploadState.invoke()
                    refreshBackground.invoke()
                    // The initial share mode comes from the repository rather than from the views.
                    if (PaperCheckRepository.isSelfBuiltDocsShared()) {
                        showShared.invoke()
                    } else {
                        showUnshared.invoke()
                    }
                }

                // A visible shareAddIv means the docs are shared. Turning sharing off asks for
                // confirmation first, while turning it on happens at once. In both cases the views
                // switch first and the repository update then runs on Dispatchers.Default.
                shareAddCardView.setOnClickListener {
                    if (shareAddIv.visibility == View.VISIBLE) {
                        DialogHelper.showConfirmDialog(
                            mContext,
                            e.h("确定取消共享吗？", "Close file sharing?"),
                            e.h("全网共享库中的文献将不会纳入您的查重对比中", "Papers of Global Shared Library will not be included in your check"),
                            e.h("取消共享", "Close"),
                            e.h("我再想想", "Cancel")
                        ) {
                            showUnshared.invoke()
                            d_2.i(mContext).launch(kotlinx.coroutines.Dispatchers.Default) {
                                PaperCheckRepository.updateShareState(false)
                            }
                        }
                    } else {
                        showShared.invoke()
                        d_2.i(mContext).launch(kotlinx.coroutines.Dispatchers.Default) {
                            PaperCheckRepository.updateShareState(true)
                        }
                    }
                }
                // The second button forwards to the first through performClick, so both run the
                // same toggle logic.
                shareAddCardView1.setOnClickListener {
                    shareAddCardView.performClick()
                }
            }
        }
    }

    /** The share rows as not shared (ReportCountViewHolder's other mode). */
    private fun showUnshared(descTv: TextView, shareLayout: View, shareAddTv: TextView, shareAddIv: ImageView, shareHintTv: TextView,
                             shareLayout1: View, shareAddTv1: TextView, shareAddIv1: ImageView, shareHintTv1: TextView) {
        // The count text is hidden when there are no docs. For example, paperCount 4 shows the
        // count text with "4" highlighted.
        descTv.setGoneIf(paperCount <= 0)
        descTv.text = e.h("文献数量 $paperCount", "Paper count: $paperCount")
        descTv.highlightKeywords(arrayOf(paperCount.toString()))
        // In this mode the first share row is hidden and the second is shown; both hint texts
        // carry sharedCount highlighted and the library's name in bold with the main text colour.
        shareLayout.setGoneIf(true)
        shareAddTv.text = e.h("加入共享", "Share")
        // A hidden shareAddIv is what the share click and onDocRemoved read as the not-shared
        // state.
        shareAddIv.setGoneIf(true)
        shareHintTv.text = e.h("加入全网共享库可将 $sharedCount 篇文献纳入您的自建库，查重更准确", "Share your docs to the Global Shared Library and then $sharedCount articles will be included in your Self-Built Library.")
        shareHintTv.highlightKeywords(arrayOf(sharedCount.toString()))
        shareHintTv.highlightKeywords(arrayOf("全网共享库", "Global Shared Library"), styles = listOf("bold_style"), color = d_2.h(mContext, R.attr.mainTextColor))
        shareLayout1.setVisibleIf(true)
        shareAddTv1.text = e.h("加入共享", "Share")
        shareAddIv1.setGoneIf(true)
        shareHintTv1.text = e.h("加入全网共享库可将 $sharedCount 篇文献纳入您的自建库，查重更准确", "Share your docs to the Global Shared Library and then $sharedCount articles will be included in your Self-Built Library.")
        shareHintTv1.highlightKeywords(arrayOf(sharedCount.toString()))
        shareHintTv1.highlightKeywords(arrayOf("全网共享库", "Global Shared Library"), styles = listOf("bold_style"), color = d_2.h(mContext, R.attr.mainTextColor))
    }

    /** The product's background: available or not, selected or not (ReadResponseHandler's default case). */
    private fun updateItemBackground(item: ResourceCheckInfo, productLayout: View) {
        // Same rule as the type 2 branch: the grey fill when the product is unavailable or the
        // host is another activity, and otherwise the pink or grey outline depending on the
        // selection.
        val activity = mContext as? PaperCheckReleaseActivity
        if (activity != null && activity.checkProductAvailable(item, false)) {
            productLayout.background = if (item.specification_id == selectedSpecId) {
                ContextCompat.getDrawable(mContext, R.drawable.shape_pink_stroke_round_corner)
            } else {
                ContextCompat.getDrawable(mContext, R.drawable.shape_gray_stroke_round_corner)
            }
        } else {
            productLayout.background = ContextCompat.getDrawable(mContext, R.drawable.shape_gray_bg_round_corner)
        }
    }

    /**
     * Static entry points that take the adapter as an argument, reaching its private members from
     * outside.
     */
    companion object {
        /** The product at position picked (PageActionHandler's kind 19): it is drawn selected. */
        fun selectProduct(adapter: PaperCheckProductAdapter, position: Int) {
            // data[position] throws IndexOutOfBoundsException for a position outside the list. The
            // full redraw removes the pink outline from the previously selected row.
            adapter.selectedSpecId = adapter.data[position].specification_id
            adapter.notifyDataSetChanged()
        }

        /** Shows list as the adapter's products. */
        fun updateProducts(adapter: PaperCheckProductAdapter, list: List<ResourceCheckInfo>?) = adapter.setNewData(list)

        /**
         * Forwards to the private updateItemBackground.
         */
        fun onUpdateItemBackground(thiz: PaperCheckProductAdapter, item: ResourceCheckInfo, productLayout: View) =
            thiz.updateItemBackground(item, productLayout)

        /**
         * Forwards to the private showUnshared with the given views.
         */
        fun bindShareViews(descTv: TextView, shareLayout: View, shareAddTv: TextView, shareAddIv: ImageView, shareHintTv: TextView,
                           shareLayout1: View, shareAddTv1: TextView, shareAddIv1: ImageView, shareHintTv1: TextView,
                           adapter: PaperCheckProductAdapter) =
            adapter.showUnshared(descTv, shareLayout, shareAddTv, shareAddIv, shareHintTv, shareLayout1, shareAddTv1, shareAddIv1, shareHintTv1)
    }

    // 高亮文本中的次数
    private fun highlightCount(count: Int, text: String): SpannableString {
        // Returns the text uncoloured when it is blank, when count is 0 or less, or when the
        // count's digits do not appear in it.
        if (text.isBlank() || !text.contains(count.toString()) || count <= 0) {
            return SpannableString(text)
        }
        val spannable = SpannableString(text)
        // Only the first occurrence is coloured; for example, count 10 in "剩余10次查重（限5000字/次）"
        // gives start 2 and end 4, colouring "10". In the remaining-times texts the count appears
        // before words_limit, so the first match is the count itself.
        val start = text.indexOf(count.toString())
        val end = count.toString().length + start
        spannable.setSpan(ForegroundColorSpan(Color.parseColor("#eb3471")), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        return spannable
    }

    /**
     * Lists the self-built docs by pax_name, each row with a delete button; onDocRemoved lets the
     * outer row refresh its count and visibility.
     */
    inner class SelfBuiltDocAdapter(layoutResId: Int, data: List<SelfBuiltDoc>?) : BaseQuickAdapter<SelfBuiltDoc, BaseViewHolder>(layoutResId, data) {
        var onDocRemoved: (() -> Unit)? = null

        /**
         * Removes the row at its current layout position and notifies the listener first, so the
         * list updates at once. The repository delete then runs in a coroutine, and nothing here
         * waits for it.
         */
        fun deleteDoc(helper: BaseViewHolder, item: SelfBuiltDoc) {
            remove(helper.layoutPosition)
            onDocRemoved?.invoke()

            d_2.i(mContext).launch {
                PaperCheckRepository.deleteSelfBuiltDoc(item)
            }
        }

        /**
         * Binds the doc's name and a delete click for that doc; a null item leaves the row
         * untouched.
         */
        override fun convert(helper: BaseViewHolder, item: SelfBuiltDoc?) {
            item ?: return
            helper.getView<TextView>(R.id.mRefDocTv).text = item.pax_name
            helper.getView<View>(R.id.mRefDocDeleteBtn).setOnClickListener {
                deleteDoc(helper, item)
            }
        }
    }

}
