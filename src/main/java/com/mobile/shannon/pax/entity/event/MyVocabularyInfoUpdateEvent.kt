package com.mobile.shannon.pax.entity.event

/**
 * Posted after the user's vocabulary was loaded again from the server.
 */
class MyVocabularyInfoUpdateEvent
