/*
 * Styles the text between the opening and closing SNHighlight tags that Html.fromHtml reports
 * while parsing. The opening tag records the current output length, and the closing tag applies
 * the color over that range. When enabled, it also applies 1.5x size and bold over the same range.
 * Tags with any other name are ignored.
 */
package com.mobile.shannon.pax.util

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import org.xml.sax.XMLReader

class HighlightTagHandler(
    context: Context,
    val color: Int,
    val bold: Boolean,
    val enlarge: Boolean
) : Html.TagHandler {

  var highlightStart: Int = 0
  var highlightEnd: Int = 0

  override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
    if (tag == "SNHighlight") {
      if (opening) {
        highlightStart = output.length
      } else {
        highlightEnd = output.length
        // EXCLUSIVE_EXCLUSIVE keeps the spans from growing when Html appends the text that follows
        // the closing tag.
        output.setSpan(ForegroundColorSpan(color), highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (enlarge) {
          output.setSpan(RelativeSizeSpan(1.5f), highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (bold) {
          output.setSpan(StyleSpan(Typeface.BOLD), highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
      }
    }
  }
}
