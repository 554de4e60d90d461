package com.mobile.shannon.pax.share

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication as AppHolder
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import kotlin.jvm.internal.Ref
import prefs.PrefsHolder as SpStore

/**
 * The wallpaper sheet's item click (the default case of the merged CallbackDispatcher, which stays
 * in src/pending): [host] the sheet's WallPaperAdapter, [payload] what gets the picked wallpaper,
 * [state] the holder of the sheet. The pick is kept as LAST_CHOOSE_WALLPAPER, handed on, and the
 * sheet closes.
 */
class WallPaperClickListener(val host: Any?, val payload: Any?, val state: Any?) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Switch the preference store to the "pax_biz" file if another one is active
        if (SpStore.spName != "pax_biz") {
            // The preferences must be replaced before the editor is rebuilt from them, and
            // spName is set last so the check above matches the active file.
            val application: Context = AppHolder.sApplication
            SpStore.sharedPreferences = application.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            SpStore.editor = SpStore.sharedPreferences.edit()
            SpStore.spName = "pax_biz"
        }
        val wallpapers: WallPaperAdapter = host as WallPaperAdapter
        val next: Any = wallpapers.data[position]
        // The store was switched just before, so this write always goes to "pax_biz".
        SharedPrefsUtils.putPref("LAST_CHOOSE_WALLPAPER", next)
        val wallpaper: String = wallpapers.data[position]
        val listener: Function1<String, Unit> = payload as Function1<String, Unit>
        listener.invoke(wallpaper)
        val closure: Ref.ObjectRef<BottomSheetDialog?> = state as Ref.ObjectRef<BottomSheetDialog?>
        val mDialog: BottomSheetDialog =
            closure.element ?: throw UninitializedPropertyAccessException("mDialog")
        // An empty holder throws here, after the choice has already been saved and
        // delivered.
        mDialog.dismiss()

        val category: AnalysisCategory = AnalysisCategory.SHARE
        val event: AnalysisEvent = AnalysisEvent.SHARE_CARD_WALL_PAPER_CHOOSE
        val elements: Array<String> = arrayOf(wallpapers.data[position] as String)
        AnalyticsReporter.logEvent(category, event, elements.toList())
    }
}
