/*
 * Fills a word-book card inside rootView when invoked as a () -> Unit. It sets the cover elevation
 * and image, a title, a count of words still to master, and a start button that switches between
 * an icon and a review-again label. Each text is chosen from a Chinese and an English form passed
 * together to com.bumptech.glide.e.h. The unmastered count from WordRepository drives both the
 * description and the button.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxDatabaseHolder
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.entity.word.WordListInfo
import ui.extensions.setVisibleIf

internal class WordBookCardBinder(
    private val rootView: View,
    private val wordBookInfo: WordListInfo?,
    private val wordBookIndex: Int,
    private val groupPosition: Int,
    private val selectedWords: List<String>
) : () -> Unit {

    override fun invoke() {
        // Cover.
        val wordBookIv = rootView.findViewById<CardView>(R.id.mCoverCardView)
        // Elevation drops to zero for a missing book or a custom list id. Other books keep the
        // card's existing elevation.
        if (wordBookInfo != null) {
            if (PaxDatabaseHolder.isCustomWordListId(wordBookIndex)) {
                wordBookIv.cardElevation = 0.0f
            }
        } else {
            wordBookIv.cardElevation = 0.0f
        }

        val wordBookCoverIv = rootView.findViewById<ImageView>(R.id.mCoverIv)
        wordBookCoverIv.setImageResource(wordBookInfo?.coverResId ?: R.mipmap.ic_wordbook)

        // Content.
        val tv0 = rootView.findViewById<TextView>(R.id.mTv0)

        // Index 0 takes the first title even when book info is present. Group numbers are shown
        // 1-based, so groupPosition 2 reads as group 3. A negative position adds no group suffix.
        val wordBookTitle = if (wordBookIndex == 0) {
            com.bumptech.glide.e.h("我的生词本", "My Wordbook")
        } else if (wordBookInfo != null) {
            "${wordBookInfo.showName}${
                if (groupPosition >= 0) {
                    com.bumptech.glide.e.h(" 第${groupPosition + 1}组", " Group ${groupPosition + 1}")
                } else {
                    ""
                }
            }"
        } else {
            com.bumptech.glide.e.h("已选择单词", "Selected words")
        }
        tv0.text = wordBookTitle

        val tv1 = rootView.findViewById<TextView>(R.id.mTv1)
        var count = 0
        selectedWords.forEach { word ->
            if (WordRepository.isWordUnmastered(word)) {
                count++
            }
        }
        // An empty word list also lands here and reports 0 words as all mastered.
        val description = if (count == 0) {
            com.bumptech.glide.e.h("${selectedWords.size}个单词已全部掌握", "All ${selectedWords.size} words are mastered")
        } else {
            com.bumptech.glide.e.h("${count}个单词待掌握", "$count to be mastered")
        }
        tv1.text = description

        val startTextTv = rootView.findViewById<TextView>(R.id.mStartBtnTv0)
        // The text and the icon get opposite conditions, so each count shows one of the pair.
        startTextTv.setVisibleIf(count == 0)
        startTextTv.text = com.bumptech.glide.e.h("再来一遍", "Review again")

        val startIconTv = rootView.findViewById<View>(R.id.mStartBtnTv1)
        startIconTv.setVisibleIf(count != 0)
    }
}
