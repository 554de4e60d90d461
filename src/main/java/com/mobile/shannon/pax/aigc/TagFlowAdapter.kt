/*
 * Supplies the tag views for a TagFlowLayout from a list of strings. The constructor that is used
 * fixes viewType, and getView checks that value to inflate either a plain keyword chip or a styled
 * discovery tag. Both layouts are inflated against flowLayout without being attached, so the
 * layout's parameters apply and the flow layout adds the view itself. Discovery tags also get the
 * reading typeface and a colour that is fixed in dark mode and otherwise derived from the tag's
 * own text.
 */
package com.mobile.shannon.pax.aigc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.read.appearance.ReadAppearanceConfig
import com.mobile.shannon.pax.util.ColorUtils
import com.zhy.view.flowlayout.TagFlowLayout
import tagflow.BaseTagAdapter

class TagFlowAdapter : BaseTagAdapter<String> {
    val context: Context
    val flowLayout: TagFlowLayout?
    val viewType: Int

    /**
     * The ArrayList form, which accepts a null layout, selects the keyword style (viewType 0).
     */
    constructor(dataSet: ArrayList<String>, context: Context, flowLayout: TagFlowLayout?) : super(dataSet) {
        this.viewType = 0
        this.context = context
        this.flowLayout = flowLayout
    }

    /**
     * The List form, which needs a non-null layout, selects the discovery tag style (viewType 1).
     */
    constructor(dataSet: List<String>, context: Context, flowLayout: TagFlowLayout) : super(dataSet) {
        this.viewType = 1
        this.context = context
        this.flowLayout = flowLayout
    }

    override fun getView(item: String): View {
        val flowLayout = this.flowLayout
        val context = this.context
        // Keyword chips show the item text unchanged.
        if (this.viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_keyword, flowLayout, false)
            val textView = view.findViewById<TextView>(R.id.mWordText)
            textView.setText(item)
            return view
        }
        val view2 = LayoutInflater.from(context).inflate(R.layout.item_discover_tag, flowLayout, false)
        val textView2 = view2.findViewById<TextView>(R.id.mWordText)
        // Trimming happens only when a space is present, so " a " shows "a" but "a\t" keeps its
        // tab.
        textView2.setText(if (item.contains(" ")) item.trim() else item)
        ReadAppearanceConfig.applyTypeface(textView2, true)
        // Outside dark mode the colour comes from getTagColor on the text as displayed, so the
        // same trimmed tag always gets the same colour.
        textView2.setTextColor(
            if (DeviceUtils.isDarkMode()) ContextCompat.getColor(PaxApplication.sApplication, R.color.textColorDarkMode) else ColorUtils.INSTANCE.getTagColor(
                textView2.getText().toString()
            )
        )
        return view2
    }
}
