package com.mobile.shannon.pax.chat.deepseek

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.mobile.shannon.pax.home.writer.search.TemplateItem
import com.mobile.shannon.pax.home.writer.search.WriterHomeSearchActivity

/**
 * The search key of a search box. Kind 6, the writer search (target: its screen): the results
 * follow the text already, so the key keeps the keyword in the history and closes the keyboard.
 */
class SearchEditorActionListener(private val kind: Int, private val target: Any) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (kind != 6 || actionId != EditorInfo.IME_ACTION_SEARCH) return false
        val activity = target as WriterHomeSearchActivity
        val keyword = v.text.toString()
        if (keyword.isNotBlank()) {
            TemplateItem.historyCache.add(keyword)
            activity.searchHistoryAdapter?.setNewData(TemplateItem.historyCache.getAll().toMutableList())
        }
        KeyboardUtils.hideSoftInput(v)
        return true
    }
}
