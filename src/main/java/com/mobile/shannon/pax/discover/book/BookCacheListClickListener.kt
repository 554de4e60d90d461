/*
 * Handles toolbar clicks on the cached-book screen, with the action fixed by the mode given at
 * construction. Back closes the activity and switch mode toggles the layout. Any other mode shows
 * a confirm dialog, then clears the cache in a coroutine on the activity.
 */
package com.mobile.shannon.pax.discover.book

import android.view.View
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch

class BookCacheListClickListener(val activity: BookCacheListActivity, val mode: Int) : View.OnClickListener {
	companion object {
		const val MODE_BACK = 0

		const val MODE_SWITCH_MODE = 1
	}

	override fun onClick(v: View?) {
		when (mode) {
			MODE_BACK -> {
				activity.finish()
			}

			MODE_SWITCH_MODE -> {
				// Toggles between modes 0 and 1; any current mode other than 0 goes to 0.
				if (activity.currentMode == 0) {
					activity.switchMode(1)
				} else {
					activity.switchMode(0)
				}
			}

			// Any other mode asks before deleting all cached books.
			else -> {
				DialogHelper.showConfirmDialog(activity, activity.getString(R.string.delete_all), activity.getString(R.string.delete_all_local_book_hint), activity.getString(R.string.confirm), onConfirm = { activity.launch { reloadBookCacheList(activity) } })
			}
		}
	}
}
