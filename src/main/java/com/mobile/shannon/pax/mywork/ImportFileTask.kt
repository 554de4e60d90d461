package com.mobile.shannon.pax.mywork

import api.ApiConfig
import api.StoreApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxRequestHelper
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Imports the file at path into My works: the server makes a document of it (store/fileToDoc).
 * Success is told with a toast, and the list reloads; a failure shows the request's error message.
 */
class ImportFileTask(val fragment: MyWorkFragment, val path: String) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = UserSession.handleApiCall(true) {
            ApiConfig.container.create(StoreApi::class.java)
                .createPaxDocFromFile(PaxRequestHelper.createFilePart("file", File(path)), emptyMap())
        }
        if (result is SuccessResult) {
            SharedPrefsUtils.showToast(fragment.getString(R.string.import_success))
            EventBus.getDefault().post(PaxFileChangedEvent("ACTION_FILE_ADD", "BIZ_TYPE_WORK"))
        }
    }
}
