/*
 * Deferred call that sends the words string to setCustomWord as a patch request.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.dictionary.PatchSetCustomWordRequest

fun PatchCustomWords(words: String) = suspend {
    WordRepository.wordService.setCustomWord(PatchSetCustomWordRequest(words))
}
