package com.mobile.shannon.pax.user.my

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityMyThoughtBinding
import com.mobile.shannon.pax.user.userpage.UserThoughtsAdapter
import kotlinx.coroutines.launch

/**
 * The signed-in user's thoughts in every text (readmark/queryMarkList, filter "my"), 10 a page,
 * searched by their words; a tap opens a thought, a long press its menu. Pull to refresh starts
 * again from the first page.
 */
class MyThoughtActivity : PaxBaseActivity() {

    override val pageTitle = "我的想法页"

    val binding by lazy { ActivityMyThoughtBinding.inflate(layoutInflater) }

    /** The page to load next. */
    var page = 0
    var searchText = ""
    var adapter: UserThoughtsAdapter? = null
    val emptyView = lazy { binding.root.findViewById<View>(R.id.mEmptyTv) }

    override fun getViewBinding() = binding

    override fun initView() {
        binding.backBtn.setOnClickListener { finish() }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        val searchCallback = ThoughtListCallback(this, 0)
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) = searchCallback(s)
        })
        binding.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) reload()
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        binding.refreshLayout.setOnRefreshListener { reload() }
        reload()
    }

    /** Shows the first page again (of the search text). */
    fun reload() {
        page = 0
        adapter = null
        launch { loadThoughtsCoroutine(this@MyThoughtActivity) }
    }
}
