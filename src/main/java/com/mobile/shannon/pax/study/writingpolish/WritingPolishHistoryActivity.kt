/*
 * Lists the user's writing polishes, loading them page after page from fetchPage, and opens a
 * tapped one in WritingPolishActivity. page counts the pages already loaded. loadNextPage asks for
 * page + 1 and advances page only when the request succeeds, so a failed page is asked for again
 * on the next load-more. Tapping a row turns that polish's content into JSON and passes it, with
 * its timestamp, as intent extras.
 */
package com.mobile.shannon.pax.study.writingpolish

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AigcController
import com.mobile.shannon.pax.controllers.fetchPage
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * The user's polishes, newest first, a page of 10 at a time (fetchPage); a polish tapped opens
 * in the writing polish.
 */
class WritingPolishHistoryActivity : PaxBaseActivity() {
    override val pageTitle = "润色历史"

    val adapter = WritingPolishHistoryAdapter()
    /**
     * Zero until the first page arrives, so the first request asks for page 1.
     */
    private var page = 0

    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(R.layout.activity_writing_polish_history, null) }

    override fun initView() {
        findViewById<View>(R.id.mBackBtn).setOnClickListener { finish() }
        val list = findViewById<RecyclerView>(R.id.mHistoryList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // The position indexes adapter.data, which holds every loaded page in order.
        adapter.setOnItemClickListener { _, _, position -> openHistory(adapter, position) }
        // Scrolling to the list's end calls loadNextPage, which appends the next page to the same
        // adapter.
        adapter.setOnLoadMoreListener({ loadNextPage() }, list)
        loadNextPage()
    }

    private fun loadNextPage() {
        launch {
            val result = AigcController.executeRequest { fetchPage(page + 1) }
            if (result is SuccessResult) {
                page++
                adapter.addData(result.data.histories.orEmpty())
                adapter.loadMoreComplete()
                // Loading stops once the rows held reach the server's total. For example, with a
                // total of 23, the page that brings the count to 23 calls loadMoreEnd, which ends
                // load-more and hides its footer.
                if (adapter.data.size >= result.data.total) adapter.loadMoreEnd(true)
            } else {
                // A failed page still completes the load-more state, so the footer does not stay
                // in loading. Because page is unchanged, the same page is requested again.
                adapter.loadMoreComplete()
            }
        }
    }

    private fun openHistory(adapterParam: WritingPolishHistoryAdapter, position: Int) {
        // Content is sent as a JSON string, since intent extras accept only the types
        // listed below.
        val historyJson = Gson().toJson(adapterParam.data[position].content)
        val params = arrayOf<Pair<String, Any?>>(
            Pair("history_data", historyJson),
            Pair("timestamp", adapterParam.data[position].timestamp)
        )
        val clickActivity: Activity? = this
        if (clickActivity != null) {
            val intent = Intent(clickActivity, WritingPolishActivity::class.java)
            for (param in params) {
                val value = param.second
                // Null values are skipped rather than put as extras. Unsupported types
                // throw IllegalArgumentException.
                if (value != null) {
                    // Only these value types can be put into the intent
                    when (value) {
                        is String -> intent.putExtra(param.first, value)
                        is Int -> intent.putExtra(param.first, value)
                        is Long -> intent.putExtra(param.first, value)
                        is Float -> intent.putExtra(param.first, value)
                        is Double -> intent.putExtra(param.first, value)
                        is IntArray -> intent.putExtra(param.first, value)
                        is LongArray -> intent.putExtra(param.first, value)
                        is Serializable -> intent.putExtra(param.first, value)
                        else -> throw IllegalArgumentException("startActivity<reified T : Activity> error: params contains non-defined type, please use activity.startActivity.")
                    }
                }
            }
            clickActivity.startActivity(intent)
        }
    }
}
