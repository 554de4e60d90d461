package com.mobile.shannon.pax.entity.event

/** Posted when a word's mastered state is changed from a word card or a group's word list. */
class OnWordCardButtonClickEvent
