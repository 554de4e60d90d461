/*
 * Empty marker class; @Keep stops code shrinking from removing or renaming it.
 */
package com.mobile.shannon.pax.entity.event

import androidx.annotation.Keep

@Keep
class WordGroupMarkCompletedEvent
