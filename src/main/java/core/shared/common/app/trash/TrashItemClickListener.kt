package core.shared.common.app.trash

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.trashbox.TrashBoxActivity
import com.mobile.shannon.pax.trashbox.TrashListAdapter

/** A trash row's more button: the file's actions on the trash box (TrashBoxActivity.handleDocClick). */
class TrashItemClickListener(private val adapter: TrashListAdapter, private val helper: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val doc = adapter.data.getOrNull(helper.adapterPosition) ?: return
        (v.context as? TrashBoxActivity)?.handleDocClick(helper.adapterPosition, doc)
    }
}
