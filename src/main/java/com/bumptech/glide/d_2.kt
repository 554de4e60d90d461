package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.mobile.shannon.pax.collection.MyCollectionDialogHelper
import com.mobile.shannon.pax.controllers.FontController
import com.mobile.shannon.pax.entity.file.common.Folder
import com.mobile.shannon.pax.entity.file.common.PaxDoc

/**
 * The program's own helpers under this name (not a Glide class).
 */
object d_2 {
    /** The app's string resource res. */
    @JvmStatic
    fun k(res: Int): String = com.mobile.shannon.pax.PaxApplication.sApplication.getString(res)

    /** The colour the context's theme gives the attribute attr (0 when the theme lacks it). */
    @JvmStatic
    fun h(context: Context, attr: Int): Int {
        val value = TypedValue()
        return if (context.theme.resolveAttribute(attr, value, true)) value.data else 0
    }

    /** Opens the web page url; title names it (the system browser shows the page's own title). */
    @JvmStatic
    fun n(context: Context, url: String, title: String?) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** The coroutine scope of a context: its own when it is one (the app's activities are), else a main-thread scope. */
    @JvmStatic
    fun i(context: Context): CoroutineScope = context as? CoroutineScope ?: MainScope()

    /**
     * The create-folder dialog (with the covers, loaded first) for a new folder in My works' folder
     * folderId; parent is the folder above that one, folder one to edit (null: a new one).
     */
    @JvmStatic
    fun f(activity: Activity, parent: PaxDoc?, folderId: Long, folder: Folder?) = i(activity).launch {
        FontController.loadCustomCovers()
        MyCollectionDialogHelper.showCreateFolderWithCoverManageDialog("create_folder", activity, folderId, "BIZ_TYPE_WORK", folder)
    }
}
