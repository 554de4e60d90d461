/*
 * A clickable span that passes its own text to the callback when tapped and draws without the
 * usual underline.
 */
package com.mobile.shannon.pax.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableTextSpan(val text: String, val callback: (String) -> Unit) : ClickableSpan() {
  override fun onClick(widget: View) {
    callback(text)
  }

  override fun updateDrawState(ds: TextPaint) {
    ds.isUnderlineText = false
  }
}
