package com.mobile.shannon.pax.read.newsread

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.mobile.shannon.pax.read.ReadBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.dictionary.TextSelectionSheet
import com.mobile.shannon.pax.read.CommentInputDialog
import com.mobile.shannon.pax.read.readmark.ReadMarkFragment
import com.mobile.shannon.pax.databinding.ActivityNewsReadBinding
import com.mobile.shannon.pax.dictionary.DictionaryNavigator
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.read.ReadMarkClause
import com.mobile.shannon.pax.entity.read.ReadResponse
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch

/**
 * Reads one text of the discover feed (a sample, poem, blog, ...): extras READ_TYPE and READ_ID
 * name it, READ_TITLE is shown until it is loaded (discover/read); its paragraphs are shown in
 * order, pictures by their address. A tapped word is looked up in the dictionary, where its
 * sentence can be highlighted or given a thought; the marks panel lists the text's marks, and the comments button its comments.
 * The time read is reported by ReadBaseActivity.
 */
class NewsReadActivity : ReadBaseActivity() {

    override val pageTitle = "阅读页"

    /** The base reports the time read and, after half a minute, the text read under these. */
    override val docTitle: String get() = binding.titleView.text.toString()
    override val type: String get() = chapterId.orEmpty()

    override fun onShareTaskReported(discoverId: String?) {
    }

    val binding by lazy { ActivityNewsReadBinding.inflate(layoutInflater) }

    /** The text shown: its id (READ_ID), its type (READ_TYPE) and the title it was opened with. */
    val bookId by lazy { intent.getStringExtra("READ_ID") }
    val chapterId by lazy { intent.getStringExtra("READ_TYPE") }
    val sourceId by lazy { intent.getStringExtra("READ_TITLE") }

    /** Set once the text has been open for two minutes (newsReadDelayFlagJob). */
    var isDelayElapsed = false

    override fun getViewBinding() = binding

    /** The paragraphs shown, in order; the text joins them with a blank line. */
    var paragraphs: List<String> = emptyList()

    override fun initView() {
        // Back closes the panel shown, else the reader.
        binding.backView.setOnClickListener { if (binding.panelView.visibility == View.VISIBLE) showPanel(null) else finish() }
        binding.marksBtn.setOnClickListener {
            val marks = bundleOf("read_id" to bookId, "read_type" to chapterId, "title" to binding.titleView.text.toString())
            showPanel(ReadMarkFragment().apply { arguments = marks })
        }
        // The comments on the text, newest first, where the user may write one or like one.
        binding.commentBtn.setOnClickListener {
            launch {
                CommentController.getComments(chapterId, bookId, 0) {
                    CommentInputDialog.showCommentList(this@NewsReadActivity, bookId.orEmpty(), chapterId.orEmpty(),
                        binding.titleView.text.toString(), CopyOnWriteArrayList(it)) { _, _ -> }
                }
            }
        }
        // The passage read (the paragraph at the top) is bookmarked; a comment typed is posted.
        binding.bookmarkBtn.setOnClickListener {
            val top = binding.textView.getOffsetForPosition(0f, (binding.contentView.scrollY - binding.textView.top).toFloat())
            if (paragraphs.isNotEmpty()) sentenceAt(top.coerceAtLeast(0)).first.let { launch { newsReadBookmarkJob(it to paragraphs[it]) } }
        }
        binding.sendBtn.setOnClickListener {
            val text = binding.commentInput.text.toString()
            binding.commentInput.setText("")
            launch { newsReadSubmitTextJob(text) }
        }
        binding.titleView.text = sourceId
        binding.textView.setOnWordClickListener { word, range, _ ->
            DictionaryNavigator.lookUpWord(this, word) { markSentence(range.first) }
        }
        // The copy kept on the device shows at once, the server's text once it comes.
        launch { newsReadLoadJob() }
        launch { newsReadFetchJob() }
        launch { newsReadDelayFlagJob() }
    }

    /** Shows the text: its title and its paragraphs, pictures by their address. */
    fun showRead(read: ReadResponse) {
        if (!read.localName.isNullOrBlank()) binding.titleView.text = read.localName
        paragraphs = read.nodes.orEmpty().mapNotNull { if (it.itemType == 4) it.url else it.content }
        binding.textView.text = paragraphs.joinToString("\n\n")
        launch { newsReadLoadCacheJob() }
    }

    /**
     * Marks clauses in the text shown. A clause's bounds are in its paragraph: the paragraph is the
     * one whose text there is the passage marked.
     */
    fun showMarks(clauses: List<ReadMarkClause>) {
        binding.textView.setReadMarkClauses(clauses.mapNotNull { clause ->
            var paragraphStart = 0
            for (paragraph in paragraphs) {
                val inside = clause.endIndex <= paragraph.length && clause.startIndex < clause.endIndex
                if (inside && clause.marks.orEmpty().any { it.originContent == paragraph.substring(clause.startIndex, clause.endIndex) }) {
                    return@mapNotNull clause.copy(startIndex = paragraphStart + clause.startIndex, endIndex = paragraphStart + clause.endIndex)
                }
                paragraphStart += paragraph.length + 2
            }
            null
        })
    }

    /** Shows panel in place of the text, or the text again for null. */
    fun showPanel(panel: Fragment?) {
        binding.panelView.visibility = if (panel == null) View.GONE else View.VISIBLE
        binding.contentView.visibility = if (panel == null) View.VISIBLE else View.GONE
        val panels = supportFragmentManager.beginTransaction()
        if (panel == null) supportFragmentManager.findFragmentById(R.id.mPanelContainer)?.let { panels.remove(it) }
        else panels.replace(R.id.mPanelContainer, panel)
        panels.commitNow()
    }

    /**
     * The sentence around offset of the text shown: the paragraph it is in (its position) and its
     * start and end in that paragraph.
     */
    fun sentenceAt(offset: Int): Triple<Int, Int, Int> {
        var paragraphStart = 0
        var position = 0
        while (position < paragraphs.lastIndex && offset >= paragraphStart + paragraphs[position].length + 2) {
            paragraphStart += paragraphs[position].length + 2
            position++
        }
        val paragraph = paragraphs[position]
        val at = (offset - paragraphStart).coerceIn(0, paragraph.length)
        val enders = charArrayOf('.', '!', '?')
        var start = if (at == 0) 0 else paragraph.lastIndexOfAny(enders, at - 1) + 1
        val end = paragraph.indexOfAny(enders, at).let { if (it < 0) paragraph.length else it + 1 }
        while (start < end && paragraph[start].isWhitespace()) start++
        return Triple(position, start, end)
    }

    /** The selection sheet of the sentence around offset: its translation, the user's mark, others' open thoughts. */
    fun markSentence(offset: Int) {
        val (position, start, end) = sentenceAt(offset)
        TextSelectionSheet.show(this, bookId, chapterId.orEmpty(), binding.titleView.text.toString(),
            paragraphs[position].substring(start, end), position, start, end)
    }

    companion object {
        /** Opens the text of the given type and id; thumbnail goes along as READ_THUMBNAIL. */
        fun start(context: Context, type: PaxFileType, id: String?, title: String?, thumbnail: String? = null) {
            context.startActivity(
                Intent(context, NewsReadActivity::class.java)
                    .putExtra("READ_TYPE", type.requestType)
                    .putExtra("READ_ID", id)
                    .putExtra("READ_TITLE", title)
                    .putExtra("READ_THUMBNAIL", thumbnail ?: "")
            )
        }
    }
}
