package com.app.core.main.preview

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DefaultFontStore
import com.mobile.shannon.pax.controllers.FontController

/** The font picker: the built-in fonts, then those the server offers. */
class ChooseFontFragment : PreviewChoiceFragment(1, R.string.no_fonts) {
    override fun loadChoices() = (DefaultFontStore.data + FontController.fontItems).map { PreviewChoice(it.fontFamily, null, it) }
}
