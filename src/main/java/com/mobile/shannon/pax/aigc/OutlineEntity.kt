/*
 * One outline choice: its type, topic strings and selection flag, plus the view and topic adapter
 * bound to it.
 */
package com.mobile.shannon.pax.aigc

import android.view.View

data class OutlineEntity private constructor(
    val type: String?,
    val data: List<String?>?,
    var isSelected: Boolean,
    var view: View? = null,
    var adapter: OutlineTopicAdapter? = null
) {
    constructor(type: String?, isSelected: Boolean, data: List<String?>?) : this(type, data, isSelected)
}
