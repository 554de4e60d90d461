package com.mobile.shannon.pax.read.readmark

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityReadMarkDetailBinding
import com.mobile.shannon.pax.entity.read.ReadMarkDetail
import com.mobile.shannon.pax.read.CommentInputDialog
import kotlinx.coroutines.launch

/**
 * One read mark (extra read_mark_id) with its replies (readmark/readmarkInfo): the mark, the
 * passage it marks and its likes, then the replies. A tap on the like flips the user's like on the
 * mark; a reply written below is posted to the mark; its author may delete it.
 */
class ReadMarkDetailActivity : PaxBaseActivity() {

    override val pageTitle = "想法详情"

    val binding by lazy { ActivityReadMarkDetailBinding.inflate(layoutInflater) }

    val markId by lazy { intent.getIntExtra("read_mark_id", 0) }

    /** The reply the mark was opened at (a notice's), or null. */
    val replyId by lazy { intent.getSerializableExtra("reply_id") as? Int }

    val markTypeLazy = lazy { detail?.type ?: "thought" }

    var detail: ReadMarkDetail? = null

    internal var adapter: ReadMarkDetailAdapter? = null

    /** The list and the mark shown, under the names controllers/CallbackTask's case 18 reads. */
    internal val detailAdapter get() = adapter
    val readMarkDetail get() = detail

    override fun getViewBinding() = binding

    override fun initView() {
        binding.a.setOnClickListener { finish() }
        binding.g.layoutManager = LinearLayoutManager(this)
        binding.c.setOnClickListener {
            val mark = detail ?: return@setOnClickListener
            CommentInputDialog.showCommentInput(this, binding.c.text.toString(), getString(R.string.reply), { text ->
                launch { SendReplyCoroutine2(mark, text, this@ReadMarkDetailActivity)() }
            }, false)
        }
        binding.i.setOnClickListener {
            val mark = detail ?: return@setOnClickListener
            val list = adapter ?: return@setOnClickListener
            launch { readMarkDetailDeleteCoroutine(mark, list) }
        }
        launch { LoadReadMarkDetailCoroutine(this@ReadMarkDetailActivity)() }
    }

    /** Shows the list again, with the like and reply counts the detail has now. */
    fun refreshList() {
        adapter?.onLikeClick = {
            detail?.let { mark ->
                mark.is_like = !mark.is_like
                mark.like_count += if (mark.is_like) 1 else -1
                refreshList()
                launch { LikeReadMarkCoroutine(mark, this@ReadMarkDetailActivity)() }
            }
        }
        adapter?.notifyDataSetChanged()
    }

    companion object {
        fun start(context: Context, markId: Int) {
            context.startActivity(Intent(context, ReadMarkDetailActivity::class.java).putExtra("read_mark_id", markId))
        }
    }
}
