/*
 * Wires three buttons, each posting a new, empty event on the default EventBus. Whichever
 * subscriber handles those events shows the matching picker, so this fragment holds no state and
 * never touches the pickers.
 */
package com.app.core.main.preview

import android.view.View
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.ShowChooseFontFragmentEvent
import com.mobile.shannon.pax.entity.event.ShowChooseTemplateFragmentEvent
import com.mobile.shannon.pax.entity.event.ShowChooseWorkBgFragmentEvent
import org.greenrobot.eventbus.EventBus

/** The work preview's options: background, template and font; each asks the activity for its picker. */
class WorkPreviewFragment : PaxBaseFragment() {

    override fun getLayoutId() = R.layout.fragment_work_preview

    override fun initData() {
    }

    override fun initView() {
        // Without a view the method returns early, and no button is wired.
        val root = view ?: return
        root.findViewById<View>(R.id.mChooseBgBtn).setOnClickListener { EventBus.getDefault().post(ShowChooseWorkBgFragmentEvent()) }
        root.findViewById<View>(R.id.mChooseTemplateBtn).setOnClickListener { EventBus.getDefault().post(ShowChooseTemplateFragmentEvent()) }
        root.findViewById<View>(R.id.mChooseFontBtn).setOnClickListener { EventBus.getDefault().post(ShowChooseFontFragmentEvent()) }
    }
}
