package tagflow

import android.view.View
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

/** A flow layout's tags of any item, each view made by createView. */
abstract class FlowTagAdapter(dataSet: List<Any?>) : TagAdapter<Any?>(dataSet) {
    abstract fun createView(t: Any?): View

    override fun getView(parent: FlowLayout?, position: Int, t: Any?): View = createView(t)
}
