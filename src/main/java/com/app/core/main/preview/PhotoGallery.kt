/*
 * Runs one MediaStore image query, sorted by DATE_ADDED descending, and turns each row into
 * strings in the order of columns. photos and folders then read those strings by index. folders
 * scans every photo and keeps the first row of each bucket id, so folders come in the order of
 * their newest photo.
 */
package com.app.core.main.preview

import android.content.Context
import android.provider.MediaStore
import droidninja.filepicker.models.Media
import droidninja.filepicker.models.PhotoDirectory

/** The device's photos (MediaStore), newest first, and the folders holding them. */
object PhotoGallery {
    /**
     * photos reads indexes 0 to 2 and folders reads 3 and 4, so this order must stay.
     */
    private val columns = arrayOf(
        MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME
    )

    /** The photos of a folder (bucketId), or all of them when it is null. */
    fun photos(context: Context, bucketId: String?): List<Media> = query(context, bucketId).map { Media(it[0].toLong(), it[1], it[2]) }

    fun folders(context: Context): List<PhotoDirectory> = query(context, null).map { PhotoDirectory(it[3], it[4]) }.distinctBy { it.bucketId }

    private fun query(context: Context, bucketId: String?): List<List<String>> {
        val rows = ArrayList<List<String>>()
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
            if (bucketId == null) null else "${MediaStore.Images.Media.BUCKET_ID} = ?",
            if (bucketId == null) null else arrayOf(bucketId),
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Null columns become empty strings, which keeps each row as long as columns.
                rows.add(columns.indices.map { cursor.getString(it).orEmpty() })
            }
        }
        return rows
    }
}
