/*
 * Handles a choice made in TransitActivity by starting the matching coroutine on the main
 * dispatcher for the file at path. switchIndex 0 acts only on choice 0, a download; any other
 * switchIndex maps choice 0 to a copy and choice 1 to a file coroutine that also gets a file name.
 * For each action the loading dialog is shown first, and other choice values do nothing.
 */
package com.mobile.shannon.pax

import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class TransitInvokeLambda(
	val activity: TransitActivity, val path: String, val switchIndex: Int
) : Function2<Int, String, Any?> {

	/**
	 * p2 is not read; the branch depends only on switchIndex and p1.
	 */
	override fun invoke(p1: Int, p2: String): Any? {
		return when (switchIndex) {
			0 -> {
				if (p1 == 0) {
					DialogHelper.showLoading(activity)
					GlobalScope.launch(Dispatchers.Main, block = TransitDownloadCoroutine(path, activity, null))
				}
				Unit
			}

			else -> {
				if (p1 == 0) {
					DialogHelper.showLoading(activity)
					GlobalScope.launch(Dispatchers.Main, block = TransitCopyCoroutine(path, activity, null))
				} else if (p1 == 1) {
					DialogHelper.showLoading(activity)
					// File name is the last path segment
					val file = try {
						// The name is the text after the last slash, e.g. "/sdcard/notes/a.txt"
						// gives "a.txt"; with no slash, lastIndexOf gives -1 and the whole path is
						// used.
						path.substring(path.lastIndexOf("/") + 1)
					} catch (expr: Throwable) {
						"外部文件.txt"
					}
					GlobalScope.launch(Dispatchers.Main, block = TransitFileCoroutine(path, activity, file, null))
				}
				Unit
			}
		}
	}
}
