/*
 * Starts the paper check release screen from any context through an explicit intent.
 */
package papercheck

import android.content.Context
import android.content.Intent
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReleaseActivity

/** The paper (plagiarism) check's entry. */
object TemplateInfoFactory {
    /**
     * The intent carries no extras, so the screen opens with its own defaults.
     */
    fun openPaperCheck(context: Context) {
        context.startActivity(Intent(context, PaperCheckReleaseActivity::class.java))
    }
}
