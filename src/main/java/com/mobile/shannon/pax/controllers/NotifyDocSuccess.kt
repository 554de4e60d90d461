/*
 * Passes the local doc to the optional success callback; a null callback does nothing.
 */
package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.PaxLocalDoc

fun notifyDocSuccess(localDoc:PaxLocalDoc, onSuccess: ((PaxLocalDoc) -> Unit)?){

    onSuccess?.invoke(localDoc)
}
