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

    private val binding by lazy { ActivityAskQuestionBinding.inflate(layoutInflater) }

    val readId = lazy { intent.getStringExtra("read_id") }
    val readType = lazy { intent.getStringExtra("read_type") }
    val originContent = lazy { intent.getStringExtra("origin_content") }
    val readTitle = lazy { intent.getStringExtra("title") }
    val start = lazy { intent.getIntExtra("start", -1) }
    val end = lazy { intent.getIntExtra("end", -1) }
    val position = lazy { intent.getIntExtra("position", -1) }

    fun getBinding(): ActivityAskQuestionBinding = binding

    override fun getViewBinding() = binding

    override fun initView() {
        binding.backView.setOnClickListener { finish() }
        binding.originContentView.text = originContent.value
        binding.submitView.isEnabled = false
        binding.inputView.bindTextWatcher {
            afterTextChanged = { it?.let { text -> AskQuestionCallback(this@AskQuestionActivity, 0).invoke(text) } }
        }
        binding.submitView.setOnClickListener {
            launch { submitQuestion(this@AskQuestionActivity, StringBuffer(binding.inputView.text)) }
        }
    }
}
