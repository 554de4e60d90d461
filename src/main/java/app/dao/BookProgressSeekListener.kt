package app.dao

import android.content.Context
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.read.BookSentence
import com.mobile.shannon.pax.read.bookread.BookReadBilingualCallback
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import kotlin.jvm.internal.Ref

/**
 * The bilingual reader's progress sheet: the merged BookProgressListener's seek form (moved out; its
 * other roles wait there). While the thumb moves, its indicator shows the words read up to that
 * sentence; when it is let go, the reader goes to the sentence and the sheet closes.
 */
class BookProgressSeekListener : OnSeekChangeListener {

    @JvmField
    var owner: Any? = null
    @JvmField
    var seekBar: Any? = null
    @JvmField
    var context: Any? = null
    @JvmField
    val callback: Any?
    @JvmField
    var dialogRef: Any? = null

    constructor(
        book: Book?,
        seekBar: IndicatorSeekBar?,
        context: Context?,
        callback: BookReadBilingualCallback?,
        dialogRef: Ref.ObjectRef<*>?
    ) {
        this.owner = book
        this.seekBar = seekBar
        this.context = context
        this.callback = callback
        this.dialogRef = dialogRef
    }

    override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) = Unit

    override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {

        val progress = (this.seekBar as IndicatorSeekBar).progress

        (callback as BookReadBilingualCallback).invoke(progress)

        // The callback has already received the progress, so it still runs when a null dialog
        // makes this throw.
        val dialog = (dialogRef as Ref.ObjectRef<*>).element
            ?: throw UninitializedPropertyAccessException("lateinit property mDialog has not been initialized")
        (dialog as BottomSheetDialog).dismiss()
    }

    override fun onSeeking(f: SeekParams?) {
        // A progress outside 0 to sentence count minus 1 leaves the indicator text unchanged.
        if (f != null && f.progress >= 0 && f.progress < (owner as Book).bookSentences().size) {
            val sb: String
            val seekBar = (this.seekBar as IndicatorSeekBar)
            val mp = (owner as Book)
            val textView = seekBar.getIndicator().contentView.findViewById<TextView>(R.id.isb_hint)
            // The first and last positions show exact 0% and 100% instead of a computed share.
            if (f.progress == 0) {
                sb = "0/" + mp.totalWordNum + (context as Context?)!!.getString(R.string.words) + "(0%)"
            } else if (f.progress == seekBar.getMax().toInt()) {
                sb =
                    mp.totalWordNum.toString() + "/" + mp.totalWordNum + (context as Context?)!!.getString(
                        R.string.words
                    ) + "(100%)"
            } else {
                // Words read are scaled by the sentence end position. For example, 1000 words, end
                // 250 and length 500 give 500 words and 50.0%.
                val readWordNum = (mp.totalWordNum.toFloat() * (mp.bookSentences()
                    .get(f.progress) as BookSentence).end / mp.length()).toInt()
                val totalWordNum = mp.totalWordNum
                sb = StringBuilder().append(readWordNum).append("/").append(
                    totalWordNum
                ).append((context as Context?)!!.getString(R.string.words)).append(" (")
                    .append(
                        java.lang.String.format(
                            "%.1f",
                            (java.lang.Float.valueOf((mp.bookSentences().get(f.progress) as BookSentence).end.toFloat() * 100 / mp.length()))
                        )
                    ).append(
                        "%)"
                    ).toString()
            }
            textView.text = sb
        }
    }
}
