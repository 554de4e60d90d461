package com.mobile.shannon.pax.controllers.tts

import app.AppContextHolder
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.entity.resource.AliyunTokenData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import prefs.PreferenceHolder

/**
 * The refresh runs asynchronously on IO. Any non-success result is ignored, so token keeps its
 * previous value.
 */
fun refreshAliyunToken() {
    GlobalScope.launch(Dispatchers.IO) {
        when (val result = TtsManager.handleApiCall(false, ::getTtsService)) {
            is SuccessResult<*> -> {
                TtsManager.token = (result.data as AliyunTokenData).token
                // PreferenceHolder is pointed at pax_common before writing, the same file
                // TtsManager init reads the token from.
                if (PreferenceHolder.fileName != "pax_common") {
                    val sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_common", 0)
                    PreferenceHolder.sharedPreferences = sharedPreferences
                    PreferenceHolder.editor = sharedPreferences.edit()
                    PreferenceHolder.fileName = "pax_common"
                }
                SharedPrefsUtils.putPref("ALIYUN_NLS_ACCESS_TOKEN", (result.data as AliyunTokenData).token)
            }
            else -> {
            }
        }
    }
}
