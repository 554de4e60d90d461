/*
 * Two unrelated click handlers share one class. Each public constructor packs its arguments into
 * args by position, and onClick picks a handler by kind, so the indexes read later must match the
 * constructor's order.
 */
package com.mobile.shannon.pax.dictionary.sentence

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import api.ApiConfig
import api.StoreApi
import com.afollestad.materialdialogs.MaterialDialog
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.file.common.DeltaFile
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.mywork.WorkMenuHandler
import com.mobile.shannon.pax.mywork.WorkTagManageAdapter
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.extensions.setVisibleIf

/**
 * Kind 10: the confirm button of the document-password dialog. The server checks the typed
 * password; a right one closes the dialog and runs onSuccess, a wrong one shows hintTv.
 * Kind 2: the add row of a work's tag sheet; the name typed becomes a tag of the list, checked.
 */
class SentenceToggleListener private constructor(private val args: Array<Any?>, private val kind: Int) : View.OnClickListener {

    /**
     * args order: 0 field, 1 hint, 2 context, 3 onSuccess, 4 dialog; checkPassword reads 0, 1, 3
     * and 4.
     */
    constructor(passwordEt: EditText, hintTv: TextView, context: Context, onSuccess: () -> Unit, dialog: MaterialDialog, kind: Int) :
        this(arrayOf(passwordEt, hintTv, context, onSuccess, dialog), kind)

    /**
     * args order: 0 activity, 1 doc, 2 tags, 3 adapter, 4 metaFile, all of them read by addTag.
     */
    constructor(activity: PaxBaseActivity, doc: PaxDoc, tags: ArrayList<String>, adapter: WorkTagManageAdapter, metaFile: DeltaFile, kind: Int) :
        this(arrayOf(activity, doc, tags, adapter, metaFile), kind)

    override fun onClick(v: View?) {
        // Only kind 2 adds a tag; any other kind, not just 10, checks a password.
        if (kind == 2) addTag() else checkPassword()
    }

    private fun addTag() {
        val activity = args[0] as PaxBaseActivity
        val tags = args[2] as ArrayList<String>
        val adapter = args[3] as WorkTagManageAdapter
        DialogHelper.showInputDialog(activity, activity.getString(R.string.add_tag), "", null) { input ->
            val tag = input.trim()
            // Example: input "  news " trims to "news" and is added only if no tag equals it;
            // blank or duplicate input changes nothing.
            if (tag.isNotEmpty() && tag !in tags) {
                // Both tags and adapter.selectedTags get the tag, so its new row shows checked.
                tags.add(tag)
                adapter.selectedTags.add(tag)
                adapter.notifyDataSetChanged()
                WorkMenuHandler(tags, adapter, args[4] as DeltaFile, activity, args[1] as PaxDoc).invoke(tag, true)
            }
        }
    }

    private fun checkPassword() {
        val password = (args[0] as EditText).text.toString()
        // A main-thread scope lets the result touch the dialog's views directly.
        CoroutineScope(Dispatchers.Main).launch {
            val result = UserSession.handleApiCall(false) {
                ApiConfig.container.create(StoreApi::class.java).verifyPaxPassword(password)
            }
            // Any other result, a failed call included, only shows the hint and leaves the dialog
            // open.
            if (result is SuccessResult) {
                (args[4] as MaterialDialog).dismiss()
                (args[3] as () -> Unit)()
            } else {
                (args[1] as TextView).setVisibleIf(true)
            }
        }
    }
}
