/*
 * Runs one of two folder actions as a one-argument function, chosen by branch: branch 0 checks and
 * saves a link, and any other branch saves a list of selected items. Each save is started as a
 * coroutine, but only when the stored context is the right kind of object.
 */
package com.mobile.shannon.pax.collection

import android.content.Context

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.dialog.DialogHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 CollectionTextHandler – handles additional folder operations:
 link input check and save, saving selected items.
 **/
class CollectionTextHandler(
    @JvmField val context: Context,
    @JvmField val collectionId: Long,
    @JvmField val branch: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            0 -> {
                val url = p1 as String
                // Whitespace-only input counts as empty: a toast is shown and false is returned.
                // True is returned even when context is not a PaxBaseActivity and nothing is
                // launched.
                if (url.isBlank()) {
                    SharedPrefsUtils.showToast(context.getString(R.string.link_must_not_empty))
                    false
                } else {
                    (context as? PaxBaseActivity)?.launch(block = FolderLinkSaveAction(context, url, collectionId, null))
                    true
                }
            }

            else -> {
                val selectedItems = p1 as List<*>
                // Loading is shown first; the save coroutine on the main dispatcher starts only
                // when context is also a CoroutineScope.
                DialogHelper.showLoading(context)
                (context as? CoroutineScope)?.launch(Dispatchers.Main, block = FolderSaveHandler(selectedItems, collectionId, null))
                Unit
            }
        }
    }
}
