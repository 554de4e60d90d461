package app.util

import android.content.Context

object UserNavigator {

    /**
     * Would open the page of user uid. The user page (user/userpage/UserActivity) is not in the
     * sources, so nothing opens yet.
     */
    fun openUserPage(context: Context?, uid: Long) {
    }

    /** The value of a digit character; throws NumberFormatException for anything else. */
    fun charCode(c: Char?): Int = Integer.parseInt(c.toString())
}
