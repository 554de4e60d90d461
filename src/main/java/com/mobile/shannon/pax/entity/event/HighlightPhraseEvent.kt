/*
 * Has no fields, so only its type carries any meaning.
 */
package com.mobile.shannon.pax.entity.event

class HighlightPhraseEvent
