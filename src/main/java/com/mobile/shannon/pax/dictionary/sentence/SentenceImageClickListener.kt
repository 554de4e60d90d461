package com.mobile.shannon.pax.dictionary.sentence

import android.widget.ImageView

/** A sentence's play icon while its audio plays: kind 8 marks it playing, 9 (the end) unmarks it. */
class SentenceImageClickListener(val icon: ImageView, val kind: Int) : () -> Unit {
    override fun invoke() {
        icon.isSelected = kind == 8
    }
}
