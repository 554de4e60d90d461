/*
 * Handles a pick from the list-type dialog. It shows the chosen label in the activity's
 * mListTypeTv, which it reaches through the click listener.
 */
package com.mobile.shannon.pax.discover.subscribe

import app.common.framework.base.util.Analytics
import kotlinx.android.synthetic.main.activity_subscribe.*

class ListTypeSelectedListener(val clickListener: ListTypeClickListener) : (String) -> Unit {

    override fun invoke(it: String) {
        val activity = clickListener.activity
        activity.mListTypeTv.text = it
        // Each of the five labels that ListTypeClickListener builds logs its own analytics event;
        // any other label changes the text and logs nothing.
        when (it) {
            "类型:0" -> Analytics.logEvent("选择了0")
            "类型:1" -> Analytics.logEvent("选择了1")
            "类型:2" -> Analytics.logEvent("选择了2")
            "类型:3" -> Analytics.logEvent("选择了3")
            "类型:4" -> Analytics.logEvent("选择了4")
        }
    }
}
