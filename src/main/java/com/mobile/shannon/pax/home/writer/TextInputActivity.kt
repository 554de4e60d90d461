package com.mobile.shannon.pax.home.writer

import android.app.Activity
import android.content.Intent
import androidx.core.widget.doAfterTextChanged
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.appfunc.AppUtils
import com.mobile.shannon.pax.util.FileUtils2
import kotlinx.coroutines.launch
import com.mobile.shannon.pax.databinding.ActivityTextInputBinding
import lazyinit.LazyValue

/**
 * The screen where text is typed or pasted to become a new document of My works;
 * com.bumptech.glide.e.l opens it with the extra "type" (the writing function chosen), shown as
 * its title. Next saves the text as a document and opens it in the writing page; blank text is
 * refused. Import picks a word, markdown or text file, which becomes the document (importDocFile).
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
        binding.mImportBtn.setOnClickListener {
            AppUtils.openFilePicker(this, arrayOf("application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "text/markdown", "text/plain"), IMPORT_DOC_FILE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == IMPORT_DOC_FILE && resultCode == Activity.RESULT_OK && uri != null) {
            val path = runCatching { FileUtils2.getPath(this, uri) }.getOrNull() ?: FileUtils2.getPathFromUri(uri)
            launch { importDocFile(path) }
        }
    }

    companion object {
        const val DEFAULT_INT = 0
        const val COMPANION = 0
        const val IMPORT_DOC_FILE = 97
    }
}
