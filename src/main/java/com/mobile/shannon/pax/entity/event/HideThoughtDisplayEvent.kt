package com.mobile.shannon.pax.entity.event

/** Thoughts were shown or hidden on the read pages (ReadAppearanceConfig.hideThought). */
class HideThoughtDisplayEvent
