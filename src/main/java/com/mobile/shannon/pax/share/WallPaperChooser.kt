package com.mobile.shannon.pax.share

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.controllers.FontController
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The wallpaper sheet (not in the sources; written from WallPaperAdapter and its item click,
 * WallPaperClickListener): the server's wallpapers five a row, fetched once; a tap keeps the pick and
 * hands it to [onChoose].
 */
object WallPaperChooser {
    fun show(activity: Activity, onChoose: (String) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            if (FontController.wallpapers.isEmpty()) FontController.loadWallpapers()
            if (activity.isFinishing) return@launch
            val dialog = Ref.ObjectRef<BottomSheetDialog?>()
            val adapter = WallPaperAdapter()
            adapter.setOnItemClickListener(WallPaperClickListener(adapter, onChoose, dialog))
            val list = RecyclerView(activity)
            list.layoutManager = GridLayoutManager(activity, 5)
            list.adapter = adapter
            dialog.element = BottomSheetDialog(activity).apply {
                setContentView(list)
                show()
            }
        }
    }
}
