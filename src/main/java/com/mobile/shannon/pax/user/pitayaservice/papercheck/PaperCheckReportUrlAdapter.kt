/*
 * Shows a list of report entries (LoadingStateCallback), each as a row with a label, a download
 * icon and a share icon, and handles taps on them in companion functions. A label tap goes to
 * openReport, which picks an action from the text of the entry's url. The download icon goes to
 * shareReportFile, which names the file with buildReportFileName. The share icon goes to
 * shareReportLink. Every companion function takes the adapter only to reach its mContext, and the
 * two share functions cast that context to Activity.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.share.ShareUtils
import com.mobile.shannon.pax.PaxApplication as PaxUtils
import ui.extensions.setGoneIf
import app.helper.AppHelper
import widget.CustomLoadMoreView as PaxLoadMoreView

class PaperCheckReportUrlAdapter(list: List<LoadingStateCallback>) : BaseQuickAdapter<LoadingStateCallback, BaseViewHolder>(R.layout.item_check_report_url, list) {

    /**
     * Set once in init and applied to each row's mContentContainer in convert, so a later change
     * only reaches rows bound after it.
     */
    @JvmField
    var backgroundColor: Int

    init {
        // 设置加载更多view
        setLoadMoreView(PaxLoadMoreView(1))
        backgroundColor = com.bumptech.glide.d_2.h(PaxUtils.getPaxApplication(), R.attr.contentBackgroundColor)
    }

    override fun convert(holder: BaseViewHolder, item: LoadingStateCallback) {


        holder.getView<View>(R.id.mContentContainer).setBackgroundColor(backgroundColor)

        val mReportTv = holder.getView<TextView>(R.id.mReportTv)
        val downLoadButton =holder.getView<ImageView>(R.id.mDownloadIv)
        val shareButton = holder.getView<ImageView>(R.id.mShareIv)

        mReportTv.text = item.label

        // The holder is passed along so openReport's zip branch can click this row's own download
        // icon.
        mReportTv.setOnClickListener { openReport(item, this, holder) }

        // 下载按钮
        downLoadButton.setGoneIf(item.url.isNullOrBlank())
        // The icon is gone when url is blank, so this listener only runs for entries that have a
        // download url.
        downLoadButton.setOnClickListener { shareReportFile(this, item) }

        // 分享按钮
        shareButton.setGoneIf(item.shareUrl.isNullOrBlank())
        shareButton.setOnClickListener { shareReportLink(this, item) }
    }

    companion object {

        /** A report's label tapped (ShareDialogClickListener2's mode 11): the report opens as openReport opens it. */
        fun onReportUrlClick(item: PaperCheckReportInfo, adapter: PaperCheckReportUrlAdapter, holder: BaseViewHolder) = openReport(item, adapter, holder)

        /**
         * The branches are tried in order html, pdf, zip, then shareUrl, and the first match wins.
         * They test whether the url contains the text anywhere, not its extension, so a url
         * containing both "html" and "pdf" takes the html branch. A null url skips the first three
         * branches, and if shareUrl is also blank nothing happens.
         */
        fun openReport(item: LoadingStateCallback, context: PaperCheckReportUrlAdapter, holder: BaseViewHolder) {
            val url = item.url
            val label = item.label
            val shareUrl = item.shareUrl

            when {
                url?.contains("html") == true -> {
                    // The html branch passes shareUrl, not url, with a null shareUrl turned into
                    // an empty string.
                    com.bumptech.glide.d_2.n(context.mContext , shareUrl.orEmpty() , label)
                } url?.contains("pdf") == true -> {
                // The name becomes label + "_" + fileName, or label + "_" + the current time in
                // milliseconds when fileName is blank.
                val fileName = item.fileName
                AppHelper.openPdfFromUrl(
                    16,
                    context.mContext,
                    null,
                    url,
                    label + "_" + (if (fileName.isNullOrBlank()) System.currentTimeMillis().toString() else fileName),
                )
            } url?.contains("zip") == true -> {
                // Clicking the icon runs its listener, shareReportFile. The icon is visible here
                // because a url containing "zip" is never blank.
                holder.getView<ImageView>(R.id.mDownloadIv).performClick()
            } !shareUrl.isNullOrBlank() -> {
                com.bumptech.glide.d_2.n(context.mContext , shareUrl , label)
            }
        }
        }


        @JvmStatic
        fun shareReportFile(context: PaperCheckReportUrlAdapter, item: LoadingStateCallback) {
            // Any Throwable is swallowed, including a failed cast when mContext is not an
            // Activity, so the tap then does nothing.
            try {
                ShareUtils.shareFile(
                    context.mContext as Activity,
                    item.url.orEmpty(),
                    buildReportFileName(item),
                    "《${item.title}》" + item.label
                )
            }catch (e:Throwable){}
        }

        @JvmStatic
        fun shareReportLink(context: PaperCheckReportUrlAdapter, item: LoadingStateCallback) {
            try {
                ShareUtils.shareLink(
                    context.mContext as Activity,
                    item.shareUrl.orEmpty(),
                    "论文检测报告",
                    "《${item.title}》" + item.label,
                    "",
                    "",
                    true
                )
            }catch (e:Throwable){}
        }

        /**
         * With a url, the name is the title, "_" and the text after the last "/". For example,
         * title "T" and url ".../a/report.pdf" give "T_report.pdf". A url with no "/" gives index
         * -1 + 1 = 0, so the whole url is used.
         */
        fun buildReportFileName(item: LoadingStateCallback): String = if (item.url.isNullOrBlank()) {
            "${System.currentTimeMillis()}检测报告"
        } else {
            val subString = item.url.substring(item.url.lastIndexOf("/") + 1)
            "${item.title}_$subString"
        }
    }


}
