/*
 * Shows a paged list of comments for the cid taken from the fragment arguments, with a
 * pull-to-refresh gesture and a button for writing a new comment. initView turns the spinner on
 * and requests page 0. initData wires the add button, the list and the refresh gesture. Each
 * loadComments result either creates the adapter (first page) or is appended to it. refreshList
 * resets mPage and empties the adapter's data in place, so the next result is appended to an empty
 * list. Event-bus events either redraw the rows or reload them, and mBinding is cleared in
 * onDestroyView so late callbacks stop early.
 */
package com.mobile.shannon.pax.read.comment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.activity.BaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.FragmentReadCommentBinding
import com.mobile.shannon.pax.entity.event.UpdateReadCommentListEvent
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.read.ReadHelper
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ReadCommentFragment : BaseFragment() {

    /**
     * Null when there are no arguments or no "cid" entry, and passed on as is to ReadHelper.
     */
    private val mCid by lazy {
        arguments?.getString("cid")
    }

    private val mIsEn by lazy {
        arguments?.getBoolean("is_en") ?: false
    }

    /**
     * Bundle.getLong yields 0 for a missing key, so this is null only when the fragment has no
     * arguments at all.
     */
    private val mUid by lazy {
        arguments?.getLong("uid")
    }

    /** The "reply" argument, "" when absent. */
    val replyLazy: Lazy<String> = lazy { arguments?.getString("reply").orEmpty() }

    /** The "comment" argument, "" when absent. */
    val commentLazy: Lazy<String> = lazy { arguments?.getString("comment").orEmpty() }

    /**
     * Set in inflateBinding and cleared in onDestroyView; asynchronous callbacks read it with a
     * null check so they do nothing once the view is gone.
     */
    private var mBinding: FragmentReadCommentBinding? = null

    /**
     * Stays null until the first getComments result arrives; later pages and refreshes reuse the
     * same instance.
     */
    private var mCommentListAdapter: ReadCommentListAdapter? = null

    /**
     * Zero-based page index: load-more raises it by one and refreshList sets it back to 0.
     */
    private var mPage = 0
    private var mReplyCount = 0

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val binding = FragmentReadCommentBinding.inflate(inflater, container, false)
        mBinding = binding
        return binding
    }

    override fun initView() {
        // The spinner stays on until the first getComments callback turns it off.
        mBinding!!.mSwipeRefreshLayout.isRefreshing = true
        loadComments()
    }

    override fun initData() {
        mBinding!!.mAddCommentTv.setOnClickListener {
            CommentInputDialog.showCommentInput(requireActivity(), "${getString(R.string.write_your_comments_here)}...", null, { content ->
                ReadHelper.writeComment(requireContext(), content, mCid, mIsEn) {
                    // A null result means the comment was not accepted, so the list is left as it
                    // is.
                    if (it != null) {
                        refreshList()
                    }
                }
            }, false)
        }

        mBinding!!.mContentList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(DividerItemDecoration(activity, RecyclerView.VERTICAL).apply {
                ContextCompat.getDrawable(requireActivity(), R.drawable.shape_divider_light_gray)?.let {
                    setDrawable(it)
                }
            })
        }

        mBinding!!.mSwipeRefreshLayout.setOnRefreshListener {
            refreshList()
        }
    }

    /** Posts content as a comment on this cid and reloads the list once it is accepted. */
    fun writeComment(content: String) {
        ReadHelper.writeComment(requireContext(), content, mCid, mIsEn) {
            if (it != null) {
                refreshList()
            }
        }
    }

    /**
     * Example: after three pages mPage is 2; the refresh sets it to 0, empties the adapter's
     * current list and requests page 0, which the non-null adapter then appends.
     */
    private fun refreshList() {
        val binding = mBinding ?: return
        binding.mSwipeRefreshLayout.isRefreshing = true

        mPage = 0
        mCommentListAdapter?.apply {
            data.clear()
            setNewData(data)
            notifyDataSetChanged()
        }

        loadComments()
    }

    // Loads the comment page given by mPage and fills the list.
    private fun loadComments() {
        launch {
            ReadHelper.getComments(requireContext(), mCid, mIsEn, mPage) {
                val binding = mBinding ?: return@getComments
                binding.mSwipeRefreshLayout.isRefreshing = false

                // A null result is treated as an empty page and copied into the
                // CopyOnWriteArrayList type that the adapter's constructor requires.
                val commentList = CopyOnWriteArrayList(it ?: emptyList())
                val adapter = mCommentListAdapter
                // Only the first response builds the adapter; its load-more listener advances
                // mPage and calls this method again.
                if (adapter == null) {
                    mCommentListAdapter = ReadCommentListAdapter(commentList).apply {
                        setPreLoadNumber(2)
                        setOnLoadMoreListener({
                            mPage++
                            loadComments()
                        }, binding.mContentList)

                        // Receives the adapter's row count after a comment is added or deleted; at
                        // 0 the empty-data layout replaces the list.
                        callback = { size ->
                            if (size == 0) {
                                setEmptyView(R.layout.empty_view_data, binding.mContentList)
                            }
                        }
                    }

                    binding.mContentList.adapter = mCommentListAdapter
                } else {
                    // A later page with no items ends load-more; a non-empty one is appended and
                    // marked complete so another page can be requested.
                    if (commentList.isEmpty()) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.addData(commentList)
                        adapter.loadMoreComplete()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        mBinding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NotifyDataSetChanged")
    fun onReceiveUpdateReadCommentListEvent(event: UpdateReadCommentListEvent) {
        // "local" only redraws the rows already loaded; any other update type reloads from page 0.
        if (event.updateType == "local") {
            mCommentListAdapter?.notifyDataSetChanged()
        } else {
            refreshList()
        }

        // mReplyCount is a running net count of add_reply minus delete_reply events.
        when (event.description) {
            "add_reply" -> {
                mReplyCount++
            }

            "delete_reply" -> {
                mReplyCount--
            }
        }
    }

}
