package com.mobile.shannon.pax.controllers

/** The signed-in user's state as the recite screens ask it: registered means logged in. */
object UserController {
    fun isUserRegistered(): Boolean = UserSession.isLoggedIn()
}
