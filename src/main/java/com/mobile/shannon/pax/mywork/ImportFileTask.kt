package com.mobile.shannon.pax.mywork

import api.ApiConfig
import api.StoreApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import com.mobile.shannon.pax.controllers.UserSession
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * Imports the file at path into My works: the server makes a document of it (store/fileToDoc).
 * Success is told with a toast; a failure shows the request's error message.
 */
class ImportFileTask(val fragment: MyWorkFragment, val path: String) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = UserSession.handleApiCall(true) {
            ApiConfig.container.create(StoreApi::class.java)
                .createPaxDocFromFile(PaxRequestHelper.createFilePart("file", File(path)), null)
        }
        if (result is SuccessResult) {
            SharedPrefsUtils.showToast(fragment.getString(R.string.import_success))
        }
    }
}
