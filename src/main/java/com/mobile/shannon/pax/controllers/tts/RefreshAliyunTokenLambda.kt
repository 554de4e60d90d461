/*
 * Fetches a new speech token in the background and, on success, stores it in TtsManager.token for
 * immediate use and in the pax_common preferences, where TtsManager's init reads it on a later
 * launch. Any other result is ignored, so the old token stays in place.
 */
package com.mobile.shannon.pax.controllers.tts

import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.entity.resource.AliyunTokenData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import prefs.PrefsHolder

fun refreshAliyunToken() {
    // Runs on the IO dispatcher and returns at once, so a caller such as speak never waits for the
    // token.
    GlobalScope.launch(Dispatchers.IO) {
        when (val result = TtsManager.handleApiCall(false, ::getTtsService)) {
            is SuccessResult<*> -> {
                TtsManager.token = (result.data as AliyunTokenData).token
                // PrefsHolder is pointed at pax_common before writing, the same file
                // TtsManager init reads the token from.
                if (PrefsHolder.spName != "pax_common") {
                    val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_common", 0)
                    PrefsHolder.sharedPreferences = sharedPreferences
                    PrefsHolder.editor = sharedPreferences.edit()
                    PrefsHolder.spName = "pax_common"
                }
                SharedPrefsUtils.putPref("ALIYUN_NLS_ACCESS_TOKEN", (result.data as AliyunTokenData).token)
            }
            else -> {
            }
        }
    }
}
