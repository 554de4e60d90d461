package com.mobile.shannon.pax.dictionary

import androidx.appcompat.app.AlertDialog
import api.ApiConfig
import api.DictionaryApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.controllers.UserSession
import kotlinx.coroutines.launch

/** Opens the dictionary from a screen. */
object DictionaryNavigator {

    /**
     * Looks the word up (dict/youdao/v2, not added to the word book) and shows its explanations
     * in a dialog; a failed lookup shows the request's error toast.
     */
    fun lookUpWord(activity: PaxBaseActivity, word: String) {
        activity.launch {
            val result = UserSession.handleApiCall(true) {
                ApiConfig.container.create(DictionaryApi::class.java).getYoudaoTranslation(word, true)
            }
            if (result is SuccessResult) {
                AlertDialog.Builder(activity)
                    .setTitle(word)
                    .setMessage(result.data.youdao?.explain())
                    .setPositiveButton(android.R.string.ok, null)
                    .show()
            }
        }
    }
}
