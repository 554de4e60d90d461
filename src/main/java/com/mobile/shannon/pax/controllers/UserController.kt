package com.mobile.shannon.pax.controllers

/** The signed-in user's controller (UserSession), under the name DialogAction imports. */
typealias UserController = UserSession
