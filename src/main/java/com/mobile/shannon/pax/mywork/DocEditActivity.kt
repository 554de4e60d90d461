/*
 * Lets the user edit one document of My works as a title field plus a plain-text body and save it.
 * loadDoc runs when the view is set up and passes the chosen copy to showDoc, which fills the
 * fields and keeps it in doc. That doc is the base that saveDoc copies, marks dirty, stores
 * locally and queues for sync, and its folder is where saveAsNewDoc creates a copy. The
 * bottom-sheet menu's info button posts ShowDocInfoSlideMenuEvent, and the activity's own
 * @Subscribe handler fills and opens the end drawer. textOf and contentOf convert between the
 * stored paragraph JSON and the editor's text.
 */
package com.mobile.shannon.pax.mywork

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.viewbinding.ViewBinding
import com.app.core.main.display.DisplayHelper
import com.blankj.utilcode.util.TimeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.entity.doc.GetPaxContentResponse
import com.mobile.shannon.pax.entity.doc.H5Para
import com.mobile.shannon.pax.entity.doc.H5PaxDocEntity
import com.mobile.shannon.pax.entity.doc.PaxLocalDoc
import com.mobile.shannon.pax.entity.event.ShowDocInfoSlideMenuEvent
import com.mobile.shannon.pax.mywork.eidthistory.WorkEditHistoryActivity
import kotlinx.android.synthetic.main.activity_doc_edit_main.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 文档内容编辑: a document of My works (extra "paxId") as its title and text. Save keeps the text in
 * the local documents (Room) and syncs it to the server; without a network it stays there, marked
 * dirty: opened again, the editor shows that copy instead of the server's and syncs it. The information drawer opens the document's edit history.
 */
class DocEditActivity : PaxBaseActivity() {

    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(R.layout.activity_doc_edit_main, null) }

    /**
     * The server id from the "paxId" extra, or 0 when the extra is absent. It keys the local id,
     * the delta request and the edit-history screen.
     */
    private var paxId = 0L

    /** The document as last loaded or saved (its folder, name and usn). */
    private var doc: PaxLocalDoc? = null

    override fun initData() {
        paxId = intent.getLongExtra("paxId", 0L)
    }

    @SuppressLint("InflateParams")
    override fun initView() {
        mBackBtn.setOnClickListener {
            finish()
        }

        // 菜单
        mMenuBtn.setOnClickListener {
            // The menu view and its dialog are built anew on every tap, so no state carries over
            // between openings.
            val view = View.inflate(this, R.layout.menu_doc_edit, null)
            // The click lambdas read dialog when they run. It is only assigned once show()
            // returns, and by the time a button can be tapped it holds the sheet.
            var dialog: BottomSheetDialog? = null
            view.findViewById<View>(R.id.mDocInfoBtn).setOnClickListener {
                EventBus.getDefault().post(ShowDocInfoSlideMenuEvent())
            }
            view.findViewById<View>(R.id.mDocPreviewBtn).setOnClickListener { }
            view.findViewById<View>(R.id.mSaveBtn).setOnClickListener {
                saveDoc()
                dialog?.dismiss()
            }
            view.findViewById<View>(R.id.mSaveAsBtn).setOnClickListener {
                saveAsNewDoc()
                dialog?.dismiss()
            }
            view.findViewById<View>(R.id.mExportBtn).setOnClickListener { }
            view.findViewById<View>(R.id.mExportToBtn).setOnClickListener { }
            view.findViewById<View>(R.id.mShowImageInfoBtn).setOnClickListener {
                dialog?.dismiss()
            }
            val bottomSheetDialog = BottomSheetDialog(this)
            bottomSheetDialog.setContentView(view)
            // Makes the sheet's container transparent so that only the inflated menu layout's own
            // background is drawn.
            bottomSheetDialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.setBackgroundResource(android.R.color.transparent)
            DisplayHelper.statusBarDarkFont(bottomSheetDialog)
            bottomSheetDialog.show()
            dialog = bottomSheetDialog
        }
        mEditHistoryBtn.setOnClickListener {
            startActivity(Intent(this, WorkEditHistoryActivity::class.java).putExtra("doc_id", paxId))
        }
        // Runs after all listeners are wired. Until its coroutine calls showDoc, doc stays null
        // and saveDoc does nothing.
        loadDoc()
    }

    private fun loadDoc() = launch {
        val localId = WorkDocManager.buildLocalId(paxId)
        val local = WorkDocManager.findLocalDocContent(localId)
        // A dirty local copy holds edits that have not been synced. It is shown instead of asking
        // the server, and its sync is queued again.
        if (local != null && local.isDirty) {
            showDoc(local)
            WorkDocManager.enqueueSyncLocalId(localId)
            return@launch
        }
        // With no dirty copy the server content wins. A clean local copy is shown only when the
        // request does not return SuccessResult. If neither exists, the fields stay empty.
        val result = WorkDocManager.getDelta(paxId)
        if (result is SuccessResult<*>) {
            val delta = result.data as GetPaxContentResponse
            // Builds a fresh local record from the response, owned by the current user id as a
            // string. Fields not passed here keep their defaults.
            showDoc(PaxLocalDoc(localId, paxId, UserSession.currentUserId().toString(), delta.parent, delta.name, content = delta.content,
                usn = delta.usn, createTime = delta.create_time, updateTime = delta.update_time))
        } else if (local != null) {
            showDoc(local)
        }
    }

    private fun showDoc(loaded: PaxLocalDoc) {
        // doc is set before the fields are filled, so it always matches what the editor was loaded
        // from.
        doc = loaded
        mTitleEt.setText(loaded.name)
        mContentEt.setText(textOf(loaded.content))
    }

    /** Saves the title and text as the local document and syncs it; a blank text is refused. */
    fun saveDoc() {
        // Before a document is loaded, doc is null and a save is ignored without a message.
        val loaded = doc ?: return
        val text = mContentEt.text.toString()
        if (text.isBlank()) {
            SharedPrefsUtils.showToast(getString(R.string.doc_content_empty))
            return
        }
        // A blank title keeps the name the document had.
        val name = mTitleEt.text.toString().trim().ifEmpty { loaded.name }
        // Renaming "Notes" to "Plan" sets nameDirty to 1, while an unchanged name keeps its old
        // flag. contentDirty is always 1 and the preview is the first 100 characters. updateTime
        // is in seconds, which the info drawer multiplies back by 1000.
        val saved = loaded.copy(
            name = name, previewString = text.take(100), content = contentOf(text),
            nameDirty = if (name != loaded.name) 1 else loaded.nameDirty, contentDirty = 1,
            updateTime = System.currentTimeMillis() / 1000
        )
        // doc is replaced synchronously, so a second save or the info drawer sees the new values
        // even before the write finishes.
        doc = saved
        launch {
            WorkDocManager.saveLocalDoc(saved)
            // The sync is queued only after the local row has been written.
            WorkDocManager.enqueueSyncLocalId(saved.localId)
            SharedPrefsUtils.showToast(getString(R.string.doc_saved))
        }
    }

    /** Makes a new document of the title and text in the same folder. */
    private fun saveAsNewDoc() {
        val text = mContentEt.text.toString()
        if (text.isBlank()) {
            SharedPrefsUtils.showToast(getString(R.string.doc_content_empty))
            return
        }
        val name = mTitleEt.text.toString().trim().ifEmpty { getString(R.string.untitled_doc) }
        // The new document goes into the loaded document's folder, or folder 0 when nothing is
        // loaded. The editor text is passed unchanged.
        launch { WorkDocManager.createDoc(doc?.parentId ?: 0L, name, text, null, null) }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // While the end drawer is open, releasing Back only closes the drawer. Otherwise the
        // default handling, such as finishing the activity, applies.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (mSlideDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                mSlideDrawerLayout.closeDrawer(GravityCompat.END)
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveShowDocInfoSlideMenuEvent(event: ShowDocInfoSlideMenuEvent) {
        // Words are runs of non-whitespace: "  hi  there " splits into "", "hi", "there", "",
        // which counts 2. Characters are the full length, newlines included. With no doc the time
        // shown is epoch 0.
        val text = mContentEt.text.toString()
        mDocInfoTv.text = getString(
            R.string.doc_info, mTitleEt.text.toString(), text.split(Regex("\\s+")).count { it.isNotEmpty() }, text.length,
            TimeUtils.millis2String((doc?.updateTime ?: 0L) * 1000, "yyyy-MM-dd HH:mm")
        )
        mSlideDrawerLayout.openDrawer(GravityCompat.END)
    }

    companion object {
        fun start(context: Context, paxId: Long) {
            context.startActivity(Intent(context, DocEditActivity::class.java).putExtra("paxId", paxId))
        }

        /** A document's text: its paragraphs, one a line (content that is not a paragraph list as it is). */
        fun textOf(content: String?): String = runCatching {
            // Any parse failure is caught by runCatching, including non-JSON text or a null
            // content that Gson turns into a null entity. The raw content is then returned, or ""
            // for null. A document with paragraphs "a" and "b" gives "a\nb".
            Gson().fromJson(content, H5PaxDocEntity::class.java).paras.joinToString("\n") { it.text }
        }.getOrNull() ?: content.orEmpty()

        /** The text as a document's content, a paragraph a line. */
        fun contentOf(text: String): String = Gson().toJson(H5PaxDocEntity(text.split("\n").map { H5Para(it) }))
    }
}
