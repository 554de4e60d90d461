/*
 * Binds paper check results into one of three row layouts, chosen by item type 0, 1 or 2. For
 * type-0 rows it also builds a nested list of report entries shown by PaperCheckReportUrlAdapter.
 * Those entries come from the first source that has data: files_download_url through
 * buildReportItems, then zip_download_url as a single package entry, then the article, paragraph
 * and word report urls. Delete buttons on type-0 and type-2 rows first ask for confirmation. Then
 * they remove the row locally and, when mContext is a CoroutineScope, launch a UserController
 * request for the item.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession as UserController
import com.mobile.shannon.pax.entity.pitayaservice.PaperCheckResult
import com.mobile.shannon.pax.user.FeedBackActivity
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.dialog.DialogHelper
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import report.buildReportItems

class PaperCheckResultListAdapter(results: List<PaperCheckResult>?) : BaseMultiItemQuickAdapter<PaperCheckResult, BaseViewHolder>(results) {

    /**
     * Each key must match a branch of convert's when; rows of other types get no data bound.
     */
    init {
        // The rows' layouts by item type (not in the sources).
        addItemType(0, R.layout.item_paper_check_result)
        addItemType(1, R.layout.item_paper_check_result_checking)
        addItemType(2, R.layout.item_paper_check_result_error)
    }

    companion object {
        /**
         * The title is chosen by LanguageUtils.isChinese. Confirming runs deleteReportItem, whose
         * body is the same as deleteReport's.
         */
        fun showDeleteConfirmForReport(holder: BaseViewHolder, item: PaperCheckResult, context: PaperCheckResultListAdapter) {
            val title = if(LanguageUtils.isChinese()) "确认要删除报告：\"${item.title}\"吗？" else "Are you sure to delete \"${item.title}\"?"
            DialogHelper.showConfirmDialog(context.mContext, com.bumptech.glide.d_2.k(R.string.delete), title, null, null, null) {
                deleteReportItem(holder, item, context)
            }
        }

        fun showDeleteConfirmForError(holder: BaseViewHolder, item: PaperCheckResult, context: PaperCheckResultListAdapter) {
            val title = if(LanguageUtils.isChinese()) "确认要删除报告：\"${item.title}\"吗？" else "Are you sure to delete \"${item.title}\"?"
            DialogHelper.showConfirmDialog(context.mContext, com.bumptech.glide.d_2.k(R.string.delete), title, null, null, null) {
                deleteReport(holder, item, context)
            }
        }

        @JvmStatic
        fun retryCheck(context: PaperCheckResultListAdapter) {
            // Wired to mIntroduceTv on type-0 rows. It opens PaperCheckReleaseActivity with no
            // extras.
            context.mContext.startActivity(android.content.Intent(context.mContext, PaperCheckReleaseActivity::class.java))
        }

        @JvmStatic
        fun openFeedback(context: PaperCheckResultListAdapter) {
            FeedBackActivity.launch(context.mContext)
        }

        /**
         * Shared by the confirm dialogs. The row is removed from the list before the request is
         * sent, and the request is not awaited.
         */
        fun deleteReport(holder: BaseViewHolder, item: PaperCheckResult, context: PaperCheckResultListAdapter) {
            try {
                // Subtracting one turns the layout position into a data index, which matches only
                // when exactly one row sits above the first item. For example, layout position 3
                // removes data index 2. A bad index is swallowed, and the request below still goes
                // out.
                context.remove(holder.layoutPosition - 1)
            }catch (e:Throwable){}

            (context.mContext as? CoroutineScope)?.launch {
                UserController.requestPhoneBinding(item.id, item.original_doc_id, item.type)
            }
        }

        /**
         * Same steps as deleteReport: remove the row at layout position - 1, then launch the same
         * UserController call.
         */
        fun deleteReportItem(holder: BaseViewHolder, item: PaperCheckResult, context: PaperCheckResultListAdapter) {
            try {
                context.remove(holder.layoutPosition - 1)
            }catch (e:Throwable){}

            (context.mContext as? CoroutineScope)?.launch {
                UserController.requestPhoneBinding(item.id, item.original_doc_id, item.type)
            }
        }
    }

    /**
     * A null item returns before any view is touched, so a recycled holder keeps its old content.
     */
    override fun convert(holder: BaseViewHolder, item: PaperCheckResult?) {
        if (item == null) {
            return
        }

        when (holder.itemViewType) {
            0 -> {
                holder.setText(R.id.mTitleTv, item.title)
                val mRateTv = holder.getView<TextView>(R.id.mRateTv)
                // The rate view is hidden when blank, but its text is still assigned.
                mRateTv.setGoneIf(item.repetitive_rate.isNullOrBlank())
                mRateTv.text = item.repetitive_rate
                // create_time_unix is multiplied by 1000 to turn seconds into milliseconds for
                // millis2String, and the product name follows the time.
                holder.setText(R.id.mTimeTv, "${TimeUtils.millis2String(item.create_time_unix * 1000, "yyyy-MM-dd HH:mm")} ${item.product_name}")

                holder.getView<View>(R.id.mIntroduceTv).setOnClickListener { retryCheck(this) }

                // 删除按钮，点击显示确认弹窗
                holder.getView<TextView>(R.id.mDeleteBtn).run {
                    // Assigning rather than adding flags leaves underline as the only flag on this
                    // paint.
                    paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    setOnClickListener { showDeleteConfirmForReport(holder, item, this@PaperCheckResultListAdapter) }
                }

                // 查重报告及报告下载按钮列表
                val urlList = holder.getView<RecyclerView>(R.id.mReportUrlList).apply {
                    setHasFixedSize(true)
                    layoutManager = LinearLayoutManager(mContext)
                }

                // list类型的报告
                if (!item.files_download_url.isNullOrEmpty()) {
                    // When buildReportItems returns nothing, the list is hidden, and the zip and
                    // url fields below are not consulted.
                    val list = buildReportItems(item.title, item.files_download_url, item.online_reports_url)
                    if (list.isEmpty()) {
                        urlList.setGoneIf(true)
                    }  else {
                        urlList.setVisibleIf(true)
                        urlList.adapter = PaperCheckReportUrlAdapter(list)
                    }

                    // Returning here stops the later branches from replacing this adapter.
                    return
                }  else if (!item.zip_download_url.isNullOrBlank()) {
                    // 整包下载
                    urlList.setVisibleIf(true)
                    // The package entry has no shareUrl, so its share icon is hidden. A label tap
                    // reaches openReport's zip branch only if the url contains "zip".
                    urlList.adapter = PaperCheckReportUrlAdapter(listOf(LoadingStateCallback(
                        fileName = null,
                        title = item.title,
                        label = "检测报告包",
                        url = item.zip_download_url,
                        shareUrl = null
                    )))

                    return
                }

                val hasPaperCheckReportUrl = !item.dup_check_article_url.isNullOrBlank()
                val hasParaCheckReportUrl = !item.dup_check_para_url.isNullOrBlank()
                val hasWordReportUrl = !item.word_report_url.isNullOrBlank()

                // With none of the three urls present, the nested list is hidden and no adapter is
                // set.
                if (!hasPaperCheckReportUrl && !hasParaCheckReportUrl && !hasWordReportUrl) {
                    urlList.setGoneIf(true)
                    return
                }


                val list = mutableListOf<LoadingStateCallback>()

                // Downloads come from word_report_url and sharing from dup_check_article_url. With
                // only the article url set, the download icon is hidden and a label tap falls
                // through to the shareUrl branch of openReport.
                if (hasPaperCheckReportUrl || hasWordReportUrl) {
                    list.add(LoadingStateCallback(fileName = null, title = item.title, label = "全文对比报告", url = item.word_report_url, shareUrl = item.dup_check_article_url))
                }

                if (hasParaCheckReportUrl) {
                    // A url of null hides the download icon, so this entry can only be shared or
                    // opened through its shareUrl.
                    list.add(LoadingStateCallback(fileName = null, title = item.title, label = "全文片段报告", url = null, shareUrl = item.dup_check_para_url))
                }

                urlList.setVisibleIf(true)
                urlList.adapter = PaperCheckReportUrlAdapter(list)
            }

            // Type-1 rows only show title, product name and time, and set no listeners.
            1 -> {
                holder.setText(R.id.mTitleTv, item.title)
                holder.setText(R.id.mTypeTv, item.product_name)
                holder.setText(R.id.mTimeTv, TimeUtils.millis2String(item.create_time_unix * 1000, "yyyy-MM-dd HH:mm"))
            }

            2 -> {
                holder.setText(R.id.mTitleTv, item.title)
                holder.setText(R.id.mTimeTv, "${TimeUtils.millis2String(item.create_time_unix * 1000, "yyyy-MM-dd HH:mm")} ${item.product_name}")
                holder.getView<TextView>(R.id.mErrorTv).apply {
                    // Only the exact status "TIMEOUT" shows the timeout text; any other status,
                    // null included, shows the failure text.
                    text = if (item.status == "TIMEOUT") {
                        "检测超时"
                    } else {
                        "检测失败"
                    }
                }

                // On error rows, the view with id mRetryTv opens feedback rather than calling
                // retryCheck.
                holder.getView<TextView>(R.id.mRetryTv).apply {
                    setTextColor(Color.parseColor("#448EFB"))
                    text = com.bumptech.glide.e.h("反馈", "Feedback")
                    setOnClickListener { openFeedback(this@PaperCheckResultListAdapter) }
                }

                // Confirming here goes to deleteReport, which does the same work as the type-0
                // delete.
                holder.getView<TextView>(R.id.mDeleteBtn).run {
                    paint.flags = Paint.UNDERLINE_TEXT_FLAG
                    setOnClickListener { showDeleteConfirmForError(holder, item, this@PaperCheckResultListAdapter) }
                }
            }
        }
    }
}
