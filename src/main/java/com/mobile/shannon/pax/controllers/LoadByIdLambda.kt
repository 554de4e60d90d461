/*
 * Returns a suspend block that marks notice id as read; a null id is passed on unchanged.
 */
package com.mobile.shannon.pax.controllers

internal fun loadByIdLambda(id: Long?) = suspend {
    UserSession.api.markNoticeRead(id)
}
