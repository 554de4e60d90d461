/*
 * Builds each DiscoverItem by hand: it reads the item's type, looks up the metadata class
 * registered for that type, has Gson's context parse the metadata as that class, and sets id
 * afterwards. Metadata stays null for a type not in the map, and for metadata that is missing or
 * JSON null.
 */
package com.mobile.shannon.pax.entity.discover.infoflow

import com.mobile.shannon.pax.entity.file.infoflow.DiscoverRankListItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.mobile.shannon.pax.entity.discover.Poem
import com.mobile.shannon.pax.entity.discover.Sample
import com.mobile.shannon.pax.entity.discover.Transcript
import com.mobile.shannon.pax.entity.file.common.Book
import java.lang.reflect.Type

/**
 * As a Gson adapter, this picks the concrete class of a DiscoverItem's "metadata" from its "type",
 * because the field is declared only as DiscoverItemMetadata. Other types (img_text, text, my_works, my_collection) get no metadata.
 */
object DiscoverItemJsonParser : JsonDeserializer<DiscoverItem> {
    /**
     * Keys must equal the JSON "type" strings exactly, because the lookup is a case-sensitive map
     * get.
     */
    private val metadataClasses = mapOf("book" to Book::class.java, "sample" to Sample::class.java, "poem" to Poem::class.java, "transcript" to Transcript::class.java,
        "banner" to DiscoverBannerItem::class.java, "sample_list" to DiscoverSampleListItem::class.java, "book_list" to DiscoverBookListItem::class.java,
        "transcript_list" to DiscoverTranscriptListItem::class.java, "poetry_lyric_list" to DiscoverPoetryLyricListItem::class.java, "quote_list" to DiscoverQuoteListItem::class.java,
        "video" to DiscoverVideoItem::class.java, "goodreads" to DiscoverGoodReadsItem::class.java, "subtitle" to DiscoverSubtitleItem::class.java,
        "essay" to DiscoverEssayItem::class.java, "blog" to DiscoverBlogItem::class.java, "audio" to DiscoverAudioItem::class.java,
        "rank_list" to DiscoverRankListItem::class.java)

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DiscoverItem {
        // An element that is not a JSON object makes asJsonObject throw.
        val thisObject = json.asJsonObject
        // A missing type matches no key, so the item gets null metadata.
        val type = thisObject.get("type")?.asString ?: ""
        // takeIf drops a JSON null, so context.deserialize is never handed one.
        val metadata = thisObject.get("metadata")?.takeIf { !it.isJsonNull }
        // For example, type "poem" with object metadata parses it as Poem; a missing or null id
        // becomes 0.
        return DiscoverItem(type, metadataClasses[type]?.let { metadata?.let { m -> context.deserialize<DiscoverItemMetadata>(m, it) } })
            .apply { id = thisObject.get("id")?.takeIf { !it.isJsonNull }?.asLong ?: 0 }
    }
}
