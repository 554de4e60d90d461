package com.mobile.shannon.pax.study

/**
 * The recite chooser's refresh after a word is lit (ShareDialogClickListener2 modes 6 and 7): 11 fills
 * the review sheet's card header again (WordCardHeaderUpdater), 12 the word book card's stars (WordBookCardBinder).
 */
class ItemCallbackAdapter(mode: Int, private val target: () -> Unit) : () -> Unit {
    override fun invoke() = target()
}
