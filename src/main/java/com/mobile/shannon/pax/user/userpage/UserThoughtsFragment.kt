package com.mobile.shannon.pax.user.userpage

import android.content.Intent
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.read.ReadMark
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailActivity

/** The thoughts user "uid" left in texts (their open ones to others), newest first; a tap opens the thought; one's own may be replied to and deleted. */
class UserThoughtsFragment : UserPageListFragment<ReadMark>() {

    override val emptyText = R.string.no_thoughts

    override fun createAdapter() = UserThoughtsAdapter(arrayListOf()).apply {
        showSource = true
        showActions = userId == UserSession.currentUserId()
        setOnItemClickListener { _, _, position ->
            startActivity(Intent(requireContext(), ReadMarkDetailActivity::class.java).putExtra("read_mark_id", data[position].markId))
        }
    }

    override suspend fun loadPage() = loadUserThoughts(this)
}
