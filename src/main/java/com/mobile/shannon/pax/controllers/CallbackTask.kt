/*
 * Turns one asynchronous response into UI or data updates by choosing a handler with the integer
 * type. The object's own fields target, callback and extra are untyped slots. Each handler casts
 * them and the response to the types it expects, so the creator must fill them in the order that
 * handler reads them. The fields are set once in a constructor and read only in invoke. Any type
 * value without its own branch, such as 3, 9 or a negative number, falls through to the
 * image-upload handler at the end.
 */
package com.mobile.shannon.pax.controllers

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.aigc.ListItemPredicate
import com.mobile.shannon.pax.dictionary.sentence.SentenceMultiFunctionAdapter
import com.mobile.shannon.pax.dictionary.sentence.SentenceMultiItem
import com.mobile.shannon.pax.entity.algo.GrammarExplainResponse
import com.mobile.shannon.pax.entity.comment.CommentReplyEntity
import com.mobile.shannon.pax.entity.comment.CreateCommentResponse
import com.mobile.shannon.pax.entity.dictionary.WordTranslationEntity
import com.mobile.shannon.pax.entity.doc.GetPaxContentResponse
import com.mobile.shannon.pax.entity.doc.PaxDocFileInfo
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.doc.PaxLocalDoc
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.event.UpdateReadCommentListEvent
import com.mobile.shannon.pax.entity.event.WordConfigChangeEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.file.common.DeltaFile
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.infoflow.DiscoverInformationFlowResponse
import com.mobile.shannon.pax.entity.file.infoflow.DiscoverItem
import com.mobile.shannon.pax.entity.pitayaservice.SelfBuiltLibraryShareStatus
import com.mobile.shannon.pax.entity.read.BookPage
import com.mobile.shannon.pax.entity.read.BookPart
import com.mobile.shannon.pax.entity.read.QueryReadMarksResponse
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.entity.read.ReadMarkClausesInfo
import com.mobile.shannon.pax.entity.read.ReadMarkDetail
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import com.mobile.shannon.pax.entity.user.LoginResponse
import com.mobile.shannon.pax.file.PaxFileMultipleItemAdapter
import com.mobile.shannon.pax.read.appearance.config
import com.mobile.shannon.pax.read.bookread.BookReadPagerAdapter
import com.mobile.shannon.pax.read.comment.CommentDetailAdapter
import com.mobile.shannon.pax.read.comment.CommentItem
import com.mobile.shannon.pax.read.readmark.OpenThoughtListAdapter
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailActivity
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailAdapter
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailItem
import com.mobile.shannon.pax.study.word.wordbook.LoadWordLambda
import com.mobile.shannon.pax.study.word.wordbook.WordListAdapter
import com.mobile.shannon.pax.user.my.MyAdapter
import com.mobile.shannon.pax.user.questionnaire.UserQuestionnaireChoicesFragment
import com.mobile.shannon.pax.util.Language
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView
import com.mobile.shannon.pax.write.UploadImageLambda
import com.mobile.shannon.pax.write.WritingWebActivity
import com.zhy.view.flowlayout.TagFlowLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList
import com.mobile.shannon.pax.controllers.UserSession as UserManager
import com.mobile.shannon.pax.home.writer.search.WriterHomeSearchActivity
import com.mobile.shannon.pax.home.writer.search.WriterSearchHistory

/**
 * Implements Function1 so an instance can be passed wherever a one-argument result lambda is
 * expected. All per-call state lives in the four immutable fields.
 */
class CallbackTask : Function1<Any?, Unit> {
    /**
     * Selects the branch in invoke. It must match the shape of target, callback, extra and the
     * response.
     */
    @JvmField
    val type: Int

    /**
     * The object a handler updates or reads from, such as a fragment, adapter, view, counter or
     * document, depending on type.
     */
    @JvmField
    val target: Any?

    @JvmField
    val callback: Any?

    @JvmField
    val extra: Any?

    constructor(target: Any?, callback: Any?, extra: Any?, type: Int) {
        // Takes target, callback, extra in that order.
        this.type = type
        this.target = target
        this.callback = callback
        this.extra = extra
    }

    /**
     * Takes extra before callback, and callback must be a Function1 or null. Both constructors
     * write the same fields, so passing arguments in the wrong order swaps the slots without a
     * compile error.
     */
    constructor(target: Any?, extra: Any?, callback: Function1<*, *>?, type: Int) {
        this.type = type
        this.target = target
        this.extra = extra
        this.callback = callback
    }

    /**
     * A response or slot of the wrong type throws ClassCastException from its cast. Only the cases
     * with explicit null checks tolerate missing values.
     */
    override fun invoke(response: Any?) {
        when (type) {
            23 -> {
                val choicesStr = response as String
                val fragment = target as UserQuestionnaireChoicesFragment
                // The selection is cleared before either branch runs, so each branch starts from a
                // cleared state.
                fragment.clearSelection()
                val choiceView = callback as View
                val itemView = extra as View
                // Whitespace-only text such as "  " counts as blank and leaves the choice
                // unselected.
                if (choicesStr.isBlank()) {
                    fragment.setChoiceSelected(choiceView, false)
                    fragment.refreshConfirmState()
                    p4.c_2.b(itemView.findViewById<View>(R.id.mClearBtn), true)
                } else {
                    fragment.setChoiceSelected(choiceView, true)
                    fragment.refreshConfirmState()
                    itemView.findViewById<TextView>(R.id.mTv).text = choicesStr
                    p4.c_2.q(itemView.findViewById<View>(R.id.mClearBtn), true)
                }
            }

            22 -> {
                val status = response as SelfBuiltLibraryShareStatus
                p4.c_2.q(target as View, true)
                if (status.isOpen) {
                    (callback as Function0<*>).invoke()
                } else {
                    (extra as Function0<*>).invoke()
                }
            }

            // 21 (the Me page's bookshelf filled) is in tasks/CallbackTask.

            20 -> {
                // When youdao is null, query is null. A non-null word then takes the reload path,
                // while a null word equals it and updateItem receives null.
                val translation = response as WordTranslationEntity
                val query = translation.youdao?.query
                val word = target as String?
                val adapter = callback as WordListAdapter
                val holder = extra as BaseViewHolder
                if (word == query) {
                    WordListAdapter.updateItem(adapter, holder, translation.youdao)
                } else {
                    // A response for a different word than the target is not shown. A
                    // LoadWordLambda for the target word is handed to kotlinx.coroutines.w_2.q
                    // instead.
                    kotlinx.coroutines.w_2.q(LoadWordLambda(word, adapter, holder, null))
                }
            }

            // 19 (a reply to a mark's reply sent) is in tasks/CallbackTask.

            18 -> {
                val commentResponse = response as CreateCommentResponse
                val detail = target as ReadMarkDetail
                // The reply count grows by one for each created reply, before the list and event
                // are updated.
                detail.reply_count = detail.reply_count + 1
                val activity = callback as ReadMarkDetailActivity
                val adapter = activity.detailAdapter
                if (adapter != null) {
                    adapter.data.removeAll(ListItemPredicate(28))
                    // Index 1 keeps the first item in place. The list needs at least one item
                    // after the removal, or add throws IndexOutOfBoundsException.
                    adapter.data.add(
                        1,
                        ReadMarkDetailItem(
                            2,
                            ReadMarkReply(
                                0,
                                commentResponse.id,
                                extra as String?,
                                UserManager.getUserId(),
                                UserManager.userInfo?.showName,
                                UserManager.userInfo?.figureUrl,
                                System.currentTimeMillis() / 1000,
                            ),
                        ),
                    )
                    // A full refresh covers both the removal and the insertion, whose positions
                    // are not tracked.
                    adapter.notifyDataSetChanged()
                }
                // The event fields come from activity.readMarkDetail, not from target. A null
                // detail gives an empty readMarkType and null counts.
                i8.d_2.b().e(
                    ReadMarkListUpdateEvent(
                        type = "reply",
                        readMarkType = activity.readMarkDetail?.type ?: "",
                        readMarkId = activity.readMarkDetail?.id,
                        isLike = activity.readMarkDetail?.is_like,
                        likeCount = activity.readMarkDetail?.like_count,
                        replyCount = activity.readMarkDetail?.reply_count,
                    ),
                )
            }

            17 -> {
                val commentResponse = response as CreateCommentResponse
                val adapter = target as CommentDetailAdapter
                // With no comment set, nothing is incremented and the type-3 header gets null as
                // its data.
                adapter.comment?.let { it.replyCount = it.replyCount + 1 }
                // the header item of type 3 shows the reply count
                adapter.data.find {
                    it.type == 3
                }?.apply {
                    data = adapter.comment?.replyCount
                }
                val reply = extra as CommentReplyEntity
                val username = reply.username
                val content = reply.content
                val builder = StringBuilder()
                // The builder gets the callback text and the "  //@", username, ":" pieces through
                // this call, and the reply's content is appended after them.
                androidx.collection.a_2.A(builder, callback as String?, "  //@", username, ":")
                val replyContent = builder.append(content).toString()
                // The new reply goes in at index 3, which requires at least three items already in
                // the list.
                adapter.data.add(
                    3,
                    CommentItem(
                        CommentReplyEntity(
                            commentResponse.id,
                            replyContent,
                            UserManager.getUserId(),
                            UserManager.userInfo?.showName,
                            UserManager.userInfo?.figureUrl,
                            System.currentTimeMillis() / 1000,
                            0,
                            0,
                            false,
                            adapter.rootComment,
                        ),
                        4,
                    ),
                )
                adapter.notifyDataSetChanged()
                // The event is sent after the adapter refresh, whether or not a type-3 header was
                // found.
                i8.d_2.b().e(
                    UpdateReadCommentListEvent(
                        "local",
                        "add_reply",
                    ),
                )
            }

            // 16 (a previewed book created) is in read/bookread/bookpreview/SubmitBookChoice.

            15 -> {
                val clausesInfo = response as ReadMarkClausesInfo
                val page = target as BookPage
                // The page keeps the clause info, so the refresh of the given holder draws from
                // the updated page.
                page.readMarkClauseInfo = clausesInfo
                (callback as BookReadPagerAdapter).refreshPage(extra as BaseViewHolder, page)
            }

            // 14 (a part's marks shown) is in read/bookread/LoadThoughtCoroutine.

            // Kind 13, saving an edited read mark, moved to ReadMarkMoreActionHandler's edit.

            12 -> {
                // The response is only type-checked. The count shown is the adapter's current
                // size, so 5 items shows "5" followed by the thought_suffix string.
                response as ReadMark
                (target as TextView).text =
                    (callback as OpenThoughtListAdapter).data.size.toString() + (extra as Context).getString(
                        R.string.thought_suffix,
                    )
            }

            11 -> {
                val enabled = response as Boolean
                // The config is written before the event and before the colour choice below, which
                // reads config.wordTagging.
                config.wordTagging = enabled
                i8.d_2.b().e(WordConfigChangeEvent())
                // make the "pax_user" preferences file the active one before writing
                if (x.b.c != "pax_user") {
                    // This runs only when x.b.c names another file. Otherwise the existing x.b.d
                    // and x.b.e_3 are reused.
                    val sharedPreferences = a.a_2.e_3.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                    x.b.d = sharedPreferences
                    x.b.e_3 = x.b.d.edit()
                    x.b.c = "pax_user"
                }
                SharedPrefsUtils.put("WORD_TAGGING", enabled)
                val context = callback as Context
                (target as View).findViewById<TextView>(R.id.mWordTagSwitchTv).setTextColor(
                    if (config.wordTagging) {
                        com.bumptech.glide.d_2.h(context, R.attr.mainTextColor)
                    } else {
                        com.bumptech.glide.d_2.h(context, R.attr.mainTextColorLight)
                    },
                )
                // Receives the flow layout with the inverse of the new tagging state.
                p4.c_2.b(extra as TagFlowLayout, !config.wordTagging)
            }

            10 -> {
                val paxDocFileInfo = response as PaxDocFileInfo
                val countTv = (target as View).findViewById<TextView>(R.id.mCountTv)
                var text = ""
                // Folders get a two-language summary. For example, 2 folders, 5 files and 1200
                // length gives "2 folders, 5 documents of 1200 words in total".
                if ((callback as PaxDoc).type == PaxFileType.FOLDER.requestType) {
                    text = if (Language.isChinese()) {
                        "${paxDocFileInfo.folderNum}个文集, ${paxDocFileInfo.fileNum}个文档共${paxDocFileInfo.textLength}字"
                    } else {
                        "${paxDocFileInfo.folderNum} folders, ${paxDocFileInfo.fileNum} documents of ${paxDocFileInfo.textLength} words in total"
                    }
                } else if (paxDocFileInfo.textLength > 0) {
                    text = androidx.collection.a_2.e(
                        paxDocFileInfo.textLength,
                        (extra as PaxBaseActivity).getString(R.string.characters_suffix),
                    )
                }
                // The text is always assigned, so a non-folder with length 0 or less clears any
                // earlier count.
                countTv.text = text
            }

            // 9 (the verify-code sheet's code checked) is in tasks/CallbackTask; 8 (the writer search's marks) in home/writer/search/SearchCallback.

            7 -> {
                (target as Ref.IntRef).element++
                (callback as List<Any?>? as? ArrayList<Any?>)?.run {
                    // The counter is bumped even when callback is not an ArrayList, in which case
                    // the list is left unchanged.
                    clear()
                    addAll((response as DiscoverInformationFlowResponse).nodes)
                    // A trailing "change_another_group" item is appended after the fetched nodes
                    // on every refresh.
                    add(DiscoverItem("change_another_group", null))
                }
                ((extra as Ref.ObjectRef<*>).element as PaxFileMultipleItemAdapter?)?.notifyDataSetChanged()
            }

            // 6 (the discover page's head notice answered) is in discover/HeadNotificationShowSuspend.

            5 -> {
                val result = response as GrammarExplainResponse
                // The flag is true for null, empty or whitespace-only results. The callback still
                // receives the raw result, and extra runs last in every case.
                val resultText = result.result
                (target as Ref.BooleanRef).element = resultText.isNullOrBlank()
                (callback as Function1<Any?, *>).invoke(result.result)
                (extra as Function0<*>).invoke()
            }

            4 -> {
                // Runs before the response is checked, so it happens even for a null result.
                p4.c_2.b(target as ViewGroup, true)
                // The flag is set only for a non-null result whose c() equals 1004. Extra is
                // invoked either way.
                val result = response as z5.e<*, *>?
                if (result != null && (result.c() as Number).toInt() == 1004) {
                    (callback as Ref.BooleanRef).element = true
                }
                (extra as Function0<*>).invoke()
            }

            // 3 (a sentence's translation or analysis shown) is in tasks/CallbackTask.

            2 -> {
                // Pages in read marks. Each non-empty response appends one page and advances the
                // page counter.
                val marksResponse = response as QueryReadMarksResponse
                val adapterRef = extra as Ref.ObjectRef<SentenceMultiFunctionAdapter?>
                if (!marksResponse.marks.isNullOrEmpty()) {
                    val pageRef = target as Ref.IntRef
                    val items = callback as CopyOnWriteArrayList<Any?>
                    // On the first page, items matching ListItemPredicate(8) are removed before
                    // marks are added.
                    if (pageRef.element == 0) {
                        items.removeAll(ListItemPredicate(8))
                    }
                    pageRef.element++
                    for (m in marksResponse.marks) {
                        items.add(SentenceMultiItem(4, m))
                    }
                    adapterRef.element?.run {
                        notifyDataSetChanged()
                        loadMoreComplete()
                        // A short page ends paging. For example, 7 marks ends loading, while
                        // exactly 10 leaves more pages possible.
                        if (marksResponse.marks.size < 10) {
                            loadMoreEnd(true)
                        }
                    }
                } else {
                    // A null or empty mark list stops paging without touching the items or the
                    // page counter.
                    adapterRef.element?.loadMoreEnd(true)
                }
            }

            1 -> {
                val result = response as GetPaxContentResponse
                val localDoc = target as PaxLocalDoc
                localDoc.run {
                    // The fetched fields are copied before the store coroutine starts, so it works
                    // on the updated document.
                    parentId = result.parent
                    name = result.name
                    content = result.content
                    usn = result.usn
                    createTime = result.create_time
                    updateTime = result.update_time
                }
                // Cached entries matching this document under LocalDocPredicate's mode 3 are
                // dropped before storing.
                PaxDocCache.docList.removeAll(LocalDocPredicate(localDoc, 3))
                (extra as CoroutineScope).launch(
                    Dispatchers.IO,
                    block = StoreFetchedDocLambda(null, localDoc, callback as Function1<*, *>?),
                )
            }

            0 -> {
                val doc = response as PaxDoc
                // Only DeltaFile metadata is handled. Any other metadata returns without calling
                // back.
                val file = doc.metadata as? DeltaFile
                if (file != null) {
                    val localDoc = target as PaxLocalDoc
                    // Documents whose parent is the trash box or void folder go to
                    // TrashedLocalDocLambda instead of syncing.
                    if (doc.parent != PaxFolderType.TRASHBOX.id && doc.parent != PaxFolderType.VOID.id) {
                        val onResult = callback as Function1<Any?, *>?
                        if (file.usn > localDoc.usn) {
                            GlobalScope.launch(
                                Dispatchers.IO,
                                block = SyncRemoteDocLambda(localDoc, onResult, extra as Function1<*, *>?, null),
                            )
                        } else {
                            // Content is cleared before the document is handed back unchanged
                            // otherwise.
                            localDoc.content = null
                            onResult?.invoke(localDoc)
                        }
                    } else {
                        GlobalScope.launch(Dispatchers.IO, block = TrashedLocalDocLambda(localDoc, null))
                    }
                }
            }

            else -> {
                // Fallback handler, an image upload. Only the first URL of the list is used, and a
                // null, empty or blank entry does nothing.
                val name = extra as String?
                val onResult = callback as Function1<*, *>?
                val imageList = response as List<String?>?
                if (!imageList.isNullOrEmpty()) {
                    val image = imageList[0]
                    val activity = target as WritingWebActivity
                    if (!image.isNullOrBlank()) {
                        try {
                            // The catch only covers errors thrown while starting the coroutine.
                            // Failures inside the launched block are not caught here.
                            activity.launch(block = UploadImageLambda(name, activity, image, onResult, null))
                        } catch (e: Throwable) {
                            Log.e("pitaya", "uploadImg error.")
                        }
                    }
                }
            }
        }
    }
}
