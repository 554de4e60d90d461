package com.mobile.shannon.pax.user.pitayaservice.papercheck

import com.mobile.shannon.base.utils.SharedPrefsUtils as ToastUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.pitayaservice.ResourceCheckInfo
import com.mobile.shannon.pax.entity.pitayaservice.SubmitDuplicateCheckingRequest
import com.mobile.shannon.pax.entity.pitayaservice.UploadDocumentWithResourceCheckResponse
import com.mobile.shannon.pax.entity.pitayaservice.UploadPaxDocPaperCheckRequest
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/*
 * The order page's requests (not in the sources; written from PaperCheckReleaseActivity's calls):
 * the products, the paper's upload (a document of My works or a Word file) that prices them for
 * it, and the check itself. An answer that fails closes the loading dialog and toasts.
 */

/** The paper check products (GET products/resource_check), before a paper is chosen. */
fun PaperCheckReleaseActivity.paperCheckTaskProductList(): Flow<List<ResourceCheckInfo>> = flow {
    emit(runCatching { UserSession.api.getProductResourceCheck("paper_check") }.getOrDefault(emptyList()))
}

/** Uploads the chosen Word file (word_upload_resource_check): the products come back for it. */
suspend fun PaperCheckReleaseActivity.uploadDocumentForResourceCheck() {
    val file = File(filePath ?: return)
    DialogHelper.showLoading(this)
    val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("application/octet-stream".toMediaType()))
    showUploaded(runCatching { UserSession.api.uploadWordWithResourceCheck(part, emptyMap()) })
}

/** Uploads the chosen document of My works (document_upload_resource_check) by its id and title. */
suspend fun PaperCheckReleaseActivity.docSelectedHandler() {
    val doc: PaxDoc = paxDoc ?: return
    showUploaded(runCatching {
        UserSession.api.uploadDocumentWithResourceCheck(UploadPaxDocPaperCheckRequest(doc.paxId, doc.metadata?.title().orEmpty()))
    })
}

private fun PaperCheckReleaseActivity.showUploaded(result: Result<UploadDocumentWithResourceCheckResponse>) {
    result.onSuccess { PaperCheckReleaseCallback(this, 7).invoke(it) }
        .onFailure { DialogHelper.dismissLoading(); ToastUtils.showToast(it.message ?: getString(R.string.network_error)) }
}

/**
 * Starts the check with the selected product, one with times left (or unlimited; a priced one is
 * paid first, PaperCheckReleaseClickListener's type 3): duplicate_checking/submit, then the reports.
 */
suspend fun PaperCheckReleaseActivity.startAlgorithmServiceByDoc() {
    val product = getSelectedProduct() ?: return DialogHelper.dismissLoading()
    val result = runCatching {
        UserSession.api.submitDuplicateChecking(SubmitDuplicateCheckingRequest(originalDocId.orEmpty(), product.specification_id))
    }
    result.onSuccess { PaperCheckReleaseCallback(this, 6).invoke(it) }.onFailure {
        DialogHelper.dismissLoading()
        ToastUtils.showToast(it.message ?: getString(R.string.network_error))
    }
}
