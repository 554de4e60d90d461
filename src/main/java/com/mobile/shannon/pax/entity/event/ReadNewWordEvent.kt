package com.mobile.shannon.pax.entity.event

/** A word of the text read was added to ("add") or taken from ("delete") the words to review. */
class ReadNewWordEvent(val word: String?, val sentence: String?, val action: String?)
