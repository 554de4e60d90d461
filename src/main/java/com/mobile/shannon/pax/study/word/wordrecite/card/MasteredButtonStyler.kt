/*
 * Shows the word's mastered state through the button's icon and background, then sets a click
 * listener that picks one of the two callbacks.
 */
package com.mobile.shannon.pax.study.word.wordrecite.card

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.entity.dictionary.WordTranslation

internal fun WordCardPagerAdapter.styleMasteredButton(masteredBtn: ImageView, isMastered: Boolean, adapter: WordCardPagerAdapter, translation: WordTranslation, onCancelMastered: () -> kotlin.Unit, onAddMastered: () -> kotlin.Unit) {
    if (isMastered) {
        masteredBtn.setImageResource(R.drawable.ic_yes_white)
        masteredBtn.background = ContextCompat.getDrawable(adapter.getAdapterContext(), R.drawable.shape_light_stroke_green_corner_25)
    } else {
        // A mastered word always gets the white check on a green-stroked background, while an
        // unmastered one gets the white check only in dark mode and the plain check otherwise.
        masteredBtn.setImageResource(if (DeviceUtils.isDarkMode()) R.drawable.ic_yes_white else R.drawable.ic_yes)
        masteredBtn.background = ContextCompat.getDrawable(adapter.getAdapterContext(), R.drawable.shape_light_stroke_btn_bg)
    }
    // A tap puts a mastered word back into study and masters any other.
    masteredBtn.setOnClickListener { if (WordRepository.isWordMastered(translation.word)) onCancelMastered() else onAddMastered() }
}
