/*
 * Routes asynchronous results from many screens to small handlers through one callable class. Each
 * PaxCallback carries a case number and two untyped slots, that and extra, whose real types depend
 * on the case. invoke casts those slots and the received value, then updates views, adapters,
 * preferences or shared lists. Callers must pair each case number with the matching object types,
 * because a mismatch fails with a ClassCastException inside invoke. Several handlers write shared
 * state: the word book list held by WordBookController, ReadAppearanceConfig, and the preference
 * holder's current file. A private extension at the end builds an Intent from name-value pairs and
 * starts an activity.
 */
package com.mobile.shannon.pax

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mobile.shannon.pax.PaxApplication as AppContextHolder
import com.mobile.shannon.pax.PaxApplication as ContextProvider
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils as BaseUtils
import com.mobile.shannon.pax.aigc.AIGenerateActivity
import com.mobile.shannon.pax.aigc.AIGenerateAdapter
import com.mobile.shannon.pax.aigc.ConditionData as InputItem
import com.mobile.shannon.pax.aigc.OutlineTopicAdapter
import com.mobile.shannon.pax.chat.deepseek.ChatPaperFragment
import com.mobile.shannon.pax.chat.deepseek.ChatPaperHistoryActivity
import com.mobile.shannon.pax.collection.PhotoBrowseFragment
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.DefaultWordBooks
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.PaxDatabaseHolder as WordBookController
import com.mobile.shannon.pax.dictionary.DictionaryNavigator
import com.mobile.shannon.pax.dictionary.WordConsultHistoryListAdapter
import com.mobile.shannon.pax.dictionary.WordSearchHistoryConfig as WordHistoryManager
import com.mobile.shannon.pax.dictionary.WordQueryActivity
import com.mobile.shannon.pax.dictionary.translation.TranslationAdapter
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.algo.ArticleOutlineResponse
import com.mobile.shannon.pax.entity.algo.ChatConversation
import com.mobile.shannon.pax.entity.algo.ChatMessage
import com.mobile.shannon.pax.entity.algo.GenerateHistoryResponse
import com.mobile.shannon.pax.entity.algo.NlpResult
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.dictionary.AutoCompleteResponse
import com.mobile.shannon.pax.entity.dictionary.SourceSentenceResponse
import com.mobile.shannon.pax.entity.discover.DiscoverBannerResponse
import com.mobile.shannon.pax.entity.doc.CreatePaxDocResponse
import com.mobile.shannon.pax.entity.doc.H5CallbackResponse
import com.mobile.shannon.pax.entity.event.ChatConversationEnterEvent
import com.mobile.shannon.pax.entity.event.MainPageSelectEvent
import com.mobile.shannon.pax.entity.event.ReadFontTypeChangeEvent
import com.mobile.shannon.pax.entity.event.WordConfigChangeEvent
import com.mobile.shannon.pax.entity.file.common.TxtFile
import com.mobile.shannon.pax.entity.read.SubtitleResponse
import com.mobile.shannon.pax.entity.resource.FontItem
import com.mobile.shannon.pax.entity.user.UserRegisterInfo
import com.mobile.shannon.pax.entity.word.CustomWordBookResponse
import com.mobile.shannon.pax.entity.word.TranslationItem
import com.mobile.shannon.pax.entity.word.WordListInfo
import com.mobile.shannon.pax.login.EmailInputActivity
import com.mobile.shannon.pax.login.EmailVerifyActivity
import com.mobile.shannon.pax.login.PasswordInputActivity
import com.mobile.shannon.pax.login.PhoneInputActivity
import com.mobile.shannon.pax.login.PhoneVerifyActivity
import com.mobile.shannon.pax.media.videoplay.VideoPlayWithSubtitleActivity
import com.mobile.shannon.pax.mywork.eidthistory.WorkEditHistoryActivity
import com.mobile.shannon.pax.read.ReadHelper
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.read.bookread.BookReadActivity
import com.mobile.shannon.pax.read.bookread.addBookNote
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.widget.getwordtextview.SentenceSegment
import org.greenrobot.eventbus.EventBus as EventDispatcher
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PrefsHolder as PrefsStore
import ui.extensions.setGoneIf as gone
import app.ext.android.view.visible as show
import ui.extensions.setVisibleIf as visible
import cn.bingoogolapple.bgabanner.BGABanner
import com.mobile.shannon.pax.home.writer.WriterHomeAdapter

/**
 * Callback shared by several screens; [caseIndex] selects which handler runs for the received value.
 */
class PaxCallback(
    val caseIndex: Int,
    val that: Any?,
    val extra: Any?,
) : (Any?) -> Unit {

    /**
     * Picks the handler by caseIndex, then casts p1, that and extra to the types that case
     * expects. Implementing (Any?) -> Unit lets an instance be passed wherever a one-argument
     * lambda is taken.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Any index without its own branch, including retired ones, falls to the else branch,
        // which treats that as a BookReadActivity.
        when (caseIndex) {
            // 0 (a file from outside, in the collection, opens in the reader) is TransitReadCallback.
            // Cases 1 (a page of the generate history loaded) and 2 (the history cleared) moved to
            // aigc/AIGenerateActivity (onGenerateHistoryLoaded, onGenerateHistoryCleared).
            // Case 3 (the output count entered) moved to aigc/AIGenerateAdapter.onOutputCountEntered.
            4 -> {
                // Input text edited
                p1 as String
                // A blank entry is ignored, so the item keeps its previous result and the row
                // keeps its old text.
                if (!p1.isBlank()) {
                    (that as InputItem).result = p1
                    (extra as BaseViewHolder).getView<TextView>(R.id.mTextTv).text = p1
                }
            }
            // Case 5 (the long article's outline groups loaded) moved to aigc/AIGenerateAdapter.onOutlinesLoaded.
            // Case 6 (a topic of the long article's outline edited) moved to aigc/OutlineTopicAdapter.onTopicEdited.
            // Case 7 (the writing H5 address entered) moved to appfunc/EnvironmentClickListener.kt (WritingUrlCallback).
            8 -> {
                // Conversation messages loaded
                val creatConversationOkResponse = p1 as List<ChatMessage>
                (that as ChatPaperFragment).apply {
                    // Stops the pull-to-refresh spinner first, so it ends even when the adapter is
                    // null and the list update below is skipped.
                    mBinding!!.mRefreshLayout.isRefreshing = false

                    val event = extra as ChatConversationEnterEvent

                    // The conversation id is stored on both the fragment and the adapter so later
                    // sends from either refer to the same conversation.
                    this.cid = (event.getConversation().getConversationId()).toString()
                    mAdapter?.cid = this.cid
                    mAdapter?.run {
                        // Copies the loaded messages, so the header and hint rows never touch the
                        // caller's list; with 3 messages the adapter gets 4 rows, or 5 when over
                        // the limit.
                        val list = ArrayList<ChatMessage>(creatConversationOkResponse)
                        // The header row always sits at index 0. Timestamps are whole seconds from
                        // currentTimeMillis divided by 1000.
                        list.add(0, ChatMessage(0L, "header", "", (System.currentTimeMillis()) / 1000))
                        if (event.getConversation().isOverLimit()) {
                            val hint = getString(R.string.chat_conversation_end)
                            // The end-of-conversation hint goes last, after every loaded message.
                            list.add(ChatMessage(0L, "hint", hint, (System.currentTimeMillis()) / 1000))
                        }
                        setNewData(list)
                    }
                    // Runs after setNewData, so the over-limit state is applied after the rows are
                    // in place. Clearing mSending re-enables sending before the view scrolls to
                    // the input.
                    onOverLimitChanged(event.getConversation().isOverLimit())
                    mSending = false
                    scrollInputToBottom(false)
                }
            }
            9 -> {
                // Chat history list loaded
                p1 as List<ChatConversation>
                // Dismisses the loading dialog before filling the list, so it closes even if the
                // adapter is null.
                DialogHelper.dismissLoading()
                (that as ChatPaperHistoryActivity).apply {
                    mHistoryListAdapter?.setNewData(p1)
                    // extra is the conversation to mark as chosen. The content layout is only
                    // shown once data and selection are set.
                    mChoosedItem = extra as ChatConversation
                    mBinding.mContentLayout.show()
                }
            }
            10 -> {
                // Writes the same string into two TextViews: that and extra.
                p1 as String
                (that as TextView).text = p1
                (extra as TextView).text = p1
            }
            11 -> {
                // Save photo to the gallery
                val path = p1 as String?
                (that as PhotoBrowseFragment).apply {
                    // A null path means there is nothing to copy, so only the failure toast is
                    // shown.
                    if (null != path) {
                        val context: Context = requireActivity()
                        val file = File(path)
                        val values = ContentValues()
                        val fileName = extra as String
                        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                        values.put(MediaStore.Images.Media.TITLE, fileName)
                        // RELATIVE_PATH exists only from Android Q, so older versions store the
                        // image wherever MediaStore places it by default.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                        }
                        val external = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        val resolver = context.contentResolver
                        // insert can return null; the next lines turn that into an IOException, so
                        // it ends in the failure toast.
                        val insertUri = resolver.insert(external, values)
                        var inputStream: BufferedInputStream? = null
                        var os: OutputStream? = null
                        // messageId becomes the string resource for the toast: save_success when
                        // the copy completes, save_failed on any IOException.
                        val messageId = try {
                            val input = BufferedInputStream(FileInputStream(file))
                            inputStream = input
                            os = insertUri?.run { resolver.openOutputStream(this) } ?: throw IOException("No output stream")
                            os?.let {
                                val buffer = ByteArray(4096)
                                var len: Int
                                // Copies in 4096-byte chunks until read returns -1; a 10000-byte
                                // file goes across as 4096, 4096 and 1808 bytes.
                                while (input.read(buffer).also { len = it } != -1) {
                                    it.write(buffer, 0, len)
                                }
                                it.flush()
                            }
                            R.string.save_success
                        } catch (e: IOException) {
                            R.string.save_failed
                        } finally {
                            // Both streams are closed whether or not the copy failed. A close
                            // error is only printed and does not change the toast.
                            try {
                                os?.close()
                                inputStream?.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        }
                        BaseUtils.showToast(getString(messageId))
                    } else {
                        BaseUtils.showToast(getString(R.string.save_failed))
                    }
                }
            }
            12 -> {
                p1 as CustomWordBookResponse
                // Word book list loaded
                (that as ArrayList<WordListInfo>).apply {
                    // Only books with a non-null id above 0 are kept. Each label is "name_[desc]",
                    // so name A and desc B give "A_[B]". A null word count becomes -1.
                    val customWordBookGroup = p1.getList()
                    customWordBookGroup?.filter { it.getId() != null && it.getId()!! > 0 }?.forEach {
                        add(
                            WordListInfo(
                                it.getId()!!,
                                "${it.getName()}_[${it.getDesc()}]",
                                it.getWord_count()?.toInt() ?: -1,
                                "custom",
                                it.getName() ?: "",
                                it.getDesc() ?: ""
                            )
                        )
                    }
                    // Default books follow the custom ones, so the custom books come first in the
                    // list.
                    addAll(DefaultWordBooks.WORD_BOOKS)
                    (WordBookController.getWordBookList()).run {
                        // Replaces the contents of the shared word book list with the freshly
                        // built list, then passes that list to the caller's function in extra.
                        clear()
                        addAll(this@apply)
                    }
                    (extra as (list: MutableList<WordListInfo>) -> Unit).invoke(this)
                }
            }
            13 -> {
                p1 as Int
                // History item clicked
                val that = that as WordQueryActivity
                that.apply {
                    // p1 is a position in the history adapter's data; a position outside that data
                    // throws.
                    mBinding.mInputEt.setText((extra as WordConsultHistoryListAdapter).data[p1].toString())
                    mBinding.mInputEt.setSelection((extra as WordConsultHistoryListAdapter).data[p1].toString().length)
                    // Records the word again and hides the keyboard before the translation screen
                    // opens, so the query sits in the history and the input is no longer focused.
                    WordHistoryManager.instance.addHistory((extra as WordConsultHistoryListAdapter).data[p1].toString())
                    mBinding.mInputEt.clearFocus()
                    com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(mBinding.mContainer)
                    DictionaryNavigator.startEntryTrans(this, (extra as WordConsultHistoryListAdapter).data[p1], null, null)
                    AnalyticsReporter.report(
                        AnalysisCategory.TRANSLATE,
                        AnalysisEvent.WORD_DIALOG_HISTORY_ITEM_CLICK
                    )
                }
            }
            14 -> {
                p1 as AutoCompleteResponse
                // Auto-complete predictions loaded
                val that = that as ArrayList<String>
                that.apply {
                    // Replaces the predictions outright; a null prediction list leaves the list
                    // empty. The completion adapter is then notified so it redraws.
                    clear()
                    addAll(p1.getPredictions() ?: emptyList())
                    (extra as WordQueryActivity).mBinding.mCompleteList.adapter?.notifyDataSetChanged()
                }
            }
            15 -> {
                // Source sentence loaded
                with(that as TranslationAdapter) {
                    val word = extra as String
                    p1 as SourceSentenceResponse
                    // A null or blank source sentence adds nothing.
                    if (!p1.getSource_sentence().isNullOrBlank()) {
                        // Tries to insert the sentence item at adapter position 2. If that throws,
                        // for example when the adapter has fewer than 2 items, it is appended at
                        // the end instead.
                        try {
                            val sentPart = p1.getSource_sentence()
                            addData(2, TranslationItem(6, Pair(word, sentPart)))
                        } catch (e: Throwable) {
                            val sentPart = p1.getSource_sentence()
                            addData(TranslationItem(6, Pair(word, sentPart)))
                        }
                    }
                }
            }
            // Sets the caller's BooleanRef so code holding the same reference can see that the
            // item is now collected.
            16 -> {
                // Added to collection
                p1 as BasicResponse
                (that as Ref.BooleanRef).element = true
                (extra as PaxBaseActivity).run {
                    BaseUtils.showToast(getString(R.string.already_in_collection))
                }
            }
            // Hides the content group and shows the hint text in its place.
            17 -> {
                // Show the empty hint
                val result = p1 as Pair<*, *>?
                (that as ViewGroup).gone(true)
                (extra as TextView).run {
                    visible(true)
                    // If the pair's first value is 1004, its second value is shown as the text; a
                    // null pair or any other code shows the no_results_found string.
                    text = if (result != null && (result.first as Number).toInt() == 1004) {
                        result.second as CharSequence?
                    } else {
                        ContextProvider.getAppContext().getString(R.string.no_results_found)
                    }
                }
            }
            // Case 18 (the Discover banners loaded) moved to home/writer/LoadBannerCoroutine (loadBanner).
            // Case 19 (the email's account looked up) is login/EmailRegisterInfoCallback.
            20 -> {
                // Enables the button only while the edited text has a non-blank character. Every
                // edit also hides the TextView in extra.
                with(that as Button) {
                    isEnabled = !(p1 as Editable).toString().isBlank()
                }
                (extra as TextView).gone(true)
            }
            // Cases 21 (the phone's account looked up) and 22 (the document password set) are
            // login/PhoneRegisterInfoCallback and login/DocPasswordSetCallback.
            23 -> {
                // Builds the subtitles from the loaded list before showing the subtitle view, so
                // the view has data when it appears.
                p1 as SubtitleResponse
                // Subtitles loaded
                val subtitleComplexLists = p1.getSubtitleList()
                (that as VideoPlayWithSubtitleActivity).run {
                    mSubtitleDataList = subtitleComplexLists
                    createSubtitle(mSubtitleDataList)
                    // The view is shown from a coroutine on the Main dispatcher in the activity's
                    // scope. Syncing runs in the separate scope passed as extra, so it follows
                    // that scope's lifetime.
                    launch(Dispatchers.Main) {
                        showSubtitleView()
                    }
                    (extra as CoroutineScope).launch {
                        startSubtitleSync()
                    }
                }
            }
            // Shows a success toast, then dismisses the bottom sheet held in the ObjectRef. The
            // dialog must already be assigned, or reading element fails.
            24 -> {
                p1 as BasicResponse
                (that as PaxBaseActivity).run {
                    BaseUtils.showToast(getString(R.string.action_success))
                }
                (extra as Ref.ObjectRef<BottomSheetDialog>).element.dismiss()
            }
            // Shows the hint toast, closes the loading dialog and then dismisses the bottom sheet
            // held in extra.
            25 -> {
                // Doc created from history
                p1 as BasicResponse
                (that as Context).run {
                    BaseUtils.showToast(getString(R.string.create_doc_from_history_hint))
                }
                DialogHelper.dismissLoading()
                (extra as Ref.ObjectRef<BottomSheetDialog>).element.dismiss()
            }
            26 -> {
                // Document saved from H5
                p1 as H5CallbackResponse
                with(that as WorkEditHistoryActivity) {
                    // Code "0" takes the success path: it marks the history as updated, shows a
                    // toast and posts a task to the UI thread.
                    if (p1.getCode() == "0") {
                        mHasUpdated = true
                        BaseUtils.showToast(getString(R.string.save_success))
                        runOnUiThread(androidx.camera.core.impl.i_2(8, this))
                    } else {
                        (extra as ViewGroup).run {
                            // Code "1001" shows a dialog titled with the message, with the source
                            // as the button label, or an empty label when null. Any other code
                            // only shows the message as a toast. Both non-zero paths re-enable the
                            // view group in extra.
                            if (p1.getCode() == "1001") {
                                DialogHelper.showMessageDialog(
                                    context = this@with,
                                    title = p1.getMsg(),
                                    positiveButtonText = p1.getSource() ?: ""
                                )
                                isEnabled = true
                            } else {
                                BaseUtils.showToast(p1.getMsg())
                                isEnabled = true
                            }
                        }
                    }
                }
            }
            27 -> {
                // Font chosen
                p1 as FontItem
                // The chosen font goes into ReadAppearanceConfig before the change event is
                // posted, so listeners read the new value.
                val fontType = p1.getFont()
                ReadAppearanceConfig.fontType = fontType
                EventDispatcher.getDefault().post(ReadFontTypeChangeEvent())
                // Switch to the common preferences file before saving
                if (PrefsStore.currentName != "pax_common") {
                    PrefsStore.sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_common", 0)
                    PrefsStore.editor = PrefsStore.sharedPreferences.edit()
                    PrefsStore.currentName = "pax_common"
                }
                // Saves the font key after the switch above.
                BaseUtils.saveValue("READ_FONT_TYPE", ReadAppearanceConfig.fontType)
                val font = p1.getFontFamily()
                // Shows the chosen font's family name in the label, rendered in that font's
                // typeface, then dismisses the picker sheet.
                with(that as TextView) {
                    text = font
                    typeface = ReadAppearanceConfig.getTypeface(p1.getFont())
                }
                (extra as Ref.ObjectRef<BottomSheetDialog>).element.dismiss()
            }
            28 -> {
                p1 as Boolean
                // Highlight phrase switched
                ReadAppearanceConfig.highlightPhrase = p1
                EventDispatcher.getDefault().post(WordConfigChangeEvent())
                // Switch to the user preferences file before saving
                if (PrefsStore.currentName != "pax_user") {
                    PrefsStore.sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_user", 0)
                    PrefsStore.editor = PrefsStore.sharedPreferences.edit()
                    PrefsStore.currentName = "pax_user"
                }
                BaseUtils.saveValue("HIGHLIGHT_PHRASE", p1)
                val switchTv = (that as View).findViewById<TextView>(R.id.mPhraseSwitchTv)
                val context = extra as Context
                // The switch label's colour comes from a theme attribute, mainTextColor when
                // highlighting is on and mainTextColorLight when off, resolved in the Context
                // passed as extra.
                switchTv.setTextColor(
                    if (ReadAppearanceConfig.highlightPhrase) {
                        com.bumptech.glide.d_2.h(context, R.attr.mainTextColor)
                    } else {
                        com.bumptech.glide.d_2.h(context, R.attr.mainTextColorLight)
                    }
                )
            }
            // 29 (a thought on the sentence mid-screen in the scrolling reader) is in
            // read/bookread/BookReadClickListener.
            else -> {
                // Word picked in the book reader
                p1 as String
                // Adds the picked word as a note for the sentence segment in extra, inside a
                // coroutine launched in the reader activity's scope.
                val segment = extra as SentenceSegment
                (that as BookReadActivity).run {
                    launch {
                        addBookNote(p1, segment)
                    }
                }
            }
        }
    }
}

/**
 * Starts [T] with [params] as extras; pairs with a null value are skipped.
 */
private inline fun <reified T : Activity> Activity.launchActivity(vararg params: Pair<String, Any?>) {
    // Only the activity class is taken from the reified type, so T needs no instance.
    val intent = Intent(this, T::class.java)
    for (param in params) {
        // Pairs with a null value are dropped; for example, "id" to 5 and "name" to null put only
        // the Int extra "id".
        val value = param.second ?: continue
        // String is tested before Serializable. Since String is also Serializable, this order
        // makes the String overload of putExtra take the value.
        when (value) {
            is String -> intent.putExtra(param.first, value)
            is Int -> intent.putExtra(param.first, value)
            is Long -> intent.putExtra(param.first, value)
            is Float -> intent.putExtra(param.first, value)
            is Double -> intent.putExtra(param.first, value)
            is IntArray -> intent.putExtra(param.first, value)
            is LongArray -> intent.putExtra(param.first, value)
            is Serializable -> intent.putExtra(param.first, value)
            else -> throw IllegalArgumentException("startActivity<reified T : Activity> error: params contains non-defined type, please use activity.startActivity.")
        }
    }
    // Reached only if every pair had a supported type; an unsupported one throws
    // IllegalArgumentException first, so no activity starts.
    startActivity(intent)
}
