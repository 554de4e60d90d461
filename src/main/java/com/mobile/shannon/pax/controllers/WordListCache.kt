package com.mobile.shannon.pax.controllers

/** The word books known to the app, with their list infos: PaxDatabaseHolder. */
typealias WordListCache = PaxDatabaseHolder
