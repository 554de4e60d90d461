package app.dao

import android.view.View
import com.mobile.shannon.pax.entity.file.common.Book
import com.warkiz.widget.Indicator

/** The indicator's content view, under the name the progress sheet's listener reads. */
val Indicator.l: View get() = contentView

/** The book's word count, under the getter name the progress sheet's listener calls. */
fun Book.getTotalWordNum(): Int = totalWordNum
