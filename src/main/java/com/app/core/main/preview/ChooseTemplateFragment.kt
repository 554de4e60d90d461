package com.app.core.main.preview

import com.mobile.shannon.pax.R

/** The template picker: the sources hold no templates for a work (no request, no resource), so it shows its empty hint. */
class ChooseTemplateFragment : PreviewChoiceFragment(2, R.string.no_templates) {
    override fun loadChoices() = emptyList<PreviewChoice>()
}
