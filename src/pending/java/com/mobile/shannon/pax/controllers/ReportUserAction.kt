package com.mobile.shannon.pax.controllers

/**
 * id is sent as tp and action as actName.
 */
fun ReportUserAction(id: Int, action: String) = suspend {
    UserController.getPaxApi2().reportActive(tp = id, actName = action)
}
