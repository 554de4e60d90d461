/*
 * Returns a suspend block that builds a WritingApi and deletes the generate history for type.
 */
package com.mobile.shannon.pax.controllers

internal fun fetchByTypeLambda(type: String) = suspend {
    api.ApiConfig.container.create(api.WritingApi::class.java).deleteGenerateHistory(type)
}
