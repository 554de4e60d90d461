package viewutil

import android.view.View

/** View helpers under the name the merged click dispatcher calls: shows or hides a view. */
object ViewUtils {
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
