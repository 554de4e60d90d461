package com.mobile.shannon.pax.entity.community

/** A help task's details, by its kind (kept as JSON in Asking.addition). */
data class AskingAddition(
    val author: String? = null,
    val isbn: String? = null,
    val eisbn: String? = null,
    val issn: String? = null,
    val publisher: String? = null,
    val magazineTitle: String? = null,
    val issueDate: String? = null,
    val url: String? = null,
    val remarks: String? = null
)
