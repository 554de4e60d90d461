package com.mobile.shannon.pax.read.comment

import android.view.View
import com.mobile.shannon.pax.entity.comment.CommentEntity

/**
 * The taps of a BookCommentListAdapter row: 0 the user icon, 1 the user name (both open the
 * writer's page), 2 the like (the two-argument form).
 */
class ActionClickListener(private val adapter: BookCommentListAdapter, private val entity: CommentEntity, private val kind: Int) : View.OnClickListener {

    constructor(entity: CommentEntity, adapter: BookCommentListAdapter) : this(adapter, entity, 2)

    override fun onClick(view: View) {
        when (kind) {
            0 -> BookCommentListAdapter.openUserFromIcon(entity, adapter)
            1 -> BookCommentListAdapter.openUserFromName(entity, adapter)
            else -> BookCommentListAdapter.toggleLike(entity, adapter)
        }
    }
}
