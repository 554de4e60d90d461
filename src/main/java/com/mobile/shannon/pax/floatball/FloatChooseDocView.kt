/*
 * A chooser panel that lists one folder of documents at a time, starting at the work folder. Loads
 * run on GlobalScope, switch to the main thread for WorkDocManager.loadDocs, and pass the result
 * to DocListLoader to fill the adapter. Tapping a folder pushes the current folder id and title
 * onto two stacks and reloads. Tapping a locked file opens the password dialog, and openDoc runs
 * only after PasswordVerifyCoroutine and VerifySuccessCoroutine succeed. Picking a file stores it
 * on FloatBallManager and hides the panel.
 */
package com.mobile.shannon.pax.floatball

import android.content.Context
import android.os.Build
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.collection.MyFileListAdapter
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PaxLockable
import com.mobile.shannon.pax.util.LanguageUtils
import java.util.ArrayDeque
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/**
 * Document picker that starts in the work folder, lets the user browse into folders, and hands a
 * picked file to FloatBallManager.
 */
class FloatChooseDocView(context: Context?) : LinearLayout(context) {
    val contentView: View
    val backBtn: ImageView
    val hintTv: TextView
    val dialogContainer: ViewGroup
    /**
     * Set from the layout during init when a context is present. It stays null without one.
     */
    var passwordEt: EditText? = null
    val refreshLayout: SwipeRefreshLayout
    val contentList: RecyclerView
    var adapter: MyFileListAdapter? = null
    var currentFolderId = PaxFolderType.WORK.id
    /**
     * Holds parent folder ids, pushed by openDoc together with titleStack. DocListLoader shows the
     * back button only while this stack is not empty.
     */
    val folderIdStack = ArrayDeque<Long>()
    val titleStack = ArrayDeque<String>()
    /**
     * The last tapped item. The password confirm opens this one once the password is verified.
     */
    var selectedDoc: PaxDoc? = null

    init {
        // Inflated without a parent, then added as this layout's child at the end of init.
        contentView = inflate(context, R.layout.dialog_doc_choose, null)
        contentView.findViewById<TextView>(R.id.mTitleTv).text =
            if (LanguageUtils.isChinese()) "更换文档" else "Change Document"
        contentView.findViewById<ImageView>(R.id.mCloseBtn).setOnClickListener { close() }
        backBtn = contentView.findViewById(R.id.mBackBtn)
        backBtn.setOnClickListener(ActionClickListener(this, 0))
        hintTv = contentView.findViewById(R.id.mHintTv)
        dialogContainer = contentView.findViewById(R.id.mDialogContainer)
        // Touches on the password dialog stay there, off the list under it.
        dialogContainer.setOnTouchListener { _, _ -> true }

        contentView.apply {
            // selectedDoc is read when the confirm succeeds, not now, so the confirm opens
            // whichever doc was tapped last.
            val callback = { openDoc(selectedDoc) }

            // With a null context the password field and dialog buttons get no setup and no
            // listeners.
            context?.let {
                val passwordEt = findViewById<EditText>(R.id.mPasswordEt)
                val brand = Build.MANUFACTURER
                // These brands get a plain text input type for the password field
                when (brand.lowercase(Locale.ROOT)) {
                    "huawei", "honor" -> {
                        passwordEt.inputType = InputType.TYPE_CLASS_TEXT
                    }
                }
                this@FloatChooseDocView.passwordEt = passwordEt

                val text = findViewById<TextView>(R.id.mDescTv)
                findViewById<View>(R.id.mForgetLayout).setOnClickListener(
                    ForgetPasswordClickListener(text)
                )
                text.text = it.getString(R.string.set_doc_password_hint)

                // The clicked view is ignored. The constructor's context is passed on for colours
                // and strings.
                findViewById<TextView>(R.id.mConfirmBtn).setOnClickListener { _ -> confirmPassword(it, callback) }

                findViewById<TextView>(R.id.mCancelBtn).setOnClickListener(
                    ActionClickListener(this@FloatChooseDocView, 1)
                )
            }
        }

        refreshLayout = contentView.findViewById(R.id.mSwipeRefreshLayout)
        // Pull to refresh is turned off, so the spinner is driven only from code by reload and
        // DocListLoader.
        refreshLayout.isEnabled = false

        contentList = contentView.findViewById<RecyclerView>(R.id.mContentList).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
            ContextCompat.getDrawable(context!!, R.drawable.shape_divider_light_gray)?.let { drawable ->
                divider.setDrawable(drawable)
            }
            addItemDecoration(divider)
        }

        currentFolderId = PaxFolderType.WORK.id
        // The first load starts before addView. Its result is applied later on the main thread by
        // DocListLoader.
        launchLoadDocs()

        addView(contentView)
    }

    /**
     * Empties the list and shows the spinner at once, so the old folder's items do not stay under
     * the new title while the next page loads.
     */
    fun reload() {
        refreshLayout.isRefreshing = true
        adapter?.let {
            it.data.clear()
            it.setNewData(it.data)
            adapter?.notifyDataSetChanged()
        }
        launchLoadDocs()
    }

    /**
     * GlobalScope is not tied to this view, so a load can still finish after the panel is hidden.
     */
    private fun launchLoadDocs() {
        GlobalScope.launch { loadDocs() }
    }

    /** Lists the folder shown (its first page, of 100), in DocListLoader. */
    suspend fun loadDocs() = withContext(Dispatchers.Main) {
        // A null result becomes an empty list, which DocListLoader treats as the end of the list.
        WorkDocManager.loadDocs(currentFolderId, 0, 100, null) { DocListLoader(this@FloatChooseDocView, it ?: ArrayList()).load() }
    }

    /** A listed file tapped: a locked one asks for the password first, the others open. */
    fun onDocClick(adapterParam: MyFileListAdapter, position: Int) {
        // The cast allows a null item. In that case selectedDoc is still set to null and the let
        // block below does nothing.
        val item = adapterParam.data[position] as PaxDoc?
        val thisView = this
        thisView.selectedDoc = item
        thisView.selectedDoc?.let { doc ->
            if (doc.metadata is PaxLockable && (doc.metadata as PaxLockable).isLocked()) {
                // The hint and the field are emptied so a previous attempt's text or result does
                // not show in the new dialog.
                thisView.hintTv.setText("")
                thisView.passwordEt?.apply {
                    text?.clear()
                    requestFocus()
                }
                thisView.dialogContainer.setVisibleIf(true)
                KeyboardUtils.showSoftInput(thisView.passwordEt!!)
            } else {
                thisView.openDoc(doc)
            }
        }
    }

    private fun close() {
        FloatBallManager.chooseDocView?.setGoneIf(true)
        FloatBallManager.clear()
    }

    /** The password dialog's confirm: checks the password typed, then runs onVerifySuccess. */
    private fun confirmPassword(context: Context, onVerifySuccess: () -> Unit) {
        val view = this
        val etPassword = view.passwordEt
        val viewContext = context
        // A blank entry, such as only spaces, shows a red hint and sends no request.
        if (etPassword?.text.toString().isBlank()) {
            view.hintTv.setTextColor(ContextCompat.getColor(viewContext, R.color.red))
            view.hintTv.text = viewContext.getString(R.string.please_input_password)
        } else {
            val passwordVerify = PasswordVerifyCoroutine(view, onVerifySuccess, viewContext)
            // Runs on the main thread because both verify callbacks change views. verify is a
            // CoroutineScope extension, so it runs inside run on the launched scope.
            GlobalScope.launch(Dispatchers.Main) { passwordVerify.run { verify() } }
        }
    }

    fun openDoc(doc: PaxDoc?) {
        doc ?: return
        // Folders open inside the panel, and every other type counts as the final pick.
        if (doc.type == PaxFileType.FOLDER.requestType) {
            // The id and title are pushed together so both stacks always have the same depth.
            folderIdStack.push(currentFolderId)
            titleStack.push(contentView.findViewById<TextView>(R.id.mTitleTv).text.toString())
            currentFolderId = doc.paxId
            contentView.findViewById<TextView>(R.id.mTitleTv).text = doc.metadata?.title()
            reload()
            return
        }
        // The pick is stored before the writing view is told, so onDocSelected can read
        // FloatBallManager.selectedDoc.
        FloatBallManager.selectedDoc = doc
        FloatBallManager.writingView?.onDocSelected()
        FloatBallManager.clear()
        FloatBallManager.chooseDocView?.setGoneIf(true)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Each back or settings key-down closes one thing, in this order: the password dialog if
        // it is open, then one folder level, then the whole panel.
        if ((event?.keyCode == KeyEvent.KEYCODE_BACK || event?.keyCode == KeyEvent.KEYCODE_SETTINGS) && event?.action == KeyEvent.ACTION_DOWN) {
            if (dialogContainer.visibility == View.VISIBLE) {
                KeyboardUtils.hideSoftInput(dialogContainer)
                dialogContainer.setGoneIf(true)
            } else if (backBtn.visibility == View.VISIBLE) {
                backBtn.performClick()
            } else {
                FloatBallManager.chooseDocView?.setGoneIf(true)
                FloatBallManager.clear()
            }
        }
        // The key event is still passed on to super after it is handled here.
        return super.dispatchKeyEvent(event)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
