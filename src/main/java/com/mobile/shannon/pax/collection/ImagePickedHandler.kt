package com.mobile.shannon.pax.collection

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.entity.resource.FolderCoverInfo
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch
import ui.extensions.setInvisibleIf
import java.io.File

/**
 * The picture picked as a custom folder cover (CollectionDialogAction's pick): shown in icon over
 * the cover while a copy of it is uploaded (showCoverPicker); the copy is deleted afterwards.
 */
class ImagePickedHandler(
    private val context: Context,
    anchorView: View,
    private val icon: ImageView,
    private val coverIv: ImageView,
    private val coverRv: RecyclerView,
    private val getCovers: () -> List<FolderCoverInfo>,
    private val selectCover: (FolderCoverInfo?) -> Unit,
    bizType: String
) : (String) -> Unit {
    override fun invoke(path: String) {
        val copy = File(context.cacheDir, "folder_cover_" + System.currentTimeMillis() + "." + path.substringAfterLast('.', "jpg"))
        File(path).copyTo(copy, true)
        icon.setImageBitmap(BitmapFactory.decodeFile(copy.path))
        icon.setInvisibleIf(false)
        DialogHelper.showLoading(context)
        com.bumptech.glide.d_2.i(context).launch {
            showCoverPicker(coverRv, LocalShareImageInfo(copy.path, Uri.fromFile(copy)), icon, getCovers, selectCover)
        }
    }
}
