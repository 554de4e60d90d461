package com.mobile.shannon.pax.home.writer

import androidx.core.widget.doAfterTextChanged
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.databinding.ActivityTextInputBinding
import lazyinit.LazyValue

/**
 * The screen where text is typed or pasted to become a new document of My works;
 * com.bumptech.glide.e.l opens it with the extra "type" (the writing function chosen), shown as
 * its title. Next saves the text as a document and opens it in the writing page; blank text is
 * refused.
 */
class TextInputActivity : PaxBaseActivity() {

    /** TextInputFactory's cases: 0 the binding, 1 the "type" extra. */
    val bindingLazy = LazyValue(TextInputFactory(this, 0))

    val typeLazy = LazyValue(TextInputFactory(this, 1))

    val binding: ActivityTextInputBinding get() = bindingLazy.value as ActivityTextInputBinding

    /** The title the new document opens under in the writing page. */
    val docTitle: String get() = binding.mTitleTv.text.toString()

    override fun getViewBinding() = binding

    override fun initView() {
        binding.mTitleTv.text = typeLazy.value as String?
        binding.mCloseBtn.setOnClickListener(TextInputClickHandler(this, 0))
        binding.mNextBtn.setOnClickListener(TextInputClickHandler(this, 1))
        binding.mEt.doAfterTextChanged { DocCreatedCallback(this, 0).invoke(it) }
    }

    companion object {
        const val DEFAULT_INT = 0
        const val COMPANION = 0
    }
}
