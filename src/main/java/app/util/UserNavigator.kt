package app.util

import android.content.Context
import android.content.Intent
import com.mobile.shannon.pax.collection.MyCollectionActivity
import com.mobile.shannon.pax.user.userpage.UserActivity

object UserNavigator {

    /** Opens the folder screen on the folder with that pax id. */
    fun openFolder(context: Context, paxId: Long) {
        context.startActivity(Intent(context, MyCollectionActivity::class.java).putExtra("KEY_FOLDER_ID", paxId))
    }

    /** Opens the page of user uid (no context: nothing opens). */
    fun openUserPage(context: Context?, uid: Long) {
        context?.let { UserActivity.launch(it, uid) }
    }

    /** The value of a digit character; throws NumberFormatException for anything else. */
    fun charCode(c: Char?): Int = Integer.parseInt(c.toString())
}
