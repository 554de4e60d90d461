/*
 * Suspends one second, then hands the message to WebNavigator.openLink with the context.
 */
package com.mobile.pitaya.appdomestic

import android.content.Context
import kotlinx.coroutines.delay
import app.tasks.WebNavigator

suspend fun delayedMessageSuspend(context: Context, message: String) {
    delay(1000)
    WebNavigator.openLink(context, message)
}
