/*
 * Wraps WorkDocManager.importFile so that success and failure come back through one callback, with
 * null meaning the import failed.
 */
package com.mobile.shannon.pax.write

import com.mobile.shannon.pax.controllers.WorkDocManager
import java.io.File

suspend fun readFile(filePath: String, onSuccess: (String?) -> Unit) {
  WorkDocManager.importFile(File(filePath), {
    onSuccess(it)
  }, {
    onSuccess(null)
  })
}
