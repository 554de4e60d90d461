package com.mobile.shannon.pax.entity.event

/** Asks the writing page to save now; onComplete runs once the page has saved. */
class WritingManualSaveEvent(val onComplete: () -> Unit)
