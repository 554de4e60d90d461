/*
 * Sets the title, author, time and description text views inside the given view to the typeface
 * that ReadAppearanceConfig returns for null.
 */
package com.mobile.shannon.pax.media.audioplay

import android.view.View
import android.widget.TextView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig

/** Applies custom fonts to sub-components. */
class ApplyTypefaceCoroutine(private val view: View) {
  fun run() {
    // All four ids must exist in the view's layout, or the assignment throws a
    // NullPointerException.
    view.findViewById<TextView>(R.id.mTitleTv).typeface = ReadAppearanceConfig.getTypeface(null)
    view.findViewById<TextView>(R.id.mAuthorTv).typeface = ReadAppearanceConfig.getTypeface(null)
    view.findViewById<TextView>(R.id.mTimeTv).typeface = ReadAppearanceConfig.getTypeface(null)
    view.findViewById<TextView>(R.id.mDescriptionTv).typeface = ReadAppearanceConfig.getTypeface(null)
  }
}
