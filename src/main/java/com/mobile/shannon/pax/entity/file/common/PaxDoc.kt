package com.mobile.shannon.pax.entity.file.common

import com.mobile.shannon.pax.entity.discover.Poem
import com.mobile.shannon.pax.entity.discover.Quote
import com.mobile.shannon.pax.entity.discover.Sample
import com.mobile.shannon.pax.entity.discover.Transcript
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverAudioItem
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverBlogItem
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverGoodReadsItem
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItemMetadata
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverVideoItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.mobile.shannon.pax.entity.doc.PaxDocType
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.read.ReadType
import java.io.Serializable
import java.lang.reflect.Type

/**
 * An entry of the user's store: a document, folder or saved item. type is a PaxFileType request
 * type, parent the id of the folder holding it, and metadata the file itself.
 */
@JsonAdapter(PaxDoc.Reader::class)
data class PaxDoc @JvmOverloads constructor(
    val type: String? = null,
    @SerializedName("pax_id") val paxId: Long = 0L,
    var parent: Long = 0L,
    val metadata: PaxFileMetadata? = null,
    /** A search hit's folders, the one holding it first (its name "root" for the works' own folder). */
    val path: List<Folder>? = null
) : Serializable {

    /** A search hit's name and text as shown in the list (MyWorkListAdapter), with the words found. */
    var searchResultShowName: String? = null
    var searchResultShowText: String? = null

    /** A collected discover item's metadata (a poem, quote, feed video, …), read as its type's class. */
    var discoverMetadata: DiscoverItemMetadata? = null

    /** A collected feed video's or goodreads item's metadata, when the doc holds one. */
    val videoMetadata: DiscoverVideoItem? get() = discoverMetadata as? DiscoverVideoItem
    val goodReadsMetadata: DiscoverGoodReadsItem? get() = discoverMetadata as? DiscoverGoodReadsItem

    /** The entry as a row shows it (TrashListAdapter): name, last change (seconds), kind, feed kind. */
    val name: String? get() = metadata?.title() ?: discoverMetadata?.title()
    /** The entry's id (paxId). */
    val id: Long get() = paxId
    val updateTime: Long get() = metadata?.updateTime() ?: 0L
    val docType: PaxDocType get() = PaxDocType.of(type)
    val discoverType: String? get() = type.takeIf { docType == PaxDocType.DISCOVER }

    /** The pictures every kind may have: its thumbnail (a PDF's cover, else its image) and image. */
    val commonMetadata: CommonMetadata? get() = metadata?.let { CommonMetadata((it as? PdfFile)?.thumbnail ?: it.image(), it.image()) }
    val poemMetadata: Poem? get() = discoverMetadata as? Poem
    val quoteMetadata: Quote? get() = discoverMetadata as? Quote
    val transcriptMetadata: Transcript? get() = discoverMetadata as? Transcript
    val bookMetadata: Book? get() = metadata as? Book
    val blogMetadata: DiscoverBlogItem? get() = discoverMetadata as? DiscoverBlogItem
    val audioMetadata: DiscoverAudioItem? get() = discoverMetadata as? DiscoverAudioItem
    val sampleMetadata: Sample? get() = discoverMetadata as? Sample

    class CommonMetadata(val thumbnail: String?, val image: String?) : Serializable

    /** Reads the metadata as the class of the entry's type, a discover item's as its own; an unknown type has none. */
    class Reader : JsonDeserializer<PaxDoc> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PaxDoc {
            val o = json.asJsonObject
            val type = o.get("type")?.takeUnless { it.isJsonNull }?.asString
            val metadataClass = when (PaxFileType.get(type)) {
                PaxFileType.DELTA, PaxFileType.DOC -> DeltaFile::class.java
                PaxFileType.FOLDER -> Folder::class.java
                PaxFileType.HTML -> HtmlFile::class.java
                PaxFileType.BOOK -> Book::class.java
                PaxFileType.PDF -> PdfFile::class.java
                else -> null
            }
            val metadata = o.get("metadata")?.takeUnless { it.isJsonNull || metadataClass == null }
            val discoverClass = when (ReadType.get(type)) {
                ReadType.SAMPLE -> Sample::class.java
                ReadType.POEM -> Poem::class.java
                ReadType.QUOTE -> Quote::class.java
                ReadType.TRANSCRIPT -> Transcript::class.java
                ReadType.BLOG -> DiscoverBlogItem::class.java
                ReadType.VIDEO -> DiscoverVideoItem::class.java
                ReadType.AUDIO -> DiscoverAudioItem::class.java
                ReadType.GOODREADS -> DiscoverGoodReadsItem::class.java
                else -> null
            }
            return PaxDoc(
                type,
                o.get("pax_id")?.asLong ?: 0L,
                o.get("parent")?.asLong ?: 0L,
                metadata?.let { context.deserialize<PaxFileMetadata>(it, metadataClass) },
                o.get("path")?.takeUnless { it.isJsonNull }?.let { context.deserialize<List<Folder>>(it, object : TypeToken<List<Folder>>() {}.type) }
            ).apply {
                discoverMetadata = o.get("metadata")?.takeUnless { it.isJsonNull || discoverClass == null }?.let { context.deserialize<DiscoverItemMetadata>(it, discoverClass) }
            }
        }
    }
}
