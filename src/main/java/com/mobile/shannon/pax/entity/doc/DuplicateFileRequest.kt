/*
 * The pax_id of the file to copy.
 */
package com.mobile.shannon.pax.entity.doc

import com.google.gson.annotations.SerializedName

data class DuplicateFileRequest(@SerializedName("pax_id") val paxId: Long)
