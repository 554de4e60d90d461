/*
 * One item-click listener is shared by several dialogs. Its two constructors pack different
 * objects into source, target and callback, and kind tells onItemClick how to cast them back. Kind
 * 0 passes an accessible folder cover to its callback and otherwise offers a membership upgrade.
 * Kind 1 records the picked type, reports position and type, redraws the list and dismisses the
 * bottom sheet. Kind 2 asks for confirmation before creating a doc from a local edit history
 * entry. dialogRef is read through its element only at click time.
 */
package com.mobile.shannon.pax.collection

import android.content.Context
import android.view.View
import com.bumptech.glide.d_2
import com.bumptech.glide.e
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.chat.deepseek.ChatDialogAction
import com.mobile.shannon.pax.controllers.PitayaServiceProvider
import com.mobile.shannon.pax.discover.SimpleTypeListAdapter
import com.mobile.shannon.pax.entity.resource.FolderCoverInfo
import com.mobile.shannon.pax.entity.resource.FontItem
import com.mobile.shannon.pax.mywork.CreateDocFromHistoryListener
import com.mobile.shannon.pax.mywork.MyWorkDialogHelper
import com.mobile.shannon.pax.read.appearance.ReadFontListAdapter
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * kind: 0 folder covers, 1 simple type list, 2 local edit history, 3 read fonts.
 */
class DialogItemClickListener : BaseQuickAdapter.OnItemClickListener {
    /**
     * The first constructor always sets this to 2; the second takes it from the caller. Any value
     * other than 0, 1 or 2 makes onItemClick do nothing.
     */
    val kind: Int
    val dialogRef: Ref.ObjectRef<*>
    val source: Any?
    val target: Any?
    val callback: Any?

    constructor(
        context: Context,
        id: String,
        adapter: MyWorkDialogHelper.LocalEditHistoryAdapter,
        dialog: Ref.ObjectRef<*>
    ) {
        // In this constructor, target holds the Context, source holds the history id and callback
        // holds the history adapter. Kind 2 reads them back in that shape.
        kind = 2
        this.target = context
        this.source = id
        this.callback = adapter
        this.dialogRef = dialog
    }

    constructor(
        adapter: BaseQuickAdapter<*, *>,
        data: Any?,
        listener: Function<*>?,
        dialog: Ref.ObjectRef<*>,
        kind: Int
    ) {
        this.kind = kind
        // Here source is the list adapter and target is the data: a Context for kind 0, a list of
        // type strings for kind 1.
        this.source = adapter
        this.target = data
        this.callback = listener
        this.dialogRef = dialog
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (kind) {
            0 -> {
                // Rows are read from the adapter stored at construction, not from the adapter
                // argument of onItemClick.
                val coversAdapter = source as FolderCoversAdapter
                // canAccess decides the branch. Only accessible covers reach the
                // CheckedChangeListener; locked ones open the upgrade dialog, which is given
                // dialogRef through ChatDialogAction.
                if ((coversAdapter.data[position] as FolderCoverInfo).canAccess()) {
                    (callback as CheckedChangeListener).invoke(coversAdapter.data[position])
                } else {
                    DialogHelper.showMembershipUpgradeDialog(
                        (target as Context),
                        d_2.k(R.string.please_upgrade_to_unlock_item),
                        source = "folder_cover", buttonText = "其他",
                        onClick = ChatDialogAction(dialogRef as Ref.ObjectRef<Any?>, 1)
                    )
                }
            }
            1 -> {
                val types = target as List<String>
                val listadapter = source as SimpleTypeListAdapter
                // The types list is indexed by the row position, so it must be in the same order
                // as the adapter's rows.
                listadapter.selectedType = types[position]
                val onSelected = callback as Function2<Int, String, Unit>?
                onSelected?.invoke(position, listadapter.selectedType!!)
                // The adapter is refreshed after the callback so the new selectedType is redrawn.
                // dialogRef.element must already hold a BottomSheetDialog, or the cast fails.
                listadapter.notifyDataSetChanged()
                (dialogRef.element as BottomSheetDialog).dismiss()
            }
            2 -> {
                val id = source as String
                val context = target as Context
                val adapterx = callback as MyWorkDialogHelper.LocalEditHistoryAdapter
                val text = e.h("从本地编辑记录创建", "Create with local history")
                val text2 = e.h("确认从这条本地记录创建一个新文档吗？", "Are you sure to create a new doc with this history?")
                // Nothing is created here. CreateDocFromHistoryListener receives the id, adapter,
                // row position and dialogRef, and acts only if the user confirms.
                DialogHelper.showConfirmDialogWithDefaults(
                    context, text, text2, listener = CreateDocFromHistoryListener(context, id, adapterx, position, dialogRef)
                )
                return
            }
            // The font list's row click (kind 3) is a lambda in ReadAppearanceConfig.showFontChooseMenu.
        }
    }
}
