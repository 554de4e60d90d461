/*
 * Handles the writer home header clicks: type 0 opens the start-side drawer of the main activity,
 * and any other type opens the search screen.
 */
package com.mobile.shannon.pax.home.writer

import android.content.Intent
import android.view.Gravity
import android.view.View
import slidemenu.ActivityRouter
import com.mobile.pitaya.appdomestic.MainActivityDomestic
import com.mobile.shannon.pax.home.writer.search.WriterHomeSearchActivity

class WriterHomeClickListener(val fragment: WriterHomeFragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // Opens the side drawer of the hosting main activity
                (fragment.requireContext() as? ActivityRouter)?.let {
                    (it as MainActivityDomestic).binding.r.openDrawer(Gravity.START)
                }
            }
            else -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(fragment.requireContext(), WriterHomeSearchActivity::class.java))
            }
        }
    }
}
