package com.mobile.shannon.pax.user.userpage

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.user.SimpleUserItem
import ui.extensions.loadImageWithTransform

/** Users of a fans or follows list: avatar and name. */
class FansAdapter(layoutResId: Int, users: List<SimpleUserItem>) : BaseQuickAdapter<SimpleUserItem, BaseViewHolder>(layoutResId, users) {
    override fun convert(helper: BaseViewHolder, item: SimpleUserItem) {
        helper.getView<ImageView>(R.id.mUserIconIv).loadImageWithTransform(R.drawable.default_icon, item.figureUrl)
        helper.setText(R.id.mUserNameTv, item.username)
    }

    companion object {
        /** A user tapped opens the user's page. */
        fun onUserClick(adapter: FansAdapter, user: SimpleUserItem) = UserActivity.start(adapter.mContext, user.uid)

        /** The user's row drawn again (ShareDialogClickListener2's mode 13). */
        fun bindUserItem(user: SimpleUserItem, adapter: FansAdapter, holder: BaseViewHolder) = adapter.notifyItemChanged(holder.layoutPosition)
    }
}
