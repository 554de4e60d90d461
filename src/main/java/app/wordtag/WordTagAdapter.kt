/*
 * Renders each word-book category key as a tag view inside a TagFlowLayout, showing its display
 * name and coloring it when the key is among the stored choices. The choices are read from
 * WordTagHistory once, on first access, and then kept in memory. tagPool returns that same list,
 * so adding or removing through it changes which tags later createView calls highlight.
 */
package app.wordtag

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bumptech.glide.d_2
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DefaultWordBooks
import com.mobile.shannon.pax.util.ColorUtils
import com.zhy.view.flowlayout.TagFlowLayout
import tagflow.FlowTagAdapter

class WordTagAdapter(dataSet: ArrayList<String>, val context: Context, val tagFlowLayout: TagFlowLayout) : FlowTagAdapter(dataSet) {
  /**
   * A copy of the stored history, so later writes to WordTagHistory do not reach it.
   */
  val selectedWords = lazy { ArrayList(WordTagHistory.loadItems()) }

  /** The chosen categories (selectedWords). */
  val tagPool: ArrayList<String> get() = selectedWords.value

  override fun createView(t: Any?): View {
    val item = t as String
    val layout = LayoutInflater.from(context).inflate(R.layout.item_word_category_tag, tagFlowLayout, false)
    val wordText = layout.findViewById<TextView>(R.id.mWordText)
    val wordUnderline = layout.findViewById<View>(R.id.mWordUnderline)
    // Keys missing from categoryNames show a fixed fallback label.
    wordText.text = DefaultWordBooks.categoryNames[item] ?: "其他"
    // Highlighted tags take their own color, the others the theme's text color
    if ((selectedWords.value as ArrayList<*>).contains(item)) {
      wordText.setTextColor(ColorUtils.INSTANCE.getExamColor(item))
      wordUnderline.setBackgroundColor(ColorUtils.INSTANCE.getExamColor(item))
    } else {
      wordText.setTextColor(d_2.h(context, R.attr.mainTextColor))
      wordUnderline.setBackgroundColor(Color.TRANSPARENT)
    }
    return layout
  }
}
