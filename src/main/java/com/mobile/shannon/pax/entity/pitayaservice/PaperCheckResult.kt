package com.mobile.shannon.pax.entity.pitayaservice

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One paper check report: the paper's title, the product that checked it, its state (status
 * "CHECKING", "SUCCESS", "FAILED" or "TIMEOUT") and, once done, the repetition rate and the
 * report's links (a list of files, a zip, or the older separate links).
 */
class PaperCheckResult(
    val id: Int = 0,
    val original_doc_id: String? = null,
    var type: String? = null,
    val title: String? = null,
    val product_name: String? = null,
    val status: String? = null,
    val repetitive_rate: String? = null,
    val files_download_url: List<String>? = null,
    val online_reports_url: List<String>? = null,
    val zip_download_url: String? = null,
    val dup_check_article_url: String? = null,
    val dup_check_para_url: String? = null,
    val word_report_url: String? = null
) : MultiItemEntity {
    /** When the check was made, in seconds. */
    val create_time_unix: Long = 0

    /** The product that checked the paper. */
    val specification_id: Int = 0

    /** The row of the reports list: 0 a finished report, 1 one still checking, 2 a failed one. */
    override fun getItemType(): Int = when (status) {
        "SUCCESS" -> 0
        "FAILED", "TIMEOUT" -> 2
        else -> 1
    }
}
