package app.util

import android.content.Context
import android.content.Intent
import com.mobile.shannon.pax.collection.MyCollectionActivity

object UserNavigator {

    /** Opens the folder screen on the folder with that pax id. */
    fun openFolder(context: Context, paxId: Long) {
        context.startActivity(Intent(context, MyCollectionActivity::class.java).putExtra("KEY_FOLDER_ID", paxId))
    }

    /**
     * Would open the page of user uid. The user page (user/userpage/UserActivity) is not in the
     * sources, so nothing opens yet.
     */
    fun openUserPage(context: Context?, uid: Long) {
    }

    /** The value of a digit character; throws NumberFormatException for anything else. */
    fun charCode(c: Char?): Int = Integer.parseInt(c.toString())
}
