/*
 * Wraps the password in a SetPaxDocPasswordRequest and sends it to the document api.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.SetPaxDocPasswordRequest

suspend fun setDocPassword(password: String) =
    WorkDocManager.api.setPaxDocPassword(SetPaxDocPasswordRequest(password))
