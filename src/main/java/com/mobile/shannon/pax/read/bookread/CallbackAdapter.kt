/*
 * Adapts a one-argument callback to a raw result, with the mode choosing how the result is
 * converted.
 */
package com.mobile.shannon.pax.read.bookread

import com.mobile.shannon.pax.entity.study.ExamHelper
import com.mobile.shannon.pax.entity.study.ExamResourceHelper
import com.mobile.shannon.pax.util.dialog.DialogHelper
import java.net.URLEncoder

class CallbackAdapter(private val mode: Int, private val callback: Function1<Any?, Any?>) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                // In mode 0, a value that is not a string or not numeric becomes -1.
                callback(try { (value as String).toInt() } catch (_: Throwable) { -1 } )
                Unit
            }
            1 -> {
                value?.let {
                    if ((it as List<*>).isNotEmpty()) {
                        // A null first element is passed on as an empty string; a null or empty
                        // list calls nothing.
                        callback.invoke((it[0] as String?).orEmpty())
                    }
                }
                Unit
            }
            2 -> {
                val url = value as String
                DialogHelper.dismissLoading()
                // URLEncoder turns spaces into '+', so those are replaced with %20.
                callback.invoke(URLEncoder.encode(url, "UTF-8").replace("+", "%20"))
                Unit
            }

            3 -> {
                // Mode 3 and any other mode return the helper's result, while modes 0 to 2 return
                // Unit.
                ExamHelper.dispatchExamList(callback, value as List<*>)
            }

            else -> {
                ExamResourceHelper.dispatchResourceList(callback, value as List<*>)
            }
        }
    }
}
