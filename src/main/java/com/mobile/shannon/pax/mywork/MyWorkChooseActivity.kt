package com.mobile.shannon.pax.mywork

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.PaxDocSelectedEvent
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import org.greenrobot.eventbus.EventBus as EventDispatcher

/**
 * Choose one of My works (the paper check release screen starts it): the list of MyWorkActivity;
 * the document picked goes back to the screen that asked as PaxDocSelectedEvent, and this one
 * closes.
 */
class MyWorkChooseActivity : MyWorkActivity() {

    override val titleRes = R.string.choose_work

    override fun onWorkPicked(doc: PaxDoc) {
        val it = doc
        // The event is posted before finish, so subscribers get the chosen document while
        // the activity is still alive.
        EventDispatcher.getDefault().post(PaxDocSelectedEvent(it))
        finish()
    }
}
