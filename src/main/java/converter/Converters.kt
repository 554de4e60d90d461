/*
 * Turns Book's list columns into JSON text and back through one shared Gson, so Room can keep a
 * whole list in one column. Each to-converter reads what its paired from-converter wrote.
 */
package converter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mobile.shannon.pax.entity.read.BookPage
import com.mobile.shannon.pax.entity.read.BookPart

/**
 * Room's column converters for Book's lists: each list is kept as its JSON text; the book DAO's
 * reads (BookQuery) turn the columns back with them.
 */
object Converters {
    private val gson = Gson()

    /**
     * Null, empty or whitespace-only text gives null without parsing. The reified T is captured in
     * an anonymous TypeToken, so Gson rebuilds the declared element type (such as BookPart
     * objects) rather than the list's erased form.
     */
    private inline fun <reified T> fromJson(json: String?): T? =
        if (json.isNullOrBlank()) null else gson.fromJson(json, object : TypeToken<T>() {}.type)

    @TypeConverter @JvmStatic fun toParts(json: String?): List<BookPart>? = fromJson(json)
    @TypeConverter @JvmStatic fun fromParts(parts: List<BookPart>?): String? = parts?.let { gson.toJson(it) }
    @TypeConverter @JvmStatic fun toPages(json: String?): MutableList<BookPage>? = fromJson(json)
    @TypeConverter @JvmStatic fun fromPages(pages: List<BookPage>?): String? = pages?.let { gson.toJson(it) }
    @TypeConverter @JvmStatic fun toPartProgressList(json: String?): List<Int>? = fromJson(json)
    @TypeConverter @JvmStatic fun fromIntList(list: List<Int>?): String? = list?.let { gson.toJson(it) }
    @TypeConverter @JvmStatic fun toRanks(json: String?): List<String>? = fromJson(json)
    @TypeConverter @JvmStatic fun fromStringList(list: List<String>?): String? = list?.let { gson.toJson(it) }
}
