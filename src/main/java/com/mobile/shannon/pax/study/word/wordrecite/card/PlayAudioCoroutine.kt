/*
 * Waits 200 ms, then plays the card at the given pager position by clicking an audio view found
 * through the pager's inner RecyclerView. It clicks the first translation row's phonetic button
 * when translations are shown, and the card's own audio icon otherwise. Any view in the chain that
 * is not laid out yet ends it with no click.
 */
package com.mobile.shannon.pax.study.word.wordrecite.card

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxPrefs
import kotlinx.coroutines.delay

suspend fun WordCardActivity.playAudio(position: Int) {
    delay(200)
    // 发音播放
    if (PaxPrefs.wordListShowTranslation) {
        (pager.getChildAt(0) as? RecyclerView)?.layoutManager?.findViewByPosition(position)?.findViewById<RecyclerView>(R.id.mTranslateList)?.layoutManager?.findViewByPosition(0)?.findViewById<View>(R.id.mPhoneticAudioIv)?.performClick()
    } else {
        (pager.getChildAt(0) as? RecyclerView)?.layoutManager?.findViewByPosition(position)?.findViewById<View>(R.id.mAudioIv)?.performClick()
    }
}
