package core.shared.common.app.trash

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.trashbox.TrashListAdapter
import kotlinx.coroutines.launch

/**
 * A trash row's more button: offers to restore the file to the folder it was deleted from or to
 * delete it for good (the list reloads: on the PaxFileChangedEvent a restore posts, after a delete
 * for good when the server took it).
 */
class TrashItemClickListener(private val adapter: TrashListAdapter, private val helper: BaseViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val doc = adapter.data.getOrNull(helper.adapterPosition) ?: return
        val activity = v.context as? PaxBaseActivity ?: return
        DiscoverTagController.showTypeChoose(activity, listOf(activity.getString(R.string.recover), activity.getString(R.string.delete_forever)), null, doc.name) { position, _ ->
            activity.launch {
                if (position == 0) {
                    WorkDocManager.recoverDocs(listOf(doc.paxId), null)
                } else {
                    WorkDocManager.deleteForever(arrayListOf(doc.paxId)) { activity.initData() }
                }
            }
        }
    }
}
