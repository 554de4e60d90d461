package com.mobile.shannon.pax.entity.event

/** The reading typeface changed; readers take it from ReadAppearanceConfig.fontType. */
class ReadFontTypeChangeEvent
