/*
 * Holds a word and its sentence, and either one may be null.
 */
package com.mobile.shannon.pax.entity.event

data class ReadAddNewWordEvent(val word: String?, val sentence: String?)
