/*
 * Binds each word string to a swipeable row: its text, mastered badge, selection icon and swipe
 * actions. It then launches WordDetailCoroutine with this adapter and holder, and bindWordDetail
 * paints the fetched entry as the translation and audio button. Selection is kept in selectedWords
 * and only matters while inSelectMode is true. A tap toggles membership, a long press inside
 * WordListActivity starts selection, and both update that activity's count label and action
 * button. The swipe's mastered button flips the row's look, launches a repository change on the
 * hosting PaxBaseActivity and rebinds the row.
 */
package com.mobile.shannon.pax.study.word.wordbook

import android.graphics.Color
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.d_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daimajia.swipe.SwipeLayout
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.dictionary.DictionaryNavigator
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.widget.BaseSwipeRecyclerAdapter
import kotlinx.coroutines.launch
import widget.CustomLoadMoreView
import ui.extensions.fadeIn
import ui.extensions.fadeOut
import ui.extensions.setVisibleIf
import java.util.LinkedHashSet

class WordListAdapter(data: MutableList<String>) : BaseSwipeRecyclerAdapter(R.layout.item_word_list, data) {

    /**
     * While true, taps change the selection instead of opening the dictionary, each row shows its
     * selection icon, and bindWordDetail skips the translation slide-in.
     */
    var inSelectMode = false
    var filter: String = "all"

    /**
     * Insertion-ordered, so words keep the order in which they were picked and no word is held
     * twice.
     */
    val selectedWords = LinkedHashSet<String>()

    /**
     * The tint applied to every bound row's audio icon in convert.
     */
    var accentColor = Color.parseColor("#eb4b80")

    /** An empty list showing the words of [filter] ("all", "to_be_reviewed", "mastered"). */
    constructor(filter: String) : this(mutableListOf()) { this.filter = filter }

    /** The words of [filter] given. */
    constructor(data: List<String>, filter: String) : this(ArrayList(data)) { this.filter = filter }

    /**
     * Only the set is cleared; rows keep their check marks until they are bound again.
     */
    fun clearSelection() = selectedWords.clear()

    override fun getSwipeLayoutId() = R.id.word_swipe_layout

    init {
        openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT)
        isFirstOnly(true)
        setLoadMoreView(CustomLoadMoreView(1))
    }

    override fun convert(helper: BaseViewHolder, item: Any?) {
        val word = item as String?
        if (word == null || word.isBlank()) {
            return
        }

        helper.setText(R.id.word_text, word)

        // Read once per bind. The mastered button's listener captures this value, so it stays
        // fixed until the row is rebound; setMasteredState triggers that rebind with
        // notifyItemChanged.
        val isMastered = WordRepository.isWordMastered(word)

        val swipeLayout = helper.getView<SwipeLayout>(R.id.word_swipe_layout)
        val selectedIcon = helper.getView<ImageView>(R.id.mWordSelectedIv)
        setSwipeRevealListener(helper.itemView, helper.layoutPosition, swipeLayout, R.id.word_item_wrapper)

        val deleteLayout = swipeLayout.findViewById<View>(R.id.delete)
        // The delete action is visible only when the adapter is hosted by WordListActivity.
        deleteLayout.setVisibleIf(mContext is WordListActivity)
        deleteLayout.setOnClickListener { loadWordDetail(this@WordListAdapter, word) }

        val masteredBtn = swipeLayout.findViewById<ImageView>(R.id.master)
        // Mastered rows offer the close icon on gray, and other rows offer the yes icon on green.
        if (isMastered) {
            masteredBtn.setImageResource(R.drawable.ic_close)
            masteredBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.half_gray_bf))
        } else {
            masteredBtn.setImageResource(R.drawable.ic_yes)
            masteredBtn.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green_1))
        }
        masteredBtn.setOnClickListener { setMasteredState(isMastered, masteredBtn, this@WordListAdapter, helper, word) }

        selectedIcon.setVisibleIf(inSelectMode)
        // Resource 0 clears the image, so unselected rows show no check mark.
        selectedIcon.setImageResource(if (selectedWords.contains(word)) R.drawable.ic_selected_fill1 else 0)

        helper.getView<View>(R.id.mMasteredIv).setVisibleIf(isMastered)

        val wordItem: View = helper.getView<LinearLayout>(R.id.mWordItem)
        wordItem.setOnClickListener { toggleSelection(this@WordListAdapter, word, selectedIcon) }
        // Returning true consumes the long press, so no click follows it.
        wordItem.setOnLongClickListener { selectWord(this@WordListAdapter, word); true }

        // Every bind starts a new detail load for this word; the coroutine gets this adapter and
        // holder so it can fill the same row.
        val dictionaryAction = d_2.i(mContext)
        dictionaryAction.launch(block = WordDetailCoroutine(word, this@WordListAdapter, helper))

        var audioIv = helper.getView<ImageView>(R.id.word_play_audio)
        audioIv.setColorFilter(accentColor)
    }


    companion object {
        /** The row's word detail shown (controllers/CallbackTask's case 20), as bindWordDetail. */
        @JvmStatic
        fun updateItem(adapter: WordListAdapter, helper: BaseViewHolder, wordDetail: WordEntity?) = bindWordDetail(adapter, helper, wordDetail)

        @JvmStatic
        fun bindWordDetail(adapter: WordListAdapter, helper: BaseViewHolder, wordDetail: WordEntity?) {
            // A null entry returns before the audio button or translation is touched.
            if (wordDetail == null) return
            
            val playAudioIv = helper.getView<ImageView>(R.id.word_play_audio)
            playAudioIv.setOnClickListener(ClickListener(wordDetail, playAudioIv, 0))

            val wordTranslationTv = helper.getView<TextView>(R.id.word_translation)
            wordTranslationTv.text = wordDetail.explain()
            val showTranslation = PaxPrefs.wordListShowTranslation
            // With translations on and selection mode off, the text is shown and slides in. In
            // every other case, visibility simply follows the preference, with no animation.
            if (showTranslation && !adapter.inSelectMode) {
                wordTranslationTv.visibility = View.VISIBLE
                wordTranslationTv.animation = AnimationUtils.makeInAnimation(adapter.mContext, true)
            } else {
                wordTranslationTv.setVisibleIf(showTranslation)
            }
        }

        @JvmStatic
        fun toggleSelection(adapter: WordListAdapter, word: String, selectedIcon: ImageView) {
            // Outside selection mode, a tap opens the word in the dictionary, and mContext is cast
            // to PaxBaseActivity without a check.
            if (adapter.inSelectMode) {
                if (adapter.selectedWords.contains(word)) {
                    adapter.selectedWords.remove(word)
                } else {
                    adapter.selectedWords.add(word)
                }
                // Only this row's icon changes, so no adapter notify is needed.
                selectedIcon.setImageResource(if (adapter.selectedWords.contains(word)) R.drawable.ic_selected_fill1 else 0)
                
                (adapter.mContext as? WordListActivity)?.let { activity ->
                    val count = adapter.selectedWords.size
                    activity.binding.mSelectedCountTv.text = WordListActivity.formatSelectedCount(count)
                    // The action button is enabled only while at least one word is picked.
                    activity.binding.mSelectionActionBtn.isEnabled = count != 0
                }
            } else {
                DictionaryNavigator.lookUpWord(adapter.mContext as PaxBaseActivity, word)
            }
        }

        @JvmStatic
        fun selectWord(adapter: WordListAdapter, word: String) {
            // A long press does nothing outside WordListActivity. Adding a word that is already
            // selected leaves the count unchanged.
            if (adapter.mContext is WordListActivity) {
                (adapter.mContext as? WordListActivity)?.enterSelectionMode()
                adapter.selectedWords.add(word)
                (adapter.mContext as? WordListActivity)?.let { activity ->
                    val count = adapter.selectedWords.size
                    activity.binding.mSelectedCountTv.text = WordListActivity.formatSelectedCount(count)
                    activity.binding.mSelectionActionBtn.isEnabled = count != 0
                }
            }
        }

        @JvmStatic
        fun setMasteredState(mastered: Boolean, masteredBtn: ImageView, adapter: WordListAdapter, helper: BaseViewHolder, word: String) {
            // A true value puts the row into its not-mastered look (yes icon on green, mastered
            // icon faded out) and puts the word back into study (restoreWordToStudy). A false
            // value does the reverse and marks it mastered (removeWordFromStudy).
            if (mastered) {
                masteredBtn.setImageResource(R.drawable.ic_yes)
                masteredBtn.setBackgroundColor(ContextCompat.getColor(adapter.mContext, R.color.green_1))
                (adapter.mContext as? PaxBaseActivity)?.let { activity ->
                    activity.launch { restoreWordToStudy(word) }
                }
                helper.getView<View>(R.id.mMasteredIv).fadeOut()
            } else {
                masteredBtn.setImageResource(R.drawable.ic_close)
                masteredBtn.setBackgroundColor(ContextCompat.getColor(adapter.mContext, R.color.gray_80))
                (adapter.mContext as? PaxBaseActivity)?.let { activity ->
                    activity.launch { removeWordFromStudy(word) }
                }
                helper.getView<View>(R.id.mMasteredIv).fadeIn()
            }

            // Closes open swipe menus and rebinds the row, so convert re-reads the mastered state
            // and attaches a listener with the new value.
            adapter.closeAllItems()
            adapter.notifyItemChanged(helper.layoutPosition)
        }

        @JvmStatic
        fun loadWordDetail(adapter: WordListAdapter, word: String) {
            // Launches addWordToList for the word on the scope returned for the adapter's context;
            // this does not update any row view.
            val dictionaryAction = d_2.i(adapter.mContext)
            dictionaryAction.launch { addWordToList(word) }
        }
    }

}
