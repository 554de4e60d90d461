package com.mobile.shannon.pax.entity.event

import droidninja.filepicker.models.PhotoDirectory

/**
 * 相册被选中事件
 */
data class PhotoFolderChooseEvent(val dir: PhotoDirectory)
