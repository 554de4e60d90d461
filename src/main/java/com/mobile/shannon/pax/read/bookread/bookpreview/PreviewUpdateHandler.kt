/*
 * Applies one asynchronous reply to BookPreviewActivity, using the action number fixed at
 * construction. Action 0 turns a BookInfo into the title and items 0 to 3. Action 1 joins the
 * content parts into the item of type 5, redraws the list and closes the loading dialog. Every
 * other action parses the saved position. All three write to the activity's shared items or
 * fields, and only action 1 redraws the list.
 */
package com.mobile.shannon.pax.read.bookread.bookpreview

import com.mobile.shannon.pax.entity.read.BookInfo
import com.mobile.shannon.pax.entity.read.ReadBookResponse
import com.mobile.shannon.pax.util.dialog.DialogHelper
import java.lang.StringBuffer
import kotlin.collections.mapOf

// 用于处理 BookPreview 界面数据更新
class PreviewUpdateHandler(private val activity: BookPreviewActivity, private val action: Int) :
    (Any?) -> Unit {
    /**
     * The type of obj must match the action, or the cast throws a ClassCastException.
     */
    override operator fun invoke(obj: Any?) {
        when (action) {
            0 -> {
                val currentBook = obj as BookInfo?
                activity.binding.mTitleTv.text =
                    com.bumptech.glide.e.h(currentBook?.title_zh, currentBook?.title_en)
                activity.items[0].data = mapOf(
                    "title_zh" to (currentBook?.title_zh ?: ""),
                    "title_en" to (currentBook?.title_en ?: ""),
                    "author_zh" to (currentBook?.author_zh ?: ""),
                    "author_en" to (currentBook?.author_en ?: ""),
                    "cover_url" to (currentBook?.image_url ?: currentBook?.thumbnail_url ?: "")
                )
                // A null field becomes the text "null" through toString; only difficulty is turned
                // into an empty string.
                activity.items[1].data = mapOf(
                    "click_count" to currentBook?.click_count.toString(),
                    "word_num_pretty" to currentBook?.word_num_pretty.toString(),
                    "word_num_pretty" to currentBook?.word_num_pretty.toString(),
                    "long" to currentBook?.long.toString(),
                    "difficulty" to currentBook?.difficultyStr.orEmpty()
                )
                // A null reply leaves items 2 and 3 with null data.
                activity.items[2].data = currentBook?.header
                activity.items[3].data = currentBook?.comment
            }

            1 -> {
                // The cast is non-null, so a null reply throws here.
                val response = obj as ReadBookResponse
                val content = StringBuffer("")
                // When parts is null, the type-5 item receives empty text.
                response.parts?.forEach {
                    content.append(it.content())
                }
                // Only the first item of type 5 is updated; if there is none, the list is still
                // redrawn and loading is still dismissed.
                activity.items
                    .firstOrNull { it.type == 5 }
                    ?.apply { data = content }
                activity.adapter.notifyDataSetChanged()
                DialogHelper.dismissLoading()
            }

            else -> {
                val value = obj as String?
                // 无法解析时记为 -1
                activity.savedPosition = try {
                    // "37" gives 37, and a null value throws inside the try, so it is also
                    // recorded as -1.
                    value!!.toInt()
                } catch (e: Throwable) {
                    -1
                }
            }
        }
    }
}
