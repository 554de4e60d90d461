package com.mobile.shannon.pax.entity.event

/** Asks the work preview (MyWorkPreviewActivity) to show its picker. */
class ShowChooseFontFragmentEvent
