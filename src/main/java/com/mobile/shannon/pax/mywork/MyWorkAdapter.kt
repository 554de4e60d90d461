package com.mobile.shannon.pax.mywork

import android.view.View
import android.widget.TextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/** The folder tags of my works; the one named [selectedFolderName] shows selected. */
class MyWorkAdapter(folderNames: List<String>) : TagAdapter<String>(folderNames) {
    var selectedFolderName: String = ""

    override fun getView(parent: FlowLayout, position: Int, t: String): View =
        TextView(parent.context).apply {
            text = t
            isSelected = t == selectedFolderName
        }
}
