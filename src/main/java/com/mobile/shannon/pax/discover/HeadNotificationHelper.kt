package com.mobile.shannon.pax.discover

import android.content.Context
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import app.dispatch.ClickHandler
import com.google.android.material.snackbar.a_2
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.CloseHeadNotificationEvent
import com.mobile.shannon.pax.entity.sys.HeadNotificationResponse
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.extensions.fadeOut
import ui.extensions.setGoneIf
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
    val actionSwitch = { bindHeadNotification(context, headNotification) }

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

/**
 * Fills the head view with [response]: a tap opens its link and closes it, its button (hidden
 * without a text) does the same, the close icon fades it and tells the server. Null without a view.
 */
private fun DiscoverFragmentDelegate.bindHeadNotification(context: Context, response: HeadNotificationResponse): View? {
    val view = headView ?: return null
    view.setOnClickListener(HeadNotificationClickListener(context, response, view))
    view.findViewById<TextView>(R.id.mHeadNotificationTv)?.text = response.text
    view.findViewById<TextView>(R.id.mHeadNotificationBtn)?.let { buttonView ->
        buttonView.setGoneIf(response.button.isNullOrBlank())
        buttonView.text = response.button
        buttonView.setOnClickListener(ClickHandler(this))
    }
    view.findViewById<View>(R.id.mHeadNotificationCloseIv)?.setOnClickListener(a_2(this, context))
    return view
}
