package com.mobile.shannon.pax.discover.qa

import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.databinding.ActivityAskQuestionBinding
import kotlinx.coroutines.launch
import ui.extensions.bindTextWatcher

/**
 * Asks a question about a text: the question is saved as a read mark of type "question" on the
 * quoted passage (extras read_id, read_type, origin_content, title, start, end, position; the
 * three numbers are left out when absent). Submit is enabled once the user has typed.
 */
class AskQuestionActivity : PaxBaseActivity() {

    override val pageTitle = "提问页"

    private val questionBinding by lazy { ActivityAskQuestionBinding.inflate(layoutInflater) }

    val readId = lazy { intent.getStringExtra("read_id") }
    val readType = lazy { intent.getStringExtra("read_type") }
    val originContent = lazy { intent.getStringExtra("origin_content") }
    val readTitle = lazy { intent.getStringExtra("title") }
    val start = lazy { intent.getIntExtra("start", -1) }
    val end = lazy { intent.getIntExtra("end", -1) }
    val position = lazy { intent.getIntExtra("position", -1) }

    fun getBinding(): ActivityAskQuestionBinding = questionBinding

    override fun getViewBinding() = questionBinding

    override fun initView() {
        questionBinding.backView.setOnClickListener { finish() }
        questionBinding.originContentView.text = originContent.value
        questionBinding.submitView.isEnabled = false
        questionBinding.inputView.bindTextWatcher {
            afterTextChanged = { it?.let { text -> AskQuestionCallback(this@AskQuestionActivity, 0).invoke(text) } }
        }
        questionBinding.submitView.setOnClickListener {
            launch { submitQuestion(this@AskQuestionActivity, StringBuffer(questionBinding.inputView.text)) }
        }
    }
}
