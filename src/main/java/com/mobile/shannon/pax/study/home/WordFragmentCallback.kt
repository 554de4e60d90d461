package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * The Words sub-tab's results (in no file; written from its callers): the board menu's requests
 * (2 mark completed, 7 move to front, 8 remove) close the loading dialog; the rows show again.
 */
class WordFragmentCallback(private val fragment: WordFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(res: Any?) {
        DialogHelper.dismissLoading()
        fragment.initView()
    }
}
