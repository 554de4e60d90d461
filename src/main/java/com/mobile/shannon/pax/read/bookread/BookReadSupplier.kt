/*
 * Returns one value or performs one action, chosen by type. Types 0, 5, 6 and 7 read the book id,
 * the book type, the first-read flag and the already-read percent from the intent, with defaults
 * when absent. Type 2 builds a rotate animation with linear timing, and the else branch builds a
 * listen controller. Types 1, 3 and 4 act on the page: type 1 toggles bilingual mode and reopens
 * the page, type 3 exits reading, and type 4 adds the book to the collection and closes.
 */
package com.mobile.shannon.pax.read.bookread

import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.read.bookread.booklisten.BookListenController
import app.helper.AppHelper
import java.util.concurrent.LinkedBlockingQueue

/**
 * Lazy values and actions of the book reading page, selected by [type].
 */
class BookReadSupplier(val activity: BookReadBaseActivity, val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                val id = "book_id"
                // A missing extra gives an empty string.
                activity.intent.getStringExtra(id) ?: ""
            }

            1 -> {
                var isBookBilingualRead = PaxPrefs.isBookReadBilingual()
                // The flipped flag is saved before the icon is updated and the page is relaunched.
                isBookBilingualRead = !isBookBilingualRead
                PaxPrefs.setBookReadBilingual(isBookBilingualRead)

                activity.bilingualReadButton()?.setImageResource(
                    if (isBookBilingualRead) {
                        R.drawable.ic_bilingual_read_filled
                    } else {
                        // The off-state icon follows dark mode: gray when it is on, black when it
                        // is off.
                        if (DeviceUtils.isDarkMode()) {
                            R.drawable.ic_bilingual_read_gray
                        } else {
                            R.drawable.ic_bilingual_read_black
                        }
                    }
                )

                // Reopen the page in the other reading mode
                AppHelper.startBookRead(activity, activity.readFrom(), activity.bookIdLazy.value as String, activity.bookTypeLazy.value as String, null, -1, 0x30)
                // The transition is overridden both before and after finish so that neither the
                // old nor the new page animates.
                activity.overridePendingTransition(0, 0)
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }

            2 -> {
                val rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rotate)
                rotateAnim.interpolator = LinearInterpolator()
                rotateAnim
            }

            3 -> {
                BookReadBaseActivity.exitReading(activity)
            }

            4 -> {
                activity.addToCollection()
                activity.finish()
            }

            5 -> {
                val id = "book_type"
                activity.intent.getStringExtra(id) ?: ""
            }

            6 -> {
                val id = "first_read"
                activity.intent.getBooleanExtra(id, false)
            }

            7 -> {
                val id = "already_read_percent"
                // A missing extra gives -1.
                activity.intent.getIntExtra(id, -1)
            }

            else -> {
                BookListenController(activity).apply {
                    // The audio queue holds at most 5 items, and index 2 selects the 1.0f speed.
                    audioQueue = LinkedBlockingQueue(5)
                    speedList = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f)
                    speedIndex = 2
                }
            }
        }
    }
}
