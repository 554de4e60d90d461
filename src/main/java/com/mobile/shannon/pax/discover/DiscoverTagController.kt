package com.mobile.shannon.pax.discover

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.common.ScreenUtils
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.collection.DialogItemClickListener
import java.util.Collections
import kotlin.jvm.internal.Ref

/**
 * Holds the user's order of discover tags. The saved form is one string under getTagsKey(), with
 * the names joined by "|".
 */
object DiscoverTagController {
    private val tagListLazy = lazy {
        // Built only once, on first use. Later reorders change this same list in memory. With
        // nothing saved, a Chinese locale takes the keys of SAMPLE_DISCOVER_TAG and other locales
        // take its values. A saved "A|B|C" becomes [A, B, C].
        val tagListCache = PaxPrefs.getString(getTagsKey(), null)?.split("|")?.toMutableList() ?: if (LanguageUtils.isChinese()) {
            SAMPLE_DISCOVER_TAG.keys.toMutableList()
        } else {
            SAMPLE_DISCOVER_TAG.values.toMutableList()
        }
        tagListCache
    }

    /**
     * Returns the same mutable instance every time. The move in dragTouchHelper's onMove
     * therefore changes what every caller sees.
     */
    fun getTagList(): MutableList<String> = tagListLazy.value

    fun getTagsKey(): String = "_DISCOVER_MY_TAGS"

    /** The tag store LazyValueFactory case 5 reads: this list, saved under getTagsKey(). */
    val tagCache get() = this

    fun saveTagList(tagList: List<String>) = PaxPrefs.putString(getTagsKey(), tagList.joinToString("|"))

    fun getTagName(index: Int): String {
        val discoverTagList = getTagList()

        // An index past the end of the saved list falls back to the built-in tag at the same
        // position. If that index is also out of range, the exception thrown in the catch block
        // propagates.
        var realTagName: String? = try {
            discoverTagList[index]
        } catch (e: Throwable) {
            // Fall back to the built-in tags: Chinese names are the keys, other languages use the values
            if (LanguageUtils.isChinese()) {
                SAMPLE_DISCOVER_TAG.keys.toList()[index]
            } else {
                SAMPLE_DISCOVER_TAG[SAMPLE_DISCOVER_TAG.keys.toList()[index]]
            }
        }

        // A null map value or a blank saved name is shown as the "hot" string instead.
        if (realTagName.isNullOrBlank()) {
            realTagName = PaxApplication.getPaxApplication().getString(R.string.hot)
        }
        return realTagName!!
    }

    // Lets the user reorder the tags in the sort dialog by dragging
    val dragTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        // Dragging works in all four directions because the sort dialog lays tags out in a grid. A
        // swipe flag of 0 disables swiping.
        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
            makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val from = viewHolder.adapterPosition
            val to = target.adapterPosition
            // The move writes straight into the shared tag list, so the new order exists in memory
            // before any save is confirmed.
            getTagList().add(to, getTagList().removeAt(from))
            recyclerView.adapter?.notifyItemMoved(from, to)
            return true
        }

        // Swiping is disabled, so this is never needed.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
    })

    /**
     * Counts the built-in tags, not the saved list.
     */
    fun getItemCount(): Int = SAMPLE_DISCOVER_TAG.size

    /** The bottom list sheet of items and icons; a tap hands the row's index and the title to callbackObj. */
    fun showActionSheet(activity: android.app.Activity, items: ArrayList<String>, icons: ArrayList<Int>, title: String, callbackObj: (Any?, Any?) -> Any?): BottomSheetDialog {
        lateinit var dialog: BottomSheetDialog
        dialog = showBottomListDialog(activity, items, icons) { dialog.dismiss(); callbackObj(it, title) }
        return dialog
    }

    /**
     * A bottom sheet listing contents[i] with icons[i]; a tap passes the row's index to onItemClick.
     */
    fun showBottomListDialog(context: Context, contents: List<String>, icons: List<Int>, onItemClick: (Int) -> Unit): BottomSheetDialog {
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        contents.forEachIndexed { index, content ->
            list.addView(TextView(context).apply {
                text = content
                textSize = 15f
                gravity = Gravity.CENTER_VERTICAL
                compoundDrawablePadding = SizeUtils.dp2px(12f)
                setPadding(SizeUtils.dp2px(20f), SizeUtils.dp2px(14f), SizeUtils.dp2px(20f), SizeUtils.dp2px(14f))
                icons.getOrNull(index)?.let { setCompoundDrawablesRelativeWithIntrinsicBounds(it, 0, 0, 0) }
                setOnClickListener { onItemClick(index) }
            })
        }
        return BottomSheetDialog(context).apply {
            setContentView(list)
            show()
        }
    }

    /**
     * The search results' type chooser: types under the searched text as title; the picked
     * position and type go to onActionClick.
     */
    fun showSearchTagPickerBottomSheet(activity: android.app.Activity, types: List<String>, searchText: String, onActionClick: kotlin.jvm.functions.Function2<Any?, Any?, Any?>) =
        showTypeChoose(activity, types, null, searchText) { position, item -> onActionClick.invoke(position, item) }

    fun showTypeChoose(
        context: Context,
        title: String? = null,
        typeList: List<String>,
        selectedType: String? = null,
        onCancel: (() -> Unit)? = null,
        onItemSelected: (position: Int, item: String) -> Unit
    ) {
        // Forwards with no icons, and tinting stays enabled.
        showTypeChoose(context, typeList, null, title, selectedType, onCancel = onCancel, onItemSelected = onItemSelected)
    }

    fun showTypeChoose(
        context: Context,
        typeList: List<String>,
        iconList: List<Int>?,
        title: String? = null,
        selectedType: String? = null,
        tintEnabled: Boolean = true,
        onCancel: (() -> Unit)? = null,
        onItemSelected: (position: Int, item: String) -> Unit
    ): BottomSheetDialog {
        // Declared before the listeners so they can dismiss the dialog. It is assigned only after
        // show().
        val dialog = Ref.ObjectRef<BottomSheetDialog>()

        val contentView = View.inflate(context, R.layout.dialog_discover_sample_type_choose, null)

        val dialogTitleTv = contentView.findViewById<TextView>(R.id.mTitleTv)
        if (!title.isNullOrBlank()) {
            dialogTitleTv.visibility = View.VISIBLE
            dialogTitleTv.text = title
        } else {
            dialogTitleTv.visibility = View.GONE
        }

        val typeListView = contentView.findViewById<RecyclerView>(R.id.mTypeList)
        typeListView.layoutManager = LinearLayoutManager(context)
        typeListView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            ContextCompat.getDrawable(context, R.drawable.shape_divider_light_gray)?.let { setDrawable(it) }
        })
        val adapter = SimpleTypeListAdapter(typeList, iconList)
        adapter.selectedType = selectedType
        adapter.tintEnabled = tintEnabled
        adapter.setOnItemClickListener(DialogItemClickListener(adapter, typeList, onItemSelected, dialog, 1))
        typeListView.adapter = adapter

        contentView.findViewById<View>(R.id.mCancelBtn).setOnClickListener {
            // The sheet is dismissed first, then onCancel runs.
            dialog.element?.dismiss()
            onCancel?.invoke()
        }

        val bottomSheetDialog = BottomSheetDialog(context)
        bottomSheetDialog.setContentView(contentView)
        // Clears the sheet container's background so only the inflated layout's own background is
        // drawn.
        bottomSheetDialog.window?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
        ScreenUtils.configBottomSheet(bottomSheetDialog, true)
        bottomSheetDialog.show()
        dialog.element = bottomSheetDialog
        return bottomSheetDialog
    }

    /**
     * A sheet of options (itemList, with iconList's icons drawn in their own colours, under title);
     * a tap passes the option's position and label to listener.
     */
    fun showOptionsDialog(
        context: Context,
        itemList: List<String>,
        iconList: List<Int>? = null,
        title: String? = null,
        selectedType: String? = null,
        onCancel: (() -> Unit)? = null,
        listener: (Int, String) -> Unit
    ): BottomSheetDialog = showTypeChoose(context, itemList, iconList, title, selectedType, false, onCancel, listener)

    /** The tabs' order as the sort sheet leaves it (aigc/ClickActionListener's case 11). */
    val cache = TagOrderCache()

    /** Collects a new order of the tabs; setList keeps it as getTagList's order and in preferences. */
    class TagOrderCache {
        private val order = ArrayList<String>()

        fun clear() = order.clear()

        fun setList(list: List<String>?) {
            order.addAll(list.orEmpty())
            val tags = getTagList()
            if (tags !== list) {
                tags.clear()
                tags.addAll(order)
            }
            saveTagList(order)
        }
    }

    /** The sort sheet under title, currentSort marked; a pick hands its position and label to onSelected. */
    fun showSortDialog(context: Context, title: String, list: List<String>, currentSort: String?, onSelected: (Int, String) -> Unit): BottomSheetDialog =
        showOptionsDialog(context, list, null, title, currentSort, null, onSelected)

    /** A sheet of items with their icons, returned; a tap hands its position and label to onItemClick. */
    fun showTagDialog(context: Context, list: List<String>, icons: List<Int>, onItemClick: (Int, String) -> Unit): BottomSheetDialog =
        showOptionsDialog(context, list, icons, null, null, null, onItemClick)

    /** The same sheet, for callers that want only the position. */
    fun showOptionsDialog(context: Context, itemList: List<String>, iconList: List<Int>?, title: String?, listener: (Int) -> Unit): BottomSheetDialog =
        showOptionsDialog(context, itemList, iconList, title) { position, _ -> listener(position) }

    /** A sheet of actions with their icons; a tap hands the context, the action's icon, position and label to callback. */
    fun showActionMenu(context: Context, actions: List<String>, icons: List<Int>, callback: (Context, Int, Int, String) -> Boolean) {
        showTypeChoose(context, actions, icons) { position, item -> callback(context, icons[position], position, item) }
    }

    /** The same sheet, its choice's position handed to onOptionSelectedAction. */
    fun showListDialog(context: Context, itemList: List<String>, iconList: List<Int>?, title: String?, onOptionSelectedAction: (Int) -> Unit) =
        showOptionsDialog(context, itemList, iconList, title, onOptionSelectedAction)

    /** The name the paper check's order page reaches this object by. */
    val instance get() = this

    /** The pay methods with their icons (the paper check's order page); a tap hands its position and label on. */
    fun showPayMethodDialog(context: Context, itemList: List<String>, iconList: List<Int>?, title: String?, onItemClicked: (Int, String) -> Unit) =
        showTypeChoose(context, itemList, iconList, title, onItemSelected = onItemClicked)

    fun showCopyMenu(context: Context, message: String?) {
        // A one-item menu. Picking it puts message on the clipboard as plain text with no label.
        showTypeChoose(context = context, typeList = listOf(context.getString(R.string.copy)), onItemSelected = { _, _ ->
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, message))
        })
    }
}
