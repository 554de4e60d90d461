/*
 * Returns a suspend block that fetches the customized folder covers for the WORK folder type,
 * sending its id as text.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.PaxFolderType

internal fun loadWorkFolderLambda() = suspend {
    FontController.getResourceApi().getFolderCovers("customized", PaxFolderType.WORK.id.toString())
}
