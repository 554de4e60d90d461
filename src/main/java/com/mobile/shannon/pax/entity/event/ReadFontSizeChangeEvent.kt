package com.mobile.shannon.pax.entity.event

/** The reading font size changed; readers take the new size from ReadAppearanceConfig.fontSize. */
class ReadFontSizeChangeEvent
