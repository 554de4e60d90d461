package com.mobile.shannon.pax.controllers

/** The signed-in user's session by the name the merged dispatchers import: UserSession. */
typealias UserController = UserSession
