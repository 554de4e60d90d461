/*
 * Applies the word-filter sheet's current choices to a word list and refreshes the sheet to match.
 * Each invoke narrows the words by status, then by add time, then by learn time, and then caps the
 * count with the chosen random sample. It copies the outcome into result and updates the title,
 * tip and start button. The filter choices and button views arrive as Ref holders shared with the
 * caller, so every call reads their current values and may itself change countFilter. Because
 * result is cleared first, each call replaces the previous selection.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.graphics.Color
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WordRepository
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.share.ShareDialogClickListener2
import com.mobile.shannon.pax.study.StudyRecordActivity
import com.mobile.shannon.pax.util.DateTimeUtils
import java.util.Calendar
import java.util.Date
import java.util.Random
import kotlin.jvm.internal.Ref

/**
 * Being a () -> CardView, it can be passed wherever a function returning the start button is
 * expected.
 */
class WordListFilterTask(
    val result: ArrayList<String>,
    val statusFilter: Ref.ObjectRef<String?>,
    val words: List<String>,
    val reviewTimeFilter: Ref.ObjectRef<String?>,
    val studyTimeFilter: Ref.ObjectRef<String?>,
    val tooMany: Ref.BooleanRef,
    val countFilter: Ref.ObjectRef<String?>,
    val selectAllButton: Ref.ObjectRef<TextView?>,
    val selectRandomButton: Ref.ObjectRef<TextView?>,
    val titleText: TextView,
    val tipsText: TextView,
    val startReciteButton: CardView,
    val activity: StudyRecordActivity,
    val onStartRecite: (ArrayList<String>) -> Unit,
    val onCancel: Ref.ObjectRef<BottomSheetDialog?>
) : () -> CardView {
    override fun invoke(): CardView {
        result.clear()
        // Status keys other than to_be_reviewed and mastered, null included, keep every word.
        var filteredWords = when (statusFilter.element) {
            "to_be_reviewed" -> words.filter { WordRepository.isWordLearning(it) }
            "mastered" -> words.filter { WordRepository.isWordMastered(it) }
            else -> words
        }
        // Day boundaries are local midnight, in seconds. The millisecond field is left as now, but
        // the division by 1000 drops it.
        val currentSystemTimeSeconds = System.currentTimeMillis() / 1000
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val completionTimeTodayZeroSeconds = calendar.timeInMillis / 1000
        // Example: with today's midnight at T, yesterday is [T-86400, T). The 7-day window starts
        // at T-604800 and the 30-day window at T-2592000, that is 1, 7 and 30 days of 86400
        // seconds before midnight.
        val completionTimeYesterdayZeroSeconds = completionTimeTodayZeroSeconds - 86400
        val completionTimeWeekZeroSeconds = completionTimeTodayZeroSeconds - 604800
        val completionTimeMonthZeroSeconds = completionTimeTodayZeroSeconds - 2592000

        // Each range uses until, so its upper end is excluded. Today spans midnight up to the
        // current second, and recent_7_days covers the seven days before today's midnight plus
        // today so far.
        filteredWords = when (reviewTimeFilter.element) {
            "today" -> filteredWords.filter {
                WordRepository.getWordAddTime(it) in completionTimeTodayZeroSeconds until currentSystemTimeSeconds
            }
            "yesterday" -> filteredWords.filter {
                WordRepository.getWordAddTime(it) in completionTimeYesterdayZeroSeconds until completionTimeTodayZeroSeconds
            }
            "recent_7_days" -> filteredWords.filter {
                WordRepository.getWordAddTime(it) in completionTimeWeekZeroSeconds until currentSystemTimeSeconds
            }
            "recent_30_days" -> filteredWords.filter {
                WordRepository.getWordAddTime(it) in completionTimeMonthZeroSeconds until currentSystemTimeSeconds
            }
            else -> filteredWords
        }

        // These are the same windows as above, applied to each word's learn time instead of its
        // add time, so a word must pass both filters.
        filteredWords = when (studyTimeFilter.element) {
            "today" -> filteredWords.filter {
                WordRepository.getWordLearnTime(it) in completionTimeTodayZeroSeconds until currentSystemTimeSeconds
            }
            "yesterday" -> filteredWords.filter {
                WordRepository.getWordLearnTime(it) in completionTimeYesterdayZeroSeconds until completionTimeTodayZeroSeconds
            }
            "recent_7_days" -> filteredWords.filter {
                WordRepository.getWordLearnTime(it) in completionTimeWeekZeroSeconds until currentSystemTimeSeconds
            }
            "recent_30_days" -> filteredWords.filter {
                WordRepository.getWordLearnTime(it) in completionTimeMonthZeroSeconds until currentSystemTimeSeconds
            }
            else -> filteredWords
        }

        // More than 80 words forces sampling. An all choice becomes random_50, so 120 matching
        // words end as 50 random ones below, and the all button is restyled.
        tooMany.element = filteredWords.size > 80
        if (tooMany.element) {
            if (countFilter.element == "all") {
                selectAllButton.element?.setBackgroundResource(R.drawable.shape_yellow_btn_nor)
                countFilter.element = "random_50"
            }
            selectRandomButton.element?.apply {
                setBackgroundResource(R.drawable.shape_yellow_btn_disabled)
                setTextColor(com.bumptech.glide.d_2.h(activity, R.attr.mainTextColorLight))
            }
        } else {
            // At 80 or fewer words, the random button's background follows whether all is the
            // current choice.
            selectRandomButton.element?.apply {
                val isSelected = countFilter.element == "all"
                setBackgroundResource(
                    if (isSelected) {
                        R.drawable.shape_yellow_btn_nor
                    } else {
                        R.drawable.shape_yellow_btn_disabled
                    }
                )
                setTextColor(com.bumptech.glide.d_2.h(activity, R.attr.colorAccent))
            }
        }

        // Each random_N shuffles with a fresh Random and keeps the first N. Lists of N or fewer
        // pass through unshuffled, and all or any other key keeps the whole list.
        filteredWords = when (countFilter.element) {
            "random_15" -> if (filteredWords.size > 15) {
                filteredWords.shuffled(Random()).subList(0, 15)
            } else {
                filteredWords
            }
            "random_20" -> if (filteredWords.size > 20) {
                filteredWords.shuffled(Random()).subList(0, 20)
            } else {
                filteredWords
            }
            "random_50" -> if (filteredWords.size > 50) {
                filteredWords.shuffled(Random()).subList(0, 50)
            } else {
                filteredWords
            }
            "random_5" -> if (filteredWords.size > 5) {
                filteredWords.shuffled(Random()).subList(0, 5)
            } else {
                filteredWords
            }
            else -> filteredWords
        }

        // result is filled in place rather than replaced, so the listeners set below, which hold
        // this same list, see its contents.
        result.addAll(filteredWords)
        titleText.text = com.bumptech.glide.e.h("筛选单词", "Select words")
        // Zero and one both take the singular "word" in the English text.
        tipsText.text = if (tooMany.element) {
            com.bumptech.glide.e.h(
                "太多啦！已随机排序 ${result.size} 个生词",
                "Too many! Random ${result.size} ${if (result.size <= 1) "word" else "words"} selected."
            )
        } else {
            com.bumptech.glide.e.h(
                "已筛选出 ${result.size} 个生词",
                "${result.size} ${if (result.size <= 1) "word" else "words"} selected."
            )
        }
        // The count is highlighted as a keyword inside the tip.
        DateTimeUtils.highlightKeywords(tipsText, arrayOf(result.size.toString()))
        tipsText.setOnClickListener(WordParsePreviewClickListener(activity, result))
        // Pink marks a selection of 1 to 80 words, while an empty selection or one over 80 is
        // grey. The click listener is attached in either case.
        startReciteButton.setCardBackgroundColor(
            if (result.size <= 80 && result.isNotEmpty()) {
                Color.parseColor("#eb4b80")
            } else {
                Color.parseColor("#bfbfbf")
            }
        )
        startReciteButton.setOnClickListener(ShareDialogClickListener2(result, onStartRecite, onCancel, 5))
        // The same button is returned as the function's result.
        return startReciteButton
    }
}
