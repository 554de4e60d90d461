/*
 * Gives the title, label and time text views under this view the typeface
 * ReadAppearanceConfig.getTypeface(null) returns; all three ids must be present, as results aren't
 * null-checked.
 */
package com.mobile.shannon.pax.media.videoplay

import android.view.View
import android.widget.TextView
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig

internal suspend fun View.applyTitleTypeface() {
    findViewById<TextView>(R.id.mTitleTv).typeface = ReadAppearanceConfig.getTypeface(null)
    findViewById<TextView>(R.id.mLabelTv).typeface = ReadAppearanceConfig.getTypeface(null)
    findViewById<TextView>(R.id.mTimeTv).typeface = ReadAppearanceConfig.getTypeface(null)
}
