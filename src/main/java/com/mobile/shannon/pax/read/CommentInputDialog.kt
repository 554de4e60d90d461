package com.mobile.shannon.pax.read

import android.content.Context
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.d_2
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.read.BookInfo
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.read.comment.BookCommentListAdapter
import app.wordtag.WordTagHistory
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The comment dialogs: a text input, and the list of all comments on an item with a way to add one.
 */
object CommentInputDialog {

    /** The input dialog under the name the merged click dispatcher calls (same arguments as showInputDialog). */
    fun show(inputType: Int, context: Context, hint: String, text: String?, callback: (String) -> Unit, singleLine: Boolean) =
        showInputDialog(inputType, context, hint, text, callback, singleLine)

    /**
     * Asks for a text (hintText in the empty field; buttonText on the send button, "Confirm" when
     * null) and hands a non-blank one to callback.
     */
    fun showCommentInput(context: Context, hintText: String, buttonText: String?, callback: (String) -> Unit, singleLine: Boolean) {
        val input = EditText(context).apply {
            hint = hintText
            isSingleLine = singleLine
        }
        AlertDialog.Builder(context)
            .setView(input)
            .setPositiveButton(buttonText ?: context.getString(R.string.confirm)) { _, _ ->
                val text = input.text.toString()
                if (text.isNotBlank()) callback(text)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Asks for a text of inputType (InputType variation bits; 16 is an address), the field holding
     * text (hint when empty), and hands what is typed to callback.
     */
    fun showInputDialog(inputType: Int, context: Context, hint: String, text: String?, callback: (String) -> Unit, singleLine: Boolean) {
        val input = EditText(context).apply {
            this.inputType = android.text.InputType.TYPE_CLASS_TEXT or inputType
            this.hint = hint
            setText(text)
            isSingleLine = singleLine
        }
        AlertDialog.Builder(context)
            .setView(input)
            .setPositiveButton(R.string.confirm) { _, _ -> callback(input.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * Asks for an answer, the field holding [text] (hintText when empty), and hands what is typed
     * to callback, a blank one too (it clears the answer). withEvaluate asks for the AI evaluation
     * of the answer, which no source holds, so none is offered.
     */
    /** show with its text, hint and callback handed in one list, in that order (aigc/ClickActionListener's case 21). */
    @Suppress("UNCHECKED_CAST")
    fun show(context: Context, args: ArrayList<*>) =
        show(context, args.getOrNull(0) as? String ?: "", args.getOrNull(1) as? String ?: "", args.getOrNull(2) as? (String) -> Unit ?: {})

    fun show(context: Context, text: String, hintText: String, callback: (String) -> Unit, withEvaluate: Boolean = false) {
        val input = EditText(context).apply {
            setText(text)
            hint = hintText
        }
        AlertDialog.Builder(context)
            .setView(input)
            .setPositiveButton(R.string.confirm) { _, _ -> callback(input.text.toString()) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** A text input of at most maxLength characters. */
    fun showWithMaxLength(context: Context, maxLength: Int) {
        val input = EditText(context).apply { filters = arrayOf(android.text.InputFilter.LengthFilter(maxLength)) }
        AlertDialog.Builder(context).setView(input).setPositiveButton(R.string.confirm, null).show()
    }

    /**
     * Lists comments (all those on item id of type type, titled title). A comment written here is
     * posted, put first in the list and passed to listener as ("add", comment).
     */
    fun showCommentList(context: Context, id: String, type: String, title: String?, comments: CopyOnWriteArrayList<CommentEntity>, listener: (String, CommentEntity?) -> Unit) {
        val listAdapter = BookCommentListAdapter(comments)
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        val write = TextView(context).apply {
            setText(R.string.write_book_comment)
            setPadding(0, 24, 0, 24)
            setOnClickListener {
                showCommentInput(context, "", context.getString(R.string.write_book_comment), { text ->
                    d_2.i(context).launch {
                        CommentController.createComment(type, id, text) { comment ->
                            comments.add(0, comment)
                            listAdapter.notifyDataSetChanged()
                            listener("add", comment)
                        }
                    }
                }, false)
            }
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 24, 48, 0)
            addView(write)
            addView(list)
        }
        AlertDialog.Builder(context).setTitle(title).setView(content).show()
    }

    /** The word categories a reader can highlight (PaxDatabaseHolder.getWordSetForCategory's names). */
    private val wordCategories = listOf("MY_WORD", "CET4", "CET6", "TEM4", "TEM8", "NEMT", "IELTS", "TOEFL", "TOEIC", "GRE", "GMAT", "SAT", "BEC", "BASIC")

    /**
     * Lets the reader tick the word categories to highlight, those given ticked; callback gets the
     * ticked ones, which are kept in the reader's category history.
     */
    fun showWordCategoryDialog(context: Context, selected: List<String>, callback: (List<String>) -> Unit) {
        val checked = BooleanArray(wordCategories.size) { wordCategories[it] in selected }
        AlertDialog.Builder(context)
            .setMultiChoiceItems(wordCategories.toTypedArray(), checked) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.confirm) { _, _ ->
                val chosen = wordCategories.filterIndexed { index, _ -> checked[index] }
                chosen.forEach { WordTagHistory.addHistory(it) }
                callback(chosen)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Asks for a thought on title (shown above the field unless it is blank); callback gets a non-blank one. */
    fun showThoughtInputDialog(activity: Context, title: String?, hint: String, shouldShowHeader: Boolean, callback: (String) -> Unit) {
        val input = EditText(activity).apply { this.hint = hint }
        AlertDialog.Builder(activity)
            .setTitle(title?.takeIf { it.isNotBlank() })
            .setView(input)
            .setPositiveButton(R.string.confirm) { _, _ ->
                val text = input.text.toString()
                if (text.isNotBlank()) callback(text)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** Lists the thoughts on start..end of readType/readId (readmark/queryMarkList). */
    fun showDialog(context: Context, readId: String, readType: String, start: Int, end: Int) {
        d_2.i(context).launch {
            BookRepository.requestReadUpload(readId, readType, startIdx = start, endIdx = end, type = "thought") { response ->
                val thoughts = response.marks.orEmpty().map { "${it.username.orEmpty()}: ${it.markContent.orEmpty()}" }
                AlertDialog.Builder(context).setItems(thoughts.toTypedArray(), null).show()
            }
        }
    }

    /** The book's details: titles, author, length, difficulty and introduction. */
    fun showBookDetail(activity: Context, info: BookInfo?) {
        info ?: return
        val text = listOf(info.titleZh ?: info.title_zh, info.titleEn ?: info.title_en, info.author_zh ?: info.author_en,
            info.word_num_pretty, info.difficultyStr, info.header).filterNot { it.isNullOrBlank() }.joinToString("\n")
        AlertDialog.Builder(activity).setMessage(text).setPositiveButton(R.string.confirm, null).show()
    }
}
