package com.mobile.shannon.pax.user.pitayaservice.papercheck

import android.content.Intent
import com.mobile.shannon.base.utils.SharedPrefsUtils as ToastUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.pay.HuaweiOrderRequest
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
    DialogHelper.dismissLoading()
    result.onSuccess { updateUiWithUploadResponse(it) }
        .onFailure { ToastUtils.showToast(it.message ?: getString(R.string.network_error)) }
}

/**
 * Starts the check with the selected product: one with times left (or unlimited) checks at once
 * (duplicate_checking/submit) and opens the reports; any other is paid first, through the
 * payment of the app (the order is the "algorithm_service" of the paper).
 */
suspend fun PaperCheckReleaseActivity.startAlgorithmServiceByDoc() {
    val product = getSelectedProduct() ?: return DialogHelper.dismissLoading()
    if (product.is_unlimited_times || product.times_usable > 0) {
        val result = runCatching {
            UserSession.api.submitDuplicateChecking(SubmitDuplicateCheckingRequest(originalDocId.orEmpty(), product.specification_id))
        }
        DialogHelper.dismissLoading()
        result.onSuccess {
            ToastUtils.showToast(getString(R.string.submit_success))
            startActivity(Intent(this, PaperCheckResultsActivity::class.java))
            finish()
        }.onFailure { ToastUtils.showToast(it.message ?: getString(R.string.network_error)) }
        return
    }
    PaxApplication.sApplication.purchaseOrder(
        this, null, product.price_single_calculate,
        HuaweiOrderRequest("${product.specification_id}", "algorithm_service", document_title = originalDocId, productName = product.name)
    )
}
