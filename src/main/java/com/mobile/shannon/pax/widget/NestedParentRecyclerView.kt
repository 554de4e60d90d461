package com.mobile.shannon.pax.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The products' list of the other version's paper check order page (its binding names it); a plain list. */
class NestedParentRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
