package com.mobile.shannon.pax.entity.event

import droidninja.filepicker.models.Media

/**
 * 相片选择状态改变事件
 */
data class PhotoChooseEvent(val isSelected: Boolean, val media: Media)
