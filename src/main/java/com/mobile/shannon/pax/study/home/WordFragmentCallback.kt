package com.mobile.shannon.pax.study.home

import com.mobile.shannon.pax.util.dialog.DialogHelper

/**
 * The Words sub-tab's results (in no file; written from its callers): the settings (10) go on to
 * the boards (LoadDataAction's reload); the boards (9) and the board menu's requests (2 mark
 * completed, 7 move to front, 8 remove; these close the loading dialog) show the rows again.
 */
class WordFragmentCallback(private val fragment: WordFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(res: Any?) {
        if (action == 10) {
            LoadDataAction(fragment, fragment, 1).invoke(res)
            return
        }
        DialogHelper.dismissLoading()
        fragment.initView()
    }
}
