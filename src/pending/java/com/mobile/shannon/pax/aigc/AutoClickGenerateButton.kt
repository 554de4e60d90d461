package com.mobile.shannon.pax.aigc

private fun AIGenerateActivity.autoClickGenerateButton() {
    // Does nothing when the adapter or its generate button is null.
    adapter?.generateBtn?.performClick()
}
