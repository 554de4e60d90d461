package share

import android.view.View
import android.widget.ProgressBar
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.util.dialog.StringCallback
import kotlin.jvm.internal.Ref
import result.ResultPayload

/**
 * One record: its type ("NP" normal, "EX" for a failed build), time, payload, sequence number and
 * the callback it reports to. Built with kind 15 it is instead the progress callback of
 * DialogHelper.showLoadingProgress: each submitted text is the new progress (a number) of the
 * dialog's bar.
 */
class ShareContentBuilder(
    val type: String,
    val time: Long,
    val payload: ResultPayload?,
    val sequence: Short,
    val callback: ReadMarkNavigator?
) : StringCallback {
    private var progressBar: Ref.ObjectRef<View>? = null

    constructor(kind: Int, progressBar: Ref.ObjectRef<View>) : this("", 0L, null, 0, null) {
        this.progressBar = progressBar
    }

    override fun onInputSubmitted(text: String) {
        (progressBar!!.element as ProgressBar).progress = text.toInt()
    }

    companion object {
        @JvmStatic
        fun create(type: String, time: Long, payload: ResultPayload, sequence: Short, callback: ReadMarkNavigator) =
            ShareContentBuilder(type, time, payload, sequence, callback)
    }
}
