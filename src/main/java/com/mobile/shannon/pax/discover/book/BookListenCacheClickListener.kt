/*
 * Handles clicks on the listening-cache screen, with the action fixed by the mode given at
 * construction. Back closes the activity. Any other mode shows a confirm dialog whose confirm
 * button calls the activity's deleteAllCache.
 */
package com.mobile.shannon.pax.discover.book

import android.view.View
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.util.dialog.DialogHelper

class BookListenCacheClickListener(val activity: BookListenCacheActivity, val mode: Int) : View.OnClickListener {
	companion object {
		const val MODE_BACK = 0

	}

	override fun onClick(v: View?) {
		when (mode) {
			MODE_BACK -> {
				activity.finish()
			}

			// Any other mode asks before deleting all cached listening books.
			else -> {
				DialogHelper.showConfirmDialog(
					activity,
					activity.getString(R.string.delete_all),
					activity.getString(R.string.delete_all_local_book_listening_hint),
					activity.getString(R.string.confirm),
					onConfirm = activity::deleteAllCache
				)
			}
		}
	}
}
