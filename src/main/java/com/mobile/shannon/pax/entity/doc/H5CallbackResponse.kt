package com.mobile.shannon.pax.entity.doc

/**
 * The writing page's answer to a save asked from native code: code "0" saved; "1001" comes with
 * the source its dialog's button shows; any other code with the message to show.
 */
class H5CallbackResponse(private val code: String?, private val msg: String = "", private val source: String? = null) {
    fun getCode() = code
    fun getMsg() = msg
    fun getSource() = source
}
