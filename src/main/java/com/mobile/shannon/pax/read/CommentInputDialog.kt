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
import com.mobile.shannon.pax.controllers.CommentController
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.read.comment.BookCommentListAdapter
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The comment dialogs: a text input, and the list of all comments on an item with a way to add one.
 */
object CommentInputDialog {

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
}
