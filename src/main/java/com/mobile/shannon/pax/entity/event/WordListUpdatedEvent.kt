package com.mobile.shannon.pax.entity.event

/** Posted when the user's word book changed; the word book page reloads its lists. */
class WordListUpdatedEvent
