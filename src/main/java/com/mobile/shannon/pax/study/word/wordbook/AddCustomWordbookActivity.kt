/*
 * Screen for creating a custom wordbook, or editing one when a positive wordbook_id extra is
 * present, in which case the confirm button shows the modify label. Words come from the text in
 * binding.h, which the user can type or import from a .txt file. The import opens a picker with
 * request code 198 and copies the file's non-blank lines into binding.h. isInputValid drives two
 * things: the confirm button colour, checked silently after edits, and the save action, which
 * shows toasts. Loading an existing wordbook and saving both show a loading dialog and then launch
 * a coroutine.
 */
package com.mobile.shannon.pax.study.word.wordbook

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.hjq.permissions.XXPermissions
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.AppUtils as NavigationHelper
import com.mobile.shannon.pax.databinding.ActivityAddCustomWordbookBinding
import com.mobile.shannon.pax.util.DateTimeUtils
import com.mobile.shannon.pax.util.FileUtils2
import com.mobile.shannon.pax.util.dialog.DialogHelper
import androidx.core.widget.doAfterTextChanged
import ui.extensions.setGoneIf
import kotlinx.coroutines.launch
import permission.PermissionInterceptor
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

class AddCustomWordbookActivity : PaxBaseActivity() {
    companion object {
        const val DEFAULT_MODE = 0
    }

    override val pageTitle = "添加自定义单词书页"

    /**
     * Inflated lazily on first access, and getViewBinding returns this same instance.
     */
    val binding: ActivityAddCustomWordbookBinding by lazy { ActivityAddCustomWordbookBinding.inflate(layoutInflater) }

    /**
     * Defaults to 0 when the extra is missing; only values above 0 trigger loading and the modify
     * label.
     */
    val wordbookId: Int by lazy { intent.getIntExtra("wordbook_id", 0) }

    /**
     * Starts as null; isInputValid and updateViewState treat null and empty alike.
     */
    var parsedWords: Set<String>? = null

    
    override fun getViewBinding(): ViewBinding {
        return binding
    }

    /**
     * Checks run in order, and the first failing one decides the result, so each call shows at
     * most one toast. For example, if the earlier checks pass and parsedWords holds 29 entries,
     * the result is false; with 30 entries it is true.
     */
    fun isInputValid(showToast: Boolean): Boolean {
        return when {
            binding.f.text.toString().isBlank() -> {
                if (showToast) {
                    SharedPrefsUtils.showToast(getString(R.string.name_required_hint))
                }
                false
            }
            // The texts of binding.f and binding.d are each rejected when com.bumptech.glide.e.f
            // returns more than 200 for them.
            com.bumptech.glide.e.f(binding.f.text.toString()) > 200 -> {
                if (showToast) {
                    SharedPrefsUtils.showToast(getString(R.string.name_too_long_hint))
                }
                false
            }
            com.bumptech.glide.e.f(binding.d.text.toString()) > 200 -> {
                if (showToast) {
                    SharedPrefsUtils.showToast(getString(R.string.desc_too_long_hint))
                }
                false
            }
            parsedWords.isNullOrEmpty() -> {
                if (showToast) {
                    SharedPrefsUtils.showToast(getString(R.string.parse_word_empty_hint))
                }
                false
            }
            else -> {
                // The !! cannot fail here because the previous branch already handled null or
                // empty.
                if (parsedWords!!.size < 30) {
                    if (showToast) {
                        SharedPrefsUtils.showToast(getString(R.string.parse_word_not_enough_hint))
                    }
                    false
                } else {
                    true
                }
            }
        }
    }

    /**
     * On API 33 and above, the storage permission is not checked. Below that, if
     * READ_EXTERNAL_STORAGE is missing, it is requested, and once all permissions are granted this
     * method calls itself again and takes the first branch.
     */
    fun openFilePicker(context: Context) {
        if (Build.VERSION.SDK_INT >= 33 || XXPermissions.isGranted(this, "android.permission.READ_EXTERNAL_STORAGE")) {
            // context is cast to PaxBaseActivity, so callers must pass such an activity; 198 must
            // match the code checked in onActivityResult.
            NavigationHelper.openFilePicker(context as PaxBaseActivity, arrayOf("text/plain"), 198)
        } else {
            XXPermissions.with(this).unchecked()
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .interceptor(PermissionInterceptor().apply {
                    description = getString(R.string.read_storage_import_word_book_request_desc)
                })
                .request { _, allGranted ->
                    if (allGranted) {
                        openFilePicker(context)
                    }
                }
        }
    }

    override fun initData() {
        // Only an existing wordbook needs loading, and the loading dialog is shown before
        // WordbookLoadCoroutine starts.
        if (wordbookId > 0) {
            DialogHelper.showLoading(this)
            launch(block = WordbookLoadCoroutine(this))
        }
    }

    override fun initView() {
        binding.b.setOnClickListener {
            finish()
        }

        if (wordbookId > 0) {
            binding.c.text = getString(R.string.modify)
        }

        // The trailing lambda opens the picker from the highlighted import keyword; the click
        // listener below opens it from binding.e as a whole.
        DateTimeUtils.highlightKeywords(
            binding.e,
            arrayOf("导入", "import"),
            true,
            styles = listOf("underline")
        ) {
            openFilePicker(this)
        }

        binding.e.setOnClickListener {
            openFilePicker(this)
        }

        // Refreshes the confirm button colour after every change to binding.f.
        binding.f.doAfterTextChanged { updateViewState() }

        // The words typed or imported are parsed as they change (AddWordbookCallback type 2).
        binding.h.doAfterTextChanged(AddWordbookCallback(this, 2))

        binding.g.setOnClickListener {
            // setText also fires the text-change callback on binding.h, so clearing it goes
            // through the same parsing path.
            binding.h.setText("")
        }

        binding.c.setOnClickListener {
            // Validates with toasts shown, and only valid input gets the loading dialog and
            // WordbookSaveCoroutine.
            if (isInputValid(true)) {
                DialogHelper.showLoading(this)
                launch(block = WordbookSaveCoroutine(this))
            }
        }
    }

    fun updateViewState() {
        // The button turns pitaya_pink when the input is valid and otherwise uses the colour from
        // com.bumptech.glide.d_2.h for mainTextColorLight.
        binding.c.setTextColor(
            if (isInputValid(false)) {
                ContextCompat.getColor(this, R.color.pitaya_pink)
            } else {
                com.bumptech.glide.d_2.h(this, R.attr.mainTextColorLight)
            }
        )
        // binding.g is hidden while parsedWords is null or empty.
        binding.g.setGoneIf(parsedWords.isNullOrEmpty())
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 198 with RESULT_OK is handled, and a result without a data URI returns
        // silently.
        if (requestCode == 198 && resultCode == RESULT_OK) {
            val uri = data?.data ?: return
            // If FileUtils2.getPath throws, FileUtils2.getPathFromUri is used instead.
            val filePath = runCatching {
                FileUtils2.getPath(this, uri)
            }.getOrElse { FileUtils2.getPathFromUri(uri) }
            if (filePath!!.isBlank()) {
                SharedPrefsUtils.showToast(getString(R.string.failed_to_get_file_path))
                return
            }
            // endsWith is case-sensitive here, so a path ending in .TXT is rejected.
            if (filePath.endsWith(".txt").not()) {
                SharedPrefsUtils.showToast(getString(R.string.invalid_file_type))
                return
            }
            var content: String?
            if (filePath.isNotBlank()) {
                val stringBuffer = StringBuffer("")
                // Read errors are printed and swallowed, and any lines read before the error stay
                // in the buffer.
                try {
                    BufferedReader(InputStreamReader(FileInputStream(File(filePath)))).use { bufferedReader ->
                    var line: String?
                    while (bufferedReader.readLine().also { line = it } != null) {
                        // Blank lines are dropped and each kept line gets a newline, so the lines
                        // a, blank, b become "a\nb\n".
                        if (line.isNullOrBlank().not()) {
                            stringBuffer.append(line + "\n")
                        }
                    }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                content = stringBuffer.toString()
            } else {
                content = null
            }
            // This also covers a file whose lines are all blank, and a read that failed before any
            // line was kept.
            if (content.isNullOrEmpty() || content.isBlank()) {
                SharedPrefsUtils.showToast(getString(R.string.parse_word_empty_hint))
                return
            }
            // Setting the text fires the text-change callback on binding.h, so imported words are
            // parsed the same way as typed ones.
            binding.h.setText(content)
        }
    }

}
