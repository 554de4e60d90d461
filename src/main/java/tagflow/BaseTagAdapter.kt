package tagflow

import android.view.View
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/** A tag layout's adapter that builds each tag's view from its item alone. */
abstract class BaseTagAdapter<T>(data: List<T>) : TagAdapter<T>(data) {
    abstract fun getView(item: T): View

    override fun getView(parent: FlowLayout, position: Int, t: T): View = getView(t)
}
