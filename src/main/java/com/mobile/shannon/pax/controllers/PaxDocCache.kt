package com.mobile.shannon.pax.controllers

import com.mobile.shannon.pax.entity.doc.PaxLocalDoc
import java.util.concurrent.CopyOnWriteArrayList

/** The local documents fetched from the server in this run (controllers/CallbackTask's case 1 keeps them). */
object PaxDocCache {
    val docList = CopyOnWriteArrayList<PaxLocalDoc>()
}
