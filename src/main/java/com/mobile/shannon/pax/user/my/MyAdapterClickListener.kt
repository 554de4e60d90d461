package com.mobile.shannon.pax.user.my

import android.view.View
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.appfunc.AppUtils

/**
 * The taps of the "my" page's rows by code: 0 empty bookshelf, 1 saved, 2 import, 3 PDF, 4 text,
 * 5 image, 6 link, 7 avatar, 8 name, 9 personal page, 10 Pitaya power, 11 bookshelf, 12 membership,
 * 13 word book.
 */
class MyAdapterClickListener(val adapter: MyAdapter, val code: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (code) {
            0 -> MyAdapter.openBooks(adapter)
            1, 2 -> MyAdapter.openCollectionPage(adapter)
            3 -> MyAdapter.importPdf(adapter)
            4 -> MyAdapter.importText(adapter)
            5 -> AppUtils.openFilePicker(v.context as? PaxBaseActivity, arrayOf("image/*"), 98)
            6 -> MyAdapter.importFromUrl(adapter)
            7, 9 -> MyAdapter.openUserPage(adapter)
            8 -> MyAdapter.openPersonalInfo(adapter)
            10 -> MyAdapter.openDailyTask(adapter)
            11 -> MyAdapter.openBookshelfCollection(adapter)
            12 -> MyAdapter.openMyPage(adapter)
            13 -> MyAdapter.openWordBook(adapter)
        }
    }
}
