package com.mobile.shannon.pax.discover

import android.content.Context
import android.view.ViewStub
import com.mobile.pitaya.appdomestic.ActionSwitch
import com.mobile.shannon.pax.entity.event.CloseHeadNotificationEvent
import com.mobile.shannon.pax.entity.sys.HeadNotificationResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.extensions.fadeOut
import ui.extensions.setVisibleIf

/**
 * Runs on the main thread because it animates the head view.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
fun DiscoverFragmentDelegate.onReceiveCloseHeadNotificationEvent(event: CloseHeadNotificationEvent)
{
    val id = headNotificationResponse?.id
    // The null check stops a missing response, whose id reads as null, from matching an event with
    // a null id.
    if (headNotificationResponse != null && id == event.id)
    {
        headView?.fadeOut()
    }
}

fun DiscoverFragmentDelegate.showHeadNotification(
    context: Context, headNotificationLayoutStub: ViewStub?, headNotification: HeadNotificationResponse
)
{
    val actionSwitch = ActionSwitch(this, headNotification, context)

    // Without a stub, nothing is shown and actionSwitch never runs.
    if (headNotificationLayoutStub != null)
    {
        try
        {
            val view = headNotificationLayoutStub.inflate()
            if (view != null)
            {
                // Set before showing, so a later close event can fade this view.
                headView = view
                actionSwitch()
                view.setVisibleIf(true)
            }
        }
        catch (e: Throwable)
        {
            // The stub may already have been inflated; reuse the existing head view
            actionSwitch()
            // headView stays null if no inflate ever succeeded. Then only actionSwitch runs.
            headView?.setVisibleIf(true)
        }
    }
}
