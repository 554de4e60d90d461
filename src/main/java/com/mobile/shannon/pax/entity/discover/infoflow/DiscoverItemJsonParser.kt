package com.mobile.shannon.pax.entity.discover.infoflow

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
 * because the field is declared only as DiscoverItemMetadata. Other types get no metadata.
 */
object DiscoverItemJsonParser : JsonDeserializer<DiscoverItem> {
    private val metadataClasses = mapOf("book" to Book::class.java, "sample" to Sample::class.java, "poem" to Poem::class.java, "transcript" to Transcript::class.java)

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DiscoverItem {
        val thisObject = json.asJsonObject
        val type = thisObject.get("type")?.asString ?: ""
        val metadata = thisObject.get("metadata")?.takeIf { !it.isJsonNull }
        return DiscoverItem(type, metadataClasses[type]?.let { metadata?.let { m -> context.deserialize<DiscoverItemMetadata>(m, it) } })
    }
}
