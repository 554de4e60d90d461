/*
 * Clicks the adapter's generate button if both the adapter and the button exist.
 */
package com.mobile.shannon.pax.aigc

internal fun AIGenerateActivity.autoClickGenerateButton() {
    adapter?.generateBtn?.performClick()
}
