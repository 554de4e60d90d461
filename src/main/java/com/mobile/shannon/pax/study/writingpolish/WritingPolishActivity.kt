/*
 * Lets the user type an essay, sends it to AigcController for polishing, and shows the returned
 * text, its list of changes, and the daily and remaining polish counts. initView wires the back,
 * history and polish buttons. When the screen is opened with a history_data extra, initView
 * decodes that JSON into a WritingPolishResponse and shows it at once. Two coroutines fetch the
 * daily total and the count left, and refreshTimes runs again after each successful polish to
 * update the count left.
 */
package com.mobile.shannon.pax.study.writingpolish

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AigcController
import com.mobile.shannon.pax.entity.algo.WritingPolishLeftTimesResponse
import com.mobile.shannon.pax.entity.algo.WritingPolishResponse
import kotlinx.coroutines.launch

/**
 * The writing polish (Discover's "writing_polish" entry): the essay typed is polished by the
 * server, and the polished text and its changes shown, with the polishes a day and those left
 * today. Opened from its history ("history_data": a polish as JSON) it shows that polish.
 */
class WritingPolishActivity : PaxBaseActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override val pageTitle = "作文润色"

    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(R.layout.activity_writing_polish, null) }

    override fun initView() {
        findViewById<View>(R.id.mBackBtn).setOnClickListener { finish() }
        findViewById<View>(R.id.mHistoryBtn).setOnClickListener {
            startActivity(Intent(this, WritingPolishHistoryActivity::class.java))
        }
        findViewById<View>(R.id.mPolishBtn).setOnClickListener { polish() }
        intent.getStringExtra("history_data")?.let { show(Gson().fromJson(it, WritingPolishResponse::class.java)) }
        launch {
            AigcController.getQuota {
                findViewById<TextView>(R.id.mHintTv).text = getString(R.string.writing_polish_daily, (it as WritingPolishLeftTimesResponse).totalTimes)
            }
        }
        refreshTimes()
    }

    private fun refreshTimes() {
        launch {
            AigcController.loadRemainingQuota {
                findViewById<TextView>(R.id.mTimesTv).text = getString(R.string.writing_polish_left, (it as WritingPolishLeftTimesResponse).leftTimes)
            }
        }
    }

    private fun polish() {
        val content = findViewById<EditText>(R.id.mContentEt).text.toString()
        // A blank or whitespace-only essay is not sent; a toast is the only response.
        if (content.isBlank()) {
            SharedPrefsUtils.showToast(getString(R.string.writing_polish_empty))
            return
        }
        val button = findViewById<View>(R.id.mPolishBtn)
        // The button is disabled while the request runs and re-enabled after it returns, whichever
        // callback ran.
        button.isEnabled = false
        launch {
            AigcController.submitWritingPolish(content, {
                show(it as WritingPolishResponse)
                refreshTimes()
            }, {
                // If the error callback's value is a string, it is shown in the result area; a
                // null falls back to the generic failure text.
                findViewById<TextView>(R.id.mResultTv).text = it as String? ?: getString(R.string.writing_polish_failed)
            })
            button.isEnabled = true
        }
    }

    private fun show(polish: WritingPolishResponse) {
        findViewById<EditText>(R.id.mContentEt).setText(polish.content)
        findViewById<TextView>(R.id.mResultTv).text = polish.result
        // Each change goes on its own line, and a null list shows nothing.
        findViewById<TextView>(R.id.mChangesTv).text = polish.changes.orEmpty().joinToString("\n")
    }
}
