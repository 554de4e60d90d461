/*
 * Binds one ReadMark per row. The row whose markId equals currentMarkId gets a pink background,
 * and the icon follows the mark type. The row shows the mark text, a source line built from the
 * chapter and quoted text, and a private tag. A more button appears only on the signed-in user's
 * own marks. The owner sets the current document id, type and title, and onMoreBtnClick copies
 * them onto marks that lack them before opening the mark menu.
 */
package com.mobile.shannon.pax.read.readmark

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.read.ReadHelper
import ui.extensions.setGoneIf

class ReadMarkListAdapter(resId: Int, dataList: List<ReadMark?>?) : BaseQuickAdapter<ReadMark?, BaseViewHolder>(resId, dataList) {

    /**
     * Id of the row to highlight; null means no row is highlighted.
     */
    var currentMarkId: Int? = null
    var currentType = ""
    var currentDocId: String = ""
    var currentDocTitle: String = ""

    override fun convert(holder: BaseViewHolder, item: ReadMark?) {
        // Null rows are not bound at all.
        item ?: return
        val rootContainer = holder.getView<ViewGroup>(R.id.mRootContainer)
        val moreBtn = holder.getView<ImageView>(R.id.mMoreBtn)
        val typeIv = holder.getView<ImageView>(R.id.mTagIv)
        val sourceLayout = holder.getView<View>(R.id.mSourceLayout)
        val sourceTv = holder.getView<TextView>(R.id.mSourceTv)
        val markContentTv = holder.getView<TextView>(R.id.mThoughtTv)
        val markPrivateLayout = holder.getView<View>(R.id.mPrivateLayout)

        // Every row not matching currentMarkId gets the pressed-state selector background.
        if (currentMarkId == null || currentMarkId!! != item.markId) {
            rootContainer.background = ContextCompat.getDrawable(mContext, R.drawable.selector_common_btn_pressed1)
        } else {
            rootContainer.setBackgroundColor(ContextCompat.getColor(mContext, R.color.pitaya_pink_8_percent))
        }

        val typeIcon = when (item.type) {
            "thought" -> R.drawable.ic_comment
            "question" -> R.drawable.ic_question_mark_hallow
            "highlight" -> R.drawable.ic_mark_pen
            "bookmark" -> R.drawable.ic_add_bookmark
            // A null or unknown type falls back to the comment icon, the same as "thought".
            null -> R.drawable.ic_comment
            else -> R.drawable.ic_comment
        }
        typeIv.setImageResource(typeIcon)

        // Hidden when the text is null or blank.
        markContentTv.setGoneIf(item.markContent.isNullOrBlank())
        markContentTv.text = item.markContent

        val hideSourceLayout =
            (item.originContent.isNullOrBlank() && item.chapterText.isNullOrBlank())
        sourceLayout.setGoneIf(hideSourceLayout)
        // Given chapterText "Ch 2" and originContent "quote", the text is "Ch 2\nquote". If only
        // one of them is non-blank, that one is used. If both are blank, the layout is gone.
        val sourceTvContent = when {
            !item.chapterText.isNullOrBlank() && !item.originContent.isNullOrBlank() -> {
                item.chapterText + "\n" + item.originContent
            }
            !item.chapterText.isNullOrBlank() -> {
                item.chapterText
            }
            else -> item.originContent
        }
        // Trimming removes surrounding whitespace and newlines; a null value stays null.
        sourceTv.text = sourceTvContent?.trim()

        // The private tag shows only for marks that are explicitly not open.
        val hideMarkPrivate = if (item.type == "bookmark" || item.type == "highlight") true else item.isOpen ?: true
        // A thought with isOpen = false shows the tag, while isOpen = null or true hides it.
        // Bookmarks and highlights never show it.
        markPrivateLayout.setGoneIf(hideMarkPrivate)

        val eUser = UserSession.currentUser
        // With no signed-in user, or on another user's mark, the more button is gone.
        val canOperate = eUser != null && item.uid == eUser.id
        moreBtn.visibility = if (canOperate) View.VISIBLE else View.GONE
        // The listener is set again on each bind, so a recycled row acts on its current item.
        moreBtn.setOnClickListener {
            onMoreBtnClick(item, this)
        }
    }

    companion object {
        /** A mark's row tapped: its actions, as its more button shows them. */
        @JvmStatic
        fun onReadMarkClick(mark: ReadMark, inst: ReadMarkListAdapter) = onMoreBtnClick(mark, inst)

        // Fills in the document info a mark may lack before showing its actions.
        @JvmStatic
        fun onMoreBtnClick(mark: ReadMark, inst: ReadMarkListAdapter) {
            // The click is logged before the menu opens.
            AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.READ_MARK_LIST_MORE_CLICK)
            inst.run {
                mark.run {
                    // This changes the mark object itself, so the list item keeps the filled
                    // values. Fields that are already non-blank are left alone.
                    if (readId == null || readId.isNullOrBlank()) {
                        readId = currentDocId
                    }
                    if (readType == null || readType.isNullOrBlank()) {
                        readType = currentType
                    }
                    if (title == null || title.isNullOrBlank()) {
                        title = currentDocTitle
                    }
                    // Uses the adapter's context to open the menu.
                    ReadHelper.showMarkMenu(mContext, mark)
                }
            }
        }
    }
}
