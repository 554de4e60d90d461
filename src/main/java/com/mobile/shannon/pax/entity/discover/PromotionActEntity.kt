/*
 * Holds two promotion slots, where slot A drives the left side and slot B the right. Each slot
 * shows only while its server flag is on and the user has not closed it.
 */
package com.mobile.shannon.pax.entity.discover

data class PromotionActEntity(
    val isShowA: Boolean = false,
    val titleA: String? = null,
    val jumpUrlA: String? = null,
    val imageUrlA: String? = null,

    val isShowB: Boolean = false,
    val jumpUrlB: String? = null,
    val imageUrlB: String? = null,
    val titleB: String? = null,

    var userCloseLeftAct: Boolean = false,
    var userCloseRightAct: Boolean = false
) {
    fun shouldShowLeft() = isShowA && !userCloseLeftAct
    fun shouldShowRight() = isShowB && !userCloseRightAct
}
