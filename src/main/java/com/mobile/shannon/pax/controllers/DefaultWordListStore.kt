package com.mobile.shannon.pax.controllers

/**
 * The default lists ActionDispatcher's case 7 joins, primary then secondary, for works
 * ("BIZ_TYPE_WORK") and for everything else; no source fills them.
 */
object DefaultWordListStore {
    val workPrimaryList = ArrayList<String>()
    val workSecondaryList = ArrayList<String>()
    val defaultPrimaryList = ArrayList<String>()
    val defaultSecondaryList = ArrayList<String>()
}
