package com.mobile.shannon.pax.entity.sys

/** Maximum and current volume of each audio stream, as AudioManager reports them. */
data class SystemVolumeInfo(
    val voiceCallVolumeMax: Int,
    val voiceCallVolumeCurrent: Int,
    val systemVolumeMax: Int,
    val systemVolumeCurrent: Int,
    val ringVolumeMax: Int,
    val ringVolumeCurrent: Int,
    val musicVolumeMax: Int,
    val musicVolumeCurrent: Int,
    val alarmVolumeMax: Int,
    val alarmVolumeCurrent: Int
)
