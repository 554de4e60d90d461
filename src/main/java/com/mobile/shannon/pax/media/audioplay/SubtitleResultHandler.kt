/*
 * Acts as one callback object whose mode chooses how a result is handled. Mode 0 applies word
 * categories to the subtitle adapter, 1 stores read info, 2 stores subtitles and builds the
 * MediaPlayer, and any other value treats the result as a new collection entry. Modes 1 and 2 can
 * arrive in either order, and each calls applyReadResponse only once both readResponse and a
 * non-empty subtitleList are present.
 */
package com.mobile.shannon.pax.media.audioplay

import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.doc.CreatePaxDocResponse
import com.mobile.shannon.pax.entity.read.ReadResponse
import com.mobile.shannon.pax.entity.read.SubtitleResponse
import java.io.IOException

/** Result callbacks for the audio play fragment, selected by [mode]. */
class SubtitleResultHandler(val fragment: AudioPlayWithSubtitleFragment, val mode: Int) : (Any?) -> Unit {
  override fun invoke(result: Any?) {
    // Each branch casts the result without a check, so a result of the wrong type for the mode
    // throws ClassCastException.
    when (mode) {
      0 -> {
        val wordCategories = result as List<String>
        fragment.subtitleAdapter?.let { adapter ->
          adapter.wordCategories = wordCategories
          adapter.notifyDataSetChanged()
        }
        listOf(wordCategories.toString())
        AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.READ_WORD_CATEGORY_LABEL_CHOOSE)
      }
      1 -> {
        val readResponse = result as ReadResponse
        fragment.readResponse = readResponse
        val parent = readResponse.parent
        // A null or non-zero parent shows the filled collect icon, and only a parent of 0 leaves
        // the icon as it is.
        if (parent == null || parent != 0) {
          fragment.binding.readHeader.ivReadCollect.setImageResource(R.drawable.ic_collect_fill)
        }
        fragment.binding.readHeader.tvReadCollectCount.text = readResponse.collectCount.toString()
        fragment.binding.readHeader.tvReadShareCount.text = readResponse.shareCount.toString()
        // If the subtitles have not arrived yet, mode 2 applies this response later.
        if (!fragment.subtitleList.isNullOrEmpty()) {
          fragment.applyReadResponse(readResponse)
        }
      }
      2 -> {
        val subtitlesResponse = result as SubtitleResponse
        val subtitleList = subtitlesResponse.subtitleList
        fragment.subtitleList = subtitleList
        fragment.applySubtitleList(subtitleList)
        // The loop starts before the player exists and copes with a null mediaPlayer through its
        // safe call.
        fragment.startProgressLoop()
        try {
          fragment.mediaPlayer = MediaPlayer()
          fragment.mediaPlayer?.apply {
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            // If setDataSource throws IOException for playUrl, the catch releases and clears the
            // player, so later null checks skip it.
            setDataSource(fragment.activity as PaxBaseActivity, Uri.parse(fragment.currentPart().playUrl))
            prepareAsync()
            setOnPreparedListener(PlayerPreparedListener(this, fragment, 0))
            setOnCompletionListener(PlayerCompletionListener(0, fragment))
          }
        } catch (e: IOException) {
          e.printStackTrace()
          fragment.mediaPlayer?.release()
          fragment.mediaPlayer = null
        }
        // This covers the case where read info (mode 1) arrived first.
        val readResponse = fragment.readResponse
        if (readResponse != null && !fragment.subtitleList.isNullOrEmpty()) {
          fragment.applyReadResponse(readResponse)
        }
      }
      else -> {
        val createPaxDocResponse = result as CreatePaxDocResponse

        fragment.binding.readHeader.ivReadCollect.setImageResource(R.drawable.ic_collect_fill)
        // The count is raised locally rather than fetched again, and it stays untouched if read
        // info has not arrived.
        fragment.readResponse?.let { readResponse ->
          readResponse.collectCount++
          fragment.binding.readHeader.tvReadCollectCount.text = readResponse.collectCount.toString()
        }
        SharedPrefsUtils.showToast(PaxApplication.sApplication.getString(R.string.collect_success))
      }
    }

  }
}
