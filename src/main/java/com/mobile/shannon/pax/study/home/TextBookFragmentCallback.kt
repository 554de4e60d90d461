package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * The Textbooks sub-tab's results (in no file; written from its callers): the board (2), the
 * exercise index (5) show the list again; the long-press menu's requests (3, 4) first close the
 * loading dialog.
 */
class TextBookFragmentCallback(private val fragment: TextBookFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(res: Any?) {
        if (action == 3 || action == 4) DialogHelper.dismissLoading()
        fragment.initView()
    }
}
