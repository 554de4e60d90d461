package com.mobile.shannon.pax.controllers

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import android.content.Context
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.collection.MyCollectionDialogHelper
import com.mobile.shannon.pax.entity.file.common.Folder
import com.mobile.shannon.pax.collection.DefaultFolderCovers
import ui.extensions.loadImage

/** Shows folder covers: a built-in cover in its colour, a custom one by its picture. */
object FolderCoverHelper {
    /** A cover of the user's own (any id that is no built-in cover's). */
    /** The cover dialog for action on the folder paxId (PaxActionLambda's case 14). */
    fun chooseCover(action: String, context: Context?, paxId: Long, bizType: String, folder: Folder?) =
        MyCollectionDialogHelper.showCreateFolderWithCoverManageDialog(action, context, paxId, bizType, folder)

    fun isCustomCover(id: Int?): Boolean = id != null && !DefaultFolderCovers.pictures.containsKey(id)

    fun loadCoverImage(iv: ImageView, id: Int?, thumbnail: String?, bizType: String?) {
        val picture = DefaultFolderCovers.pictures[id]
        if (picture != null) iv.setImageDrawable(ColorDrawable(Color.parseColor(picture))) else iv.loadImage(R.drawable.icon_default_cover, thumbnail)
    }
}
