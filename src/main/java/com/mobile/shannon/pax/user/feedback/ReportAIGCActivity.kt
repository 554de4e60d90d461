/*
 * Builds the report screen: initView wires the back button, one watcher per input and the send
 * button. send checks the three inputs, then joins their trimmed text with the optional extra
 * info. It submits the result through UserSession.handleApiCall and leaves the screen only when
 * the result is a SuccessResult.
 */
package com.mobile.shannon.pax.user.feedback

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.bumptech.glide.e
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.submitFeedback
import com.mobile.shannon.pax.databinding.ActivityReportAigcBinding
import kotlinx.coroutines.launch
import ui.extensions.setGoneIf

/**
 * Reports AI-generated content (extra extra_info, what was generated): the reporter's name and
 * phone and what is wrong, all three required (a blank one is marked until typed in), go out as a
 * feedback thread (feedback/support), and the screen closes. ReportInputWatcher follows the inputs.
 */
class ReportAIGCActivity : PaxBaseActivity() {

    /**
     * Both lazies come from ReportAigcBindingProvider, chosen by its second argument (0 the
     * binding, 1 the extra info); they hold Any? and are cast where read.
     */
    private val bindingLazy: Lazy<Any?> = lazy(ReportAigcBindingProvider(this, 0))
    val binding get() = bindingLazy.value as ActivityReportAigcBinding
    private val extraInfo: Lazy<Any?> = lazy(ReportAigcBindingProvider(this, 1))

    override val pageTitle = "AIGC内容举报页"

    override fun getViewBinding() = binding

    override fun initView() {
        findViewById<View>(R.id.mBackBtn).setOnClickListener { finish() }
        // Each input gets its own watcher tagged with a mode from 0 to 2, and ReportInputWatcher
        // receives that mode and the text after every edit.
        watch(binding.b, 0)
        watch(binding.g, 1)
        watch(binding.j, 2)
        findViewById<View>(R.id.mSendBtn).setOnClickListener { send() }
    }

    private fun watch(input: EditText, mode: Int) = input.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // A new ReportInputWatcher is built on each edit, so it keeps no state between keystrokes.
        override fun afterTextChanged(s: Editable) = ReportInputWatcher(this@ReportAIGCActivity, mode).invoke(s)
    })

    private fun send() {
        // Each blank input is marked, with its "required" hint.
        val inputs = listOf(binding.g to binding.h, binding.j to binding.k, binding.b to binding.d)
        // Every blank input is marked before returning, so all missing fields show at once and not
        // only the first; isBlank also treats whitespace-only text as blank.
        inputs.filter { it.first.text.isBlank() }.forEach {
            it.first.background = ContextCompat.getDrawable(this, R.drawable.shape_red_stroke_white_bg_radius_8)
            // setGoneIf(false) makes the paired hint view visible.
            it.second.setGoneIf(false)
        }
        if (inputs.any { it.first.text.isBlank() }) return
        // For example, inputs "bad", "A" and "B" with no extra info give "bad\nA B"; with extra
        // info "X" they give "bad\nA B\nX".
        val content = binding.b.text.toString().trim() + "\n" + binding.g.text.toString().trim() + " " +
            binding.j.text.toString().trim() + (extraInfo.value as String?)?.let { "\n$it" }.orEmpty()
        // On any result other than SuccessResult, the screen stays open with the inputs as typed,
        // so sending can be tried again.
        launch {
            if (UserSession.handleApiCall(true) { submitFeedback(e.h("AIGC内容举报", "AI-generated content report"), content, null) } is SuccessResult) {
                SharedPrefsUtils.showToast(getString(R.string.feedback_success))
                finish()
            }
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
