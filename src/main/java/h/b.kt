package h

import android.view.View
import com.zhy.view.flowlayout.FlowLayout

/** A tag of a flow layout tapped (MultiTypeClickListener's tag kinds). */
interface b {
    fun b(view: View?, position: Int, parent: FlowLayout?)
}
