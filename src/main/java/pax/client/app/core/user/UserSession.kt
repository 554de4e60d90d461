package pax.client.app.core.user

/** The signed-in user, as the built session keeps it. */
object UserSession {
    val userInfo get() = com.mobile.shannon.pax.controllers.UserSession.currentUser
}
