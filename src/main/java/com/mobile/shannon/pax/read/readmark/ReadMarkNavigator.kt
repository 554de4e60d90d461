package com.mobile.shannon.pax.read.readmark

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.user.UserInfo
import ui.extensions.loadImageWithTransform
import com.bumptech.glide.load.Option
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.entity.exam.ExamInfo
import com.mobile.shannon.pax.study.examination.ExamNavigator
import com.mobile.shannon.pax.entity.file.common.DeltaFile
import com.mobile.shannon.pax.util.dialog.StringCallback
import com.mobile.shannon.pax.write.WritingWebActivity
import java.security.MessageDigest
import com.mobile.shannon.pax.share.CommonShareCardActivity
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivity
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivityForEnToEn
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivityForRead
import com.mobile.shannon.pax.study.word.wordrecite.card.WordCardActivity
import com.mobile.shannon.pax.study.word.wordrecite.examplesentence.WordExampleSentenceActivity
import com.mobile.shannon.pax.study.word.wordrecite.spell.WordSpellActivity

/**
 * Shared callback object; [branch] selects its behaviour. Branch 24 is image.codec.Option's
 * empty key updater; branch 5 is the progress callback DialogHelper.showLoadingProgress returns
 * when it had no context to show a dialog in. The companion shares a read mark and opens the
 * writing page.
 */
class ReadMarkNavigator(val branch: Int) : Option.CacheKeyUpdater<Any>, StringCallback {

    // Branch 24 adds nothing to the digest, so only the option's key counts.
    override fun update(keyBytes: ByteArray, value: Any, messageDigest: MessageDigest) {
    }

    // Branch 5 has no progress bar to move, so the text is dropped.
    override fun onInputSubmitted(text: String) {
    }

    companion object {
        /** Styles a share card's texts in the app's font: the title bold, the text plain (the layout keeps its look). */
        @JvmStatic
        fun styleViews(titleView: TextView? = null, layout: View? = null, textView: TextView? = null) {
            ReadAppearanceConfig.applyTypeface(titleView, true)
            ReadAppearanceConfig.applyTypeface(textView, false)
        }

        /** The query of the app's membership page: where it was opened from (empty when not known). */
        @JvmStatic
        fun buildUrl(from: String?): String = "from=" + from.orEmpty()

        /**
         * Opens the recite screen of a review mode (type "word_card", "word_spell",
         * "word_multiple_choices", "word_multiple_choices_en_to_en", "word_multiple_choices_with_origin_sentence"
         * (from reading: its screen's mode), "word_example_sentence") on
         * the words: extras "words", "word_table_id" (0: my word book) and "current_recite_pos"
         * (the group, -1 for none). A type without a screen is logged as not supported, as
         * ReadHelper does.
         */
        @JvmStatic
        fun startWordRecite(type: String, context: Context, words: List<String>, wordTableId: Int, groupIndex: Int, extra: Any?) =
            openReadMark(type, context, words, wordTableId, groupIndex)

        @JvmStatic
        fun openReadMark(type: String, context: Context, words: List<String>, wordTableId: Int, groupIndex: Int) {
            val screen: Class<out Activity>? = when (type) {
                "word_card" -> WordCardActivity::class.java
                "word_spell" -> WordSpellActivity::class.java
                "word_multiple_choices" -> WordMultipleChoicesActivity::class.java
                "word_multiple_choices_en_to_en" -> WordMultipleChoicesActivityForEnToEn::class.java
                "word_multiple_choices_with_origin_sentence" -> WordMultipleChoicesActivityForRead::class.java
                "word_example_sentence" -> WordExampleSentenceActivity::class.java
                else -> null
            }
            if (screen == null) {
                Log.e("pitaya", context.getString(R.string.type_not_supported) + "\uff1a" + type)
                return
            }
            context.startActivity(
                Intent(context, screen)
                    .putStringArrayListExtra("words", ArrayList(words))
                    .putExtra("word_table_id", wordTableId)
                    .putExtra("current_recite_pos", groupIndex)
            )
        }

        /**
         * Shares a read mark on its card (CommonShareCardActivity): text, subText under it and,
         * when fromOnline is 1 (not a local TXT file), the text it was left in (extras' "readId",
         * "readType", "readTitle", "partId") in the footer and the QR code. title is not shown.
         */
        @JvmStatic
        fun navigate(context: Context, text: String, title: String, subText: String, fromOnline: Int, extras: Bundle) {
            CommonShareCardActivity.start(context, text, subText, fromOnline, extras)
        }

        /** Opens the feedback page from a page of type (14: the notices), as ReadHelper.openFeedback; the texts name nothing there. */
        @JvmStatic
        fun open(context: Context, type: Int, vararg texts: String?) = ReadHelper.openFeedback(context, type)

        /** Starts the exam (ExamNavigator.openExam): the cached exam menu's open. */
        fun openExam(context: Context, exam: ExamInfo) = ExamNavigator.openExam(context, exam)

        /** Opens a store entry: a document in the writing page, any other file in its reader (the writer search's results). */
        @JvmStatic
        fun open(context: Context, doc: PaxDoc) {
            if (doc.type == PaxFileType.DELTA.requestType) {
                startWritingPage(context, doc.paxId, doc.parent, doc.metadata?.title())
            } else {
                ReadHelper.openReadableFile(context, doc.metadata)
            }
        }

        /**
         * Opens the writing page on document paxId (null: a new document, in folderId when given).
         * The page gets paxId, folderId, title, the editor's content and the local id as query parameters.
         */
        @JvmStatic
        @JvmOverloads
        fun startWritingPage(context: Context, paxId: Long?, folderId: Long? = null, title: String? = null, editorContent: String? = null) {
            val url = Uri.parse(PaxUrls.writingBaseUrl).buildUpon()
            editorContent?.let { url.appendQueryParameter("editor_content", it) }
            paxId?.let { url.appendQueryParameter("paxId", it.toString()) }
            folderId?.let { url.appendQueryParameter("folderId", it.toString()) }
            title?.let { url.appendQueryParameter("title", it) }
            url.appendQueryParameter("localId", WorkDocManager.buildLocalId(paxId))
            context.startActivity(
                Intent(context, WritingWebActivity::class.java)
                    .putExtra("WEB_VIEW_URL", url.build().toString())
                    .putExtra("doc", paxId?.let { PaxDoc("delta", it, folderId ?: 0L, DeltaFile(it, title)) })
            )
        }

        /** Opens a new document in the folder folder_type with editor_content handed to its editor. */
        @JvmStatic
        fun startWriting(context: Context, folder_type: Long, editor_content: String) =
            startWritingPage(context, null, folder_type, editorContent = editor_content)

        /**
         * Shows a user (null: the signed-in one) in the views given; a null view is skipped. The
         * avatar, the name, the membership badge and its name, how long it lasts, and the button
         * that joins (for a non-member) or renews.
         */
        @JvmStatic
        fun bindUserInfo(user: UserInfo?, iconIv: ImageView?, iconLayout: View?, nameTv: TextView?, vipIv: ImageView?, unusedView: View?,
                         vipTv: TextView?, vipLayout: View?, unusedView2: View?, vipTimeTv: TextView?, checkVipBtn: TextView?) {
            val info = user ?: UserSession.currentUser
            iconIv?.loadImageWithTransform(R.drawable.default_icon, info?.figureUrl)
            nameTv?.text = info?.showName ?: info?.username ?: nameTv?.context?.getString(R.string.not_logged_in)
            val vip = info?.vipInfo
            val weight = vip?.vipWeight() ?: 0
            vipIv?.setImageResource(if (weight == 2) R.drawable.ic_vvip else R.drawable.ic_vip)
            vipIv?.alpha = if (weight > 0) 1f else 0.4f
            vipTv?.setText(when (weight) { 2 -> R.string.vip_type_vvip; 1 -> R.string.vip_type_vip; else -> R.string.vip_type_free })
            vipTimeTv?.text = if (weight > 0) vip?.vipDurationString else ""
            checkVipBtn?.setText(if (weight > 0) R.string.vip_renew else R.string.vip_join)
        }
    }
}
