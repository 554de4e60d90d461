package com.mobile.shannon.pax.entity.event

import com.mobile.shannon.pax.entity.doc.H5CallbackResponse

/**
 * Asks the writing page to save now; onComplete runs once the page has saved, and
 * onSavedCallback, when set, gets the page's answer (PageActionHandler's kind 26).
 */
class WritingManualSaveEvent(val onComplete: () -> Unit) {
    var onSavedCallback: ((H5CallbackResponse) -> Unit)? = null

    /** A save whose answer goes to onSaved (snackbar/a_2's case 23: PaxCallback's kind 26). */
    constructor(onSaved: (Any?) -> Unit) : this(onComplete = {}) {
        onSavedCallback = onSaved
    }
}
