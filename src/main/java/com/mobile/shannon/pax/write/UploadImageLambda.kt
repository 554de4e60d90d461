package com.mobile.shannon.pax.write

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A picked image handed to the page (controllers/CallbackTask's last case), as a coroutine block: ImageProcessCoroutine with type. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun UploadImageLambda(type: String?, activity: WritingWebActivity, path: String, callback: Function1<*, *>?, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { ImageProcessCoroutine(activity, type.orEmpty(), path) { (callback as ((String?) -> Any?)?)?.invoke(it) } }
