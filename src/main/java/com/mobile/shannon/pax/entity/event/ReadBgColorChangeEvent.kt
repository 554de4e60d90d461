package com.mobile.shannon.pax.entity.event

/** The reading background colour changed; readers take it from ReadAppearanceConfig.backgroundColor. */
class ReadBgColorChangeEvent
