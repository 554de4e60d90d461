/*
 * Renders a sentence's detail list, one row per SentenceStatus: the tappable original text, a
 * translation and analysis block, a divider with thought and question counts, a user's thought
 * with likes and replies, and a follow-read recorder. Each row's layout is registered in init
 * under its item type, and convert fills a recycled view holder for that type. The translation and
 * analysis are fetched by coroutine tasks launched on the host activity. Those tasks share mutable
 * Ref flags with a CheckButtonUpdater, which keeps the check button in step with what has loaded.
 * Thought rows change their ReadMark in place and then redraw the whole list, and tab taps on the
 * divider are reported through tabListener.
 */
package com.mobile.shannon.pax.dictionary.sentence

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.d_2
import com.carlos.voiceline.mylibrary.VoiceLineView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.pitaya.appdomestic.VoiceRecordCallback
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.PlayAudioAction
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.chat.deepseek.DeepseekMessageHandler
import com.mobile.shannon.pax.collection.SavedBooksCallback
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.dictionary.WordDictionaryUtils
import com.mobile.shannon.pax.discover.ClipboardHelper
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.entity.read.ReadMarkReply
import com.mobile.shannon.pax.entity.user.UserInfo
import com.mobile.shannon.pax.read.ReadDialogs
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.read.readmark.OpenThoughtReplyAdapter
import com.mobile.shannon.pax.user.userpage.UserActivity
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.dialog.DialogHelper as DialogUtil
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView

import java.io.File

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

import span.VipDrawableSpan as NavigationHelper
import tasks.CallbackTask
import ui.extensions.loadImageWithTransform as loadCircleImageWithHolder
import ui.extensions.setGoneIf as hideIf
import ui.extensions.setVisibleIf as showIf
import widget.CustomLoadMoreView


/**
 * Each item's view type must match one of the TYPE_ constants below, because convert only handles
 * those five values.
 */
class SentenceMultiFunctionAdapter(data: List<SentenceStatus>?) :
    BaseMultiItemQuickAdapter<SentenceStatus, BaseViewHolder>(data) {

    var translationLoader: DeepseekMessageHandler? = null

    /** Receives "thought" or "question" when the user switches tabs. */
    var tabListener: SavedBooksCallback? = null

    var mTranslation: String? = null

    var mSentence: String? = null

    companion object {

        /**
         * Item types 1 to 5 are keys into the layouts registered in init and into the branches of
         * convert.
         */
        private const val TYPE_ORIGIN = 1

        private const val TYPE_TRANSLATION = 2

        private const val TYPE_THOUGHTS_DIVIDER = 3

        private const val TYPE_THOUGHT = 4

        private const val TYPE_FOLLOW_READ = 5

        /** The translation's check button, which opens the membership page (its click in convert). */
        @JvmStatic
        fun handleItemClick(adapter: SentenceMultiFunctionAdapter) =
            PaxApplication.getInstance().openVipPage(adapter.mContext, "\u67e5\u770b\u82f1\u8bed\u7ffb\u8bd1\u548c\u8bed\u6cd5\u8bb2\u89e3", null)

        /** A thought's text shown whole (aigc/ClickActionListener's case 5); the sheet in dialogRef closes. */
        @JvmStatic
        fun showMarkContent(adapter: SentenceMultiFunctionAdapter, mark: ReadMark, dialogRef: Ref.ObjectRef<*>) {
            (dialogRef.element as? android.app.Dialog)?.dismiss()
            // A thought without content is shown with an empty body instead of failing on null.
            com.mobile.shannon.pax.util.dialog.DialogHelper.showTextDialog(adapter.mContext, mark.username, mark.markContent ?: "")
        }

        /** A thought tapped (aigc/ClickActionListener's case 6): its page opens. */
        @JvmStatic
        fun onMarkClick(adapter: SentenceMultiFunctionAdapter, holder: BaseViewHolder, mark: ReadMark) =
            com.mobile.shannon.pax.read.readmark.ReadMarkDetailActivity.start(adapter.mContext, mark.markId)

        /** A reply of a thought long pressed: its text is copied. */
        @JvmStatic
        fun onReplyLongClick(adapter: SentenceMultiFunctionAdapter, replyAdapter: OpenThoughtReplyAdapter, position: Int) =
            ClipboardHelper.copyText(adapter.mContext, (replyAdapter.data[position] as ReadMarkReply).content)
    }

    /**
     * Layouts must be registered here before any row is bound, since the base adapter creates
     * holders from these type-to-layout pairs.
     */
    init {
        setLoadMoreView(CustomLoadMoreView(0))

        addItemType(TYPE_ORIGIN, R.layout.item_sentence_function_origin_text)
        addItemType(TYPE_TRANSLATION, R.layout.item_sentence_function_translaiton)
        addItemType(TYPE_THOUGHTS_DIVIDER, R.layout.item_sentence_function_thought_divider)
        addItemType(TYPE_THOUGHT, R.layout.item_sentence_function_thought)
        addItemType(TYPE_FOLLOW_READ, R.layout.item_sentence_function_follow_read)
    }

    /**
     * Called for every row being bound, including recycled ones. Listeners and launched tasks are
     * therefore set up again on each bind.
     */
    override fun convert(helper: BaseViewHolder, item: SentenceStatus) {
        when (helper.itemViewType) {
            TYPE_ORIGIN -> {
                // Content that is not a String gives null text rather than a cast failure.
                val text = item.content as? String
                val sentenceTv = helper.getView<GetWordTextView>(R.id.mSentenceTv)
                sentenceTv.setText(text)
                // When the context is not a PaxBaseActivity, null is passed as the activity.
                WordDictionaryUtils.bindWordTextView(
                    sentenceTv,
                    mContext as? PaxBaseActivity
                )
                ReadAppearanceConfig.applyTypefaceNoBold(sentenceTv)
            }

            TYPE_TRANSLATION -> {
                // Translation rows carry Pair(sentence, cached translation); any other content
                // leaves the recycled views as they were.
                val pair = item.content as? Pair<*, *>
                if (pair != null) {

                    // A null sentence becomes empty, which skips both the translation load and the
                    // analysis load below.
                    val sentence = pair.first as String? ?: ""
                    val translation = pair.second as String?

                    val checkBtn = helper.getView<View>(R.id.mCheckBtn)
                    val checkBtnTv = helper.getView<TextView>(R.id.mCheckBtnTv)
                    var translationContainer = helper.getView<ViewGroup>(R.id.mTranslationLayout)
                    var translationLoadingContainer =
                        helper.getView<ViewGroup>(R.id.mTranslationLoadingLayout)
                    var translationTv = helper.getView<TextView>(R.id.mTranslationTv)
                    var translationAnalysisContainer =
                        helper.getView<ViewGroup>(R.id.mAnalysisLayout)
                    var explanationTv = helper.getView<TextView>(R.id.mAnalysisTv)

                    // The badge drawable follows dark mode; the !! throws if the resource cannot
                    // be resolved.
                    val checkDrawable: Drawable = ContextCompat.getDrawable(
                        mContext,
                        if (DeviceUtils.isDarkMode()) {
                            R.drawable.ic_vip_plus_dark
                        } else {
                            R.drawable.ic_vip_plus_light
                        }
                    )!!
                    // Fixed bounds of 90 by 45 pixels set the size the span draws at, whatever the
                    // drawable's intrinsic size.
                    checkDrawable.setBounds(0, 0, 90, 45)
                    val span =
                        NavigationHelper(checkDrawable)

                    // Only the premium case changes visibility here; for other users the container
                    // and button keep their layout defaults or recycled state.
                    if (UserSession.isPremium) translationContainer.showIf(true)

                    if (UserSession.isPremium) {
                        checkBtn.hideIf(true)
                    }

                    // Uses the same page title as handleItemClick, so both entry points open the
                    // membership page the same way.
                    checkBtn.setOnClickListener {
                        PaxApplication.getInstance().openVipPage(
                            mContext,
                            "\u67e5\u770b\u82f1\u8bed\u7ffb\u8bd1\u548c\u8bed\u6cd5\u8bb2\u89e3",
                            null
                        )
                    }

                    // Ref holders let the updater and both load tasks read and write the same
                    // three flags after this method returns. isNeedToShowAi starts true, and of
                    // the two tasks only the analysis task receives it.
                    val isTranslationShow = Ref.BooleanRef()
                    val isAnalysisShow = Ref.BooleanRef()
                    val isNeedToShowAi = Ref.BooleanRef()
                    isNeedToShowAi.element = true
                    val updateCheckBtn = CheckButtonUpdater(
                        isNeedToShowAi,
                        checkBtnTv,
                        checkBtn,
                        isTranslationShow,
                        isAnalysisShow
                    )

                    // Shows translated text in translationTv, toggling between the loading and
                    // content containers; the span carries the badge drawable.
                    val deepseekTranslation = DeepseekMessageHandler(
                        translationContainer,
                        translationLoadingContainer,
                        translationTv,
                        span,
                        7
                    )
                    // For example, a premium user whose Pair already holds a non-blank translation
                    // sees it at once without a request. Everyone else gets LoadTranslationTask,
                    // which only runs when the context is a PaxBaseActivity.
                    if (!sentence.isBlank()) {
                        // A cached translation is shown directly to premium users
                        if (UserSession.isPremium && translation != null && !translation.isBlank()) {
                            deepseekTranslation.invoke(translation)
                        } else {
                            (mContext as? PaxBaseActivity)?.launch(
                                block = LoadTranslationTask(
                                    this,
                                    sentence,
                                    deepseekTranslation,
                                    updateCheckBtn,
                                    translationLoadingContainer,
                                    isTranslationShow
                                )
                            )
                        }
                    }

                    // The analysis is requested on every bind with a non-blank sentence, whether
                    // or not the user is premium.
                    val analysisHandler = CallbackTask(translationAnalysisContainer, explanationTv, span, 3)
                    if (!sentence.isBlank()) {
                        (mContext as? PaxBaseActivity)?.launch(
                            block = LoadAnalysisTask(
                                sentence,
                                isNeedToShowAi,
                                analysisHandler,
                                updateCheckBtn,
                                translationAnalysisContainer,
                                isAnalysisShow
                            )
                        )
                    }

                }

            }


            // Divider rows carry Pair(thought count, question count); either element that is not a
            // Number makes the cast throw.
            TYPE_THOUGHTS_DIVIDER -> {
                val pair = item.content as? Pair<*, *>
                if (pair != null) {
                    val thoughtCount = (pair.first as Number).toInt()
                    val questionCount = (pair.second as Number).toInt()

                    val thoughtTab = helper.getView<TextView>(R.id.mThoughtCountTv)
                    val questionCountTv = helper.getView<TextView>(R.id.mQuestionCountTv)

                    // A zero or negative count hides the tab but its text is still set. For
                    // example, 3 in English gives "3 thoughts".
                    thoughtTab.hideIf(thoughtCount <= 0)
                    thoughtTab.text =
                        thoughtCount.toString() + if (LanguageUtils.isEnglish()) {
                            " thoughts"
                        } else {
                            "\u60f3\u6cd5"
                        }
                    // Selecting a tab gives it the main text color and dims the other, then
                    // reports the key "thought" to tabListener if one is set.
                    thoughtTab.setOnClickListener {
                        thoughtTab.setTextColor(d_2.h(mContext, R.attr.mainTextColor))
                        questionCountTv.setTextColor(d_2.h(mContext, R.attr.mainTextColorLight))
                        tabListener?.invoke("thought")
                    }

                    questionCountTv.hideIf(questionCount <= 0)
                    questionCountTv.text =
                        questionCount.toString() + if (LanguageUtils.isEnglish()) {
                            " questions"
                        } else {
                            "\u95ee\u9898"
                        }
                    // Mirror of the thought tab: the colors swap the other way and "question" is
                    // reported.
                    questionCountTv.setOnClickListener {
                        thoughtTab.setTextColor(d_2.h(mContext, R.attr.mainTextColorLight))
                        questionCountTv.setTextColor(d_2.h(mContext, R.attr.mainTextColor))
                        tabListener?.invoke("question")
                    }
                }
            }

            // Thought rows carry a ReadMark; other content leaves the row untouched.
            TYPE_THOUGHT -> {
                val thought = item.content as? ReadMark
                if (thought != null) {
                    // Filled in only later when the reply list is built, so the reply task and the
                    // expand button can reach the adapter that is created further down.
                    val replyAdapter = Ref.ObjectRef<OpenThoughtReplyAdapter?>()
                    // Local to this bind, so every rebind, including the one after a like, starts
                    // collapsed again.
                    var showAllReplies: Boolean = false

                    val userAvatarIv = helper.getView<ImageView>(R.id.mUserIconIv)!!
                    // The default head icon is passed along with figureUrl to the image-loading
                    // extension.
                    userAvatarIv.loadCircleImageWithHolder(R.drawable.ic_default_head_icon, thought.figureUrl)
                    userAvatarIv.setOnClickListener {
                        UserActivity.start(mContext, thought.uid)
                    }
                    val nameTv = helper.getView<TextView>(R.id.mUserNameTv)
                    nameTv.text = thought.username
                    nameTv.setOnClickListener {
                        UserActivity.start(mContext, thought.uid)
                    }
                    helper.setText(R.id.mCommentTv, thought.markContent)

                    // A positive count is shown as a number; zero or fewer shows the localized
                    // like label instead.
                    helper.setText(
                        R.id.mLikeCountTv,
                        if (thought.likeCount > 0) {
                            thought.likeCount.toString()
                        } else {
                            PaxApplication.getInstance().getString(R.string.like)
                        }
                    )
                    val likeIv = helper.getView<ImageView>(R.id.mLikeIv)
                    likeIv.setImageResource(
                        if (thought.isLike) {
                            R.drawable.ic_like_pink
                        } else {
                            R.drawable.ic_like_gray
                        }
                    )
                    // Optimistic toggle: the count and flag change before the request. For
                    // example, a liked thought with 5 likes becomes unliked with 4.
                    // LikeThoughtTask is created after the change, and notifyDataSetChanged then
                    // rebinds every row from the mutated model.
                    likeIv.setOnClickListener {
                        if (thought.isLike) {
                            thought.likeCount = thought.likeCount - 1
                        } else {
                            thought.likeCount = thought.likeCount + 1
                        }
                        thought.isLike = !thought.isLike
                        d_2.i(mContext).launch(block = LikeThoughtTask(thought))
                        notifyDataSetChanged()
                    }

                    // createTime is in seconds, so it is multiplied by 1000 for the millisecond
                    // formatter.
                    helper.setText(
                        R.id.mTimeTv,
                        TimeUtils.millis2String(thought.createTime * 1000, "yyyy-MM-dd HH:mm")
                    )

                    val replyTv = helper.getView<TextView>(R.id.mReplyTv)
                    replyTv.text = PaxApplication.getInstance().getString(R.string.reply)
                    replyTv.setOnClickListener {
                        // Opens an input dialog that is given the thought's text. A submitted
                        // reply launches PostReplyTask with this adapter and the reply-adapter
                        // Ref.
                        ReadDialogs.showInputDialog(
                            28,
                            mContext,
                            thought.markContent ?: "",
                            null,
                            { text: String ->
                                d_2.i(mContext).launch(
                                    block = PostReplyTask(thought, text, this, replyAdapter)
                                )
                            },
                            false
                        )
                    }

                    val deleteBtn = helper.getView<TextView>(R.id.mDeleteBtn)
                    // Delete is offered only when a user is signed in and their id equals the
                    // thought's uid; in every other case it is hidden.
                    val userInfo: UserInfo? = UserSession.userInfo
                    if (userInfo != null && thought.uid == userInfo.id) {
                        deleteBtn.showIf(true)
                        deleteBtn.setOnClickListener {
                            // Deletion needs confirmation. DeleteThoughtTask receives the holder,
                            // along with the thought and this adapter, and only runs when the
                            // context is a PaxBaseActivity.
                            DialogUtil.showConfirmDialog(
                                mContext,
                                mContext.getString(R.string.thought),
                                mContext.getString(R.string.confirm_remove_note),
                                mContext.getString(R.string.confirm),
                                onConfirm = {
                                    (mContext as? PaxBaseActivity)?.launch(
                                        block = DeleteThoughtTask(thought, this, helper)
                                    )
                                }
                            )
                        }
                    } else {
                        deleteBtn.hideIf(true)
                    }

                    val expandBtn = helper.getView<TextView>(R.id.mExpandTv)
                    // The toggle exists only for more than two replies. Because showAllReplies is
                    // false at bind, it always first reads as expand.
                    if (thought.replyList.size > 2) {
                        expandBtn.showIf(true)
                        expandBtn.text = mContext.getString(
                            if (showAllReplies) {
                                R.string.collapse_replies
                            } else {
                                R.string.expand_more_replies
                            }
                        )
                        expandBtn.setOnClickListener {
                            // For example, with 5 replies the first tap shows all 5 and switches
                            // the label to collapse. The next tap goes back to the first 2. The
                            // label is chosen from the value before the flip.
                            val wasShowingAll = showAllReplies
                            showAllReplies = !wasShowingAll
                            expandBtn.text = mContext.getString(
                                if (!wasShowingAll) {
                                    R.string.collapse_replies
                                } else {
                                    R.string.expand_more_replies
                                }
                            )
                            replyAdapter.element?.setNewData(
                                if (showAllReplies) {
                                    thought.replyList
                                } else {
                                    thought.replyList.subList(0, 2)
                                }
                            )
                        }
                    } else {
                        expandBtn.hideIf(true)
                    }

                    val replyListView = helper.getView<RecyclerView>(R.id.mReplyList)
                    replyListView.setHasFixedSize(true)
                    replyListView.layoutManager = LinearLayoutManager(mContext)
                    // A list of two or fewer replies is shown whole; longer ones start with the
                    // first two, matching the collapsed state above.
                    val initList = if (thought.replyList.size in 0..2) {
                        thought.replyList
                    } else {
                        thought.replyList.subList(0, 2)
                    }
                    val replyListAdapter = OpenThoughtReplyAdapter(initList)
                    replyAdapter.element = replyListAdapter
                    replyListAdapter.commentId = thought.commentId
                    // A long press copies the reply's content and returns true, which consumes the
                    // event.
                    replyListAdapter.setOnItemLongClickListener { _, _, idx ->
                        ClipboardHelper.copyText(
                            mContext,
                            (replyListAdapter.data[idx] as ReadMarkReply).content
                        )
                        true
                    }
                    replyListAdapter.replyClickListener = ReplyClickAction(thought, 0)
                    replyListView.adapter = replyListAdapter
                }
            }

            // Follow-read rows ignore the item's content and only wire the record and playback
            // controls.
            TYPE_FOLLOW_READ -> {
                val recordBtn = helper.getView<ViewGroup>(R.id.mRecordBtn)
                val recordingVoiceIv = helper.getView<ViewGroup>(R.id.mPressRecordBtn)
                val voiceLineView = helper.getView<VoiceLineView>(R.id.mVoiceLineView)
                val followPlayBtn = helper.getView<ViewGroup>(R.id.mFollowPlayBtn)
                val followPlayIv = helper.getView<ImageView>(R.id.mFollowPlayIv1)
                // Every follow-read row uses this one fixed file in the cache directory, so each
                // new recording replaces the previous one.
                val cacheAudioFile = File(mContext.cacheDir, "temp_follow_read_audio.amr")

                // Playback reads cacheAudioFile and updates followPlayIv; the same action is
                // shared by the touch listener and the play button.
                val startPlaying = PlayAudioAction(8, cacheAudioFile, followPlayIv)
                val isRecordCanceled = Ref.BooleanRef()
                // The callback is given its own Ref along with the cancel flag, so it can refer to
                // itself once assigned on the next line.
                val recordCallback = Ref.ObjectRef<VoiceRecordCallback>()
                recordCallback.element = VoiceRecordCallback(voiceLineView, isRecordCanceled, recordCallback, 3)

                // Touches on the record button drive recording into cacheAudioFile through the
                // shared callback and cancel flag, switching between the record, recording and
                // play views.
                recordBtn.setOnTouchListener(
                    FollowReadTouchListener(
                        isRecordCanceled,
                        recordBtn,
                        recordingVoiceIv,
                        voiceLineView,
                        followPlayBtn,
                        startPlaying,
                        recordCallback,
                        cacheAudioFile
                    )
                )
                // Replays whatever recording is currently in the shared cache file.
                followPlayBtn.setOnClickListener {
                    startPlaying.invoke()
                }
            }
        }
    }
}
