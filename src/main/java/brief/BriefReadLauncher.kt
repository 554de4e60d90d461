package brief

import android.content.Context
import android.content.Intent
import com.mobile.shannon.pax.read.briefread.BriefReadFlowActivity

/**
 * Opens the brief reading flow (read/briefread/BriefReadFlowActivity) at one item: a brief by id, or
 * a good-reads quote, whose content and author go along so that the flow can show it without a
 * request. The extras are the flow's fields of the same names (BriefFlowLoadCoroutine reads them):
 * the quote's content is its title; colorPosition is the card colour the flow starts at.
 */
object BriefReadLauncher {
    fun launch(context: Context, id: String?, type: String, content: String?, author: String?, colorPosition: Int) {
        val intent = Intent(context, BriefReadFlowActivity::class.java)
        intent.putExtra("bookId", id)
        intent.putExtra("fileType", type)
        intent.putExtra("title", content)
        intent.putExtra("author", author)
        intent.putExtra("initialPage", colorPosition)
        context.startActivity(intent)
    }
}
