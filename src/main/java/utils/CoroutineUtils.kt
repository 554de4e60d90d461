package utils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.widget.TextView
import com.mobile.shannon.pax.util.LanguageUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Small helpers of the photo asking screens. */
object CoroutineUtils {
    /** Runs block in the scope (an activity of the app) on dispatcher. */
    fun launch(scope: CoroutineScope, dispatcher: CoroutineDispatcher = Dispatchers.Main, block: suspend CoroutineScope.() -> Unit) =
        scope.launch(dispatcher, block = block)

    /** The Chinese text in Chinese, else the English one. */
    fun selectByLanguage(zh: String, en: String) = if (LanguageUtils.isChinese()) zh else en

    /** Colours each given word where it stands in the view's text. */
    fun highlightWords(view: TextView, words: Array<String>) {
        val text = SpannableString(view.text)
        for (word in words) {
            val start = text.indexOf(word)
            if (start >= 0) text.setSpan(ForegroundColorSpan(Color.parseColor("#eb4b80")), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = text
    }

    /** The colour the context's theme gives attr. */
    fun getAttrColor(context: Context, attr: Int) = TypedValue().let {
        context.theme.resolveAttribute(attr, it, true)
        it.data
    }
}
