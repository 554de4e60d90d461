package com.mobile.shannon.pax.read.bookread

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig

/**
 * Rows of the list readers: row 0 is the book's title, row i + 1 the text of part i (empty until
 * its content is loaded). With bilingual, a part's translations follow its text.
 */
class BookPartListAdapter(val book: Book, private val bilingual: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = (book.parts?.size ?: 0) + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(0, 24, 0, 24)
        }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tv = holder.itemView as TextView
        tv.typeface = ReadAppearanceConfig.getTypeface(null)
        if (position == 0) {
            tv.textSize = ReadAppearanceConfig.fontSize * 1.5f
            tv.text = book.title()
            return
        }
        tv.textSize = ReadAppearanceConfig.fontSize.toFloat()
        val part = book.parts!![position - 1]
        val translation = if (bilingual) part.translation?.filterNotNull()?.joinToString("\n", "\n\n") else null
        tv.text = part.content() + (translation ?: "")
    }
}
