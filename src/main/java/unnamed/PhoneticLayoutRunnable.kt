package unnamed

import android.view.View
import android.widget.LinearLayout

/**
 * Once laid out, a page's two phonetics (British first) stay side by side in their row when both fit
 * its width, else they stand one above the other. kind: 0 the page with the meanings, 1 without.
 */
class PhoneticLayoutRunnable(val kind: Int, val first: View, val second: View, val row: LinearLayout) : Runnable {
    override fun run() {
        if (first.width + second.width > row.width) row.orientation = LinearLayout.VERTICAL
    }
}
