/*
 * Builds the tag views for a TagFlowLayout in one of two modes, fixed by the constructor used.
 * Mode 0 draws each word as a mastery tag. Tapping it flips the word between mastered and
 * unmastered in WordRepository, starts a background server update in GlobalScope, redraws all tags
 * and then calls onChanged. Mode 1 draws plain tags, and words held in selectedWords get a pink
 * border.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.mobile.shannon.pax.R
import android.app.Activity
import com.mobile.shannon.pax.controllers.WordRepository
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class WordTagAdapter : TagAdapter<String> {

    val context: Context
    val tagLayout: TagFlowLayout?
    var selectedWords: ArrayList<String>? = null

    /** Run after a word tag's mastered state was flipped. */
    var onChanged: (() -> Unit)? = null

    // 0 builds word mastery tags, any other value builds selectable tags
    val mode: Int

    // Word tags coloured by their mastered state
    constructor(dataSet: List<String>, context: Context, tagLayout: TagFlowLayout?) : super(dataSet) {
        // Mode 0 leaves selectedWords null.
        mode = 0
        this.context = context
        this.tagLayout = tagLayout
    }

    // Selectable tags for the error report screen (its activity)
    constructor(dataSet: ArrayList<String>, context: Activity, tagLayout: TagFlowLayout?) : super(dataSet) {
        mode = 1
        this.context = context
        this.tagLayout = tagLayout
        // Only this constructor creates selectedWords, which the mode 1 branch reads with !!.
        selectedWords = ArrayList()
    }

    override fun getView(parent: FlowLayout?, position: Int, t: String): View {
        return when (mode) {
            0 -> {
                val word = t
                // The state is read once from WordRepository when the tag is built. It is then
                // kept in a Ref that the tap handler reads and flips.
                val isMastered = Ref.BooleanRef().apply { element = WordRepository.isWordMastered(word) }
                val itemView = LayoutInflater.from(context).inflate(R.layout.item_word_master, tagLayout, false)
                val bgView = itemView.findViewById<CardView>(R.id.mBgView)
                val wordText = itemView.findViewById<TextView>(R.id.mWordText)
                wordText.text = word
                // A mastered word gets a green fill and no border. An unmastered word gets a clear
                // card with a dashed green stroke.
                if (isMastered.element) {
                    bgView.setCardBackgroundColor(Color.parseColor("#b8ffbf"))
                    wordText.setTextColor(Color.BLACK)
                    wordText.background = null
                } else {
                    bgView.setCardBackgroundColor(Color.TRANSPARENT)
                    wordText.setTextColor(com.bumptech.glide.d_2.h(context, R.attr.mainTextColor))
                    wordText.background = ContextCompat.getDrawable(context, R.drawable.shape_dash_green_stroke_corner1)
                }
                wordText.setOnClickListener {
                    // A tap flips the word's mastered state, here at once and then on the server,
                    // and redraws the tags.
                    isMastered.element = !isMastered.element
                    val words = arrayListOf(word)
                    // The local repository changes before the redraw, so notifyDataChanged
                    // rebuilds this tag from the new state.
                    if (isMastered.element) WordRepository.masterWords(words) else WordRepository.unmasterWords(words)
                    GlobalScope.launch {
                        // Mastering saves the one-word list, while unmastering syncs the word's
                        // word-book record.
                        if (isMastered.element) SaveMasterWordsCoroutine(words).run() else ClearWordReviewCoroutine(word)()
                    }
                    // notifyDataChanged rebuilds every tag view, and each reads its state again
                    // from WordRepository.
                    notifyDataChanged()
                    onChanged?.invoke()
                }
                itemView
            }

            else -> {
                val word = t
                // Mode 1 is only set by the constructor that takes the report screen's activity,
                // so this cast holds in this branch.
                val itemView = LayoutInflater.from(context as Activity)
                    .inflate(R.layout.item_simple_select_tag, tagLayout, false)
                val tagLayout = itemView.findViewById<ViewGroup>(R.id.mTagLayout)
                itemView.findViewById<TextView>(R.id.mText).text = word
                // Words in selectedWords get the pink border, and the rest get a gray stroke.
                if (selectedWords!!.contains(word)) {
                    tagLayout.background = ContextCompat.getDrawable(context, R.drawable.shape_pink_border_half_pink_bg)
                } else {
                    tagLayout.background = ContextCompat.getDrawable(context, R.drawable.shape_gray_stroke_round_corner1)
                }
                itemView
            }
        }
    }
}
