package adapter

import android.view.View
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/** A flow layout's tags, each item's view made from the item alone. */
abstract class BaseTagAdapter<T>(dataSet: List<T>) : TagAdapter<T>(dataSet) {
    abstract fun getView(item: T): View

    override fun getView(parent: FlowLayout?, position: Int, t: T): View = getView(t)
}
