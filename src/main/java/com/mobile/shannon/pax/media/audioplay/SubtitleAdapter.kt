package com.mobile.shannon.pax.media.audioplay

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.read.SubtitleResponse.Subtitle

/**
 * The subtitle lines of AudioPlayWithSubtitleFragment (item_audio_subtitle: English over Chinese);
 * the line heard (currentIndex) in the app's colour; a tap plays from the line.
 */
class SubtitleAdapter(val fragment: AudioPlayWithSubtitleFragment) : RecyclerView.Adapter<SubtitleAdapter.Holder>() {
    var subtitles: List<Subtitle> = emptyList()

    /** The word categories chosen for the text (the read info's English labels). */
    var wordCategories: List<String> = emptyList()

    var currentIndex = -1

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val en: TextView = view.findViewById(R.id.mContentEnTv)
        val zh: TextView = view.findViewById(R.id.mContentZhTv)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_audio_subtitle, parent, false))

    override fun getItemCount() = subtitles.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val line = subtitles[position]
        holder.en.text = line.contentEn
        holder.zh.text = line.contentZh
        val color = if (position == currentIndex) R.color.pitaya_pink else R.color.textColorDark
        holder.en.setTextColor(ContextCompat.getColor(holder.itemView.context, color))
        holder.itemView.setOnClickListener { fragment.playFromLine(holder.bindingAdapterPosition) }
    }
}
