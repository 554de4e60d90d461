package com.mobile.shannon.pax.read.newsread

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.saveReadResponseLambda
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.CreateReadMarkResponse
import com.mobile.shannon.pax.entity.read.ReadResponse
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * What the article reader's jobs get back, by kind: 3 a comment posted on the text, 4 the copy of
 * the text kept on the device, 5 a bookmark made, 6 the text from the server.
 */
internal class NewsReadCallback(private val activity: NewsReadActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        when (kind) {
            3 -> SharedPrefsUtils.showToast(activity.getString(R.string.add_success))
            // The kept copy shows only until the server's text has come.
            4 -> if (activity.paragraphs.isEmpty()) activity.showRead(result as ReadResponse)
            5 -> {
                SharedPrefsUtils.showToast(activity.getString(R.string.add_success))
                EventBus.getDefault().post(ReadMarkListUpdateEvent("create", "bookmark", (result as CreateReadMarkResponse).markId))
            }
            else -> {
                val read = result as ReadResponse
                activity.showRead(read)
                activity.launch { saveReadResponseLambda(read) }
            }
        }
    }
}
