/*
 * Converts comment-notification payloads between Gson JSON trees and
 * SystemNotificationCommentData, choosing the concrete class of the polymorphic "discover" object
 * from the "discover_type" string in both directions. Reading pulls the scalar keys with
 * fallbacks, hands the three comment objects to the context, then maps discover_type onto one of
 * the PaxFileType request types. Writing walks the same table in the same order, so a written
 * value is read back as the class chosen on writing. The object keeps no state, so one instance
 * serves every call. Nested objects go through the Gson context, so adapters registered there for
 * those classes also apply.
 */
package com.mobile.shannon.pax.entity.notification

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.UnknownFile
import com.mobile.shannon.pax.entity.file.common.Audio
import com.mobile.shannon.pax.entity.file.common.Blog
import com.mobile.shannon.pax.entity.file.common.Book
import com.mobile.shannon.pax.entity.file.common.Brief
import com.mobile.shannon.pax.entity.file.common.DeltaFile
import com.mobile.shannon.pax.entity.file.common.Folder
import com.mobile.shannon.pax.entity.file.common.GoodReads
import com.mobile.shannon.pax.entity.file.common.HtmlFile
import com.mobile.shannon.pax.entity.file.common.ImageFile
import com.mobile.shannon.pax.entity.file.common.PaxFileMetadata
import com.mobile.shannon.pax.entity.file.common.PdfFile
import com.mobile.shannon.pax.entity.discover.Poem
import com.mobile.shannon.pax.entity.discover.Sample
import com.mobile.shannon.pax.entity.discover.Transcript
import com.mobile.shannon.pax.entity.file.common.TxtFile
import com.mobile.shannon.pax.entity.file.common.Video
import java.lang.reflect.Type

/**
 * Both directions live in one object so the type tables in deserialize and serialize can be kept
 * in step. Adding a PaxFileType needs a branch in each.
 */
object SystemNotificationDataJsonParser : JsonDeserializer<SystemNotificationCommentData>,
    JsonSerializer<SystemNotificationCommentData> {

    /**
     * The input must be a JSON object, because asJsonObject throws on any other element instead of
     * the method returning null.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SystemNotificationCommentData? {
        val thisObject = json.asJsonObject
        // Only absent keys take these defaults: source_id becomes -1, and source_type and
        // discover_type become empty strings. discoverType is a var because the else branch below
        // may replace it.
        val sourceId = thisObject.get("source_id")?.asInt ?: -1
        val sourceType = thisObject.get("source_type")?.asString ?: ""
        var discoverType = thisObject.get("discover_type")?.asString ?: ""
        // Each comment key that is present is deserialized through the context as a CommentEntity.
        // An absent key leaves that comment null.
        val parentComment = thisObject.get("parent")?.let { context.deserialize<CommentEntity>(it, CommentEntity::class.java) }
        val replyComment = thisObject.get("reply")?.let { context.deserialize<CommentEntity>(it, CommentEntity::class.java) }
        val rootComment = thisObject.get("root")?.let { context.deserialize<CommentEntity>(it, CommentEntity::class.java) }
        // Without a "discover" key the result carries no source, and discoverType is kept as read
        // even if it names a file type.
        if (!thisObject.has("discover")) {
            return SystemNotificationCommentData(
                sourceId = sourceId,
                sourceType = sourceType,
                discoverType = discoverType,
                discoverSource = null,
                parentComment = parentComment,
                replyComment = replyComment,
                rootComment = rootComment,
            )
        }
        val discoverElement = thisObject.get("discover")
        // The string is compared against each PaxFileType requestType in turn, and the first match
        // picks the class. For example, a discover_type equal to PaxFileType.PDF.requestType
        // yields a PdfFile held as PaxFileMetadata.
        val discover: PaxFileMetadata = when (discoverType) {
            PaxFileType.BOOK.requestType -> {
                context.deserialize(discoverElement, Book::class.java)
            }

            PaxFileType.TRANSCRIPT.requestType -> {
                context.deserialize(discoverElement, Transcript::class.java)
            }

            PaxFileType.POEM.requestType -> {
                context.deserialize(discoverElement, Poem::class.java)
            }

            PaxFileType.SAMPLE.requestType -> {
                context.deserialize(discoverElement, Sample::class.java)
            }

            PaxFileType.BLOG.requestType -> {
                context.deserialize(discoverElement, Blog::class.java)
            }

            PaxFileType.VIDEO.requestType -> {
                context.deserialize(discoverElement, Video::class.java)
            }

            PaxFileType.AUDIO.requestType -> {
                context.deserialize(discoverElement, Audio::class.java)
            }

            PaxFileType.GOODREADS.requestType -> {
                context.deserialize(discoverElement, GoodReads::class.java)
            }

            PaxFileType.DELTA.requestType -> {
                context.deserialize(discoverElement, DeltaFile::class.java)
            }

            PaxFileType.FOLDER.requestType -> {
                context.deserialize(discoverElement, Folder::class.java)
            }

            PaxFileType.IMAGE.requestType -> {
                context.deserialize(discoverElement, ImageFile::class.java)
            }

            PaxFileType.HTML.requestType -> {
                context.deserialize(discoverElement, HtmlFile::class.java)
            }

            PaxFileType.PDF.requestType -> {
                context.deserialize(discoverElement, PdfFile::class.java)
            }

            PaxFileType.TXT.requestType -> {
                context.deserialize(discoverElement, TxtFile::class.java)
            }

            PaxFileType.BRIEF.requestType -> {
                context.deserialize(discoverElement, Brief::class.java)
            }

            else -> {
                // Unrecognized types are marked as unknown
                discoverType = PaxFileType.UNKNOWN.requestType
                // Because discoverType was reassigned just above, the returned data pairs the
                // UNKNOWN type string with an UnknownFile instance, so the type and the instance
                // agree.
                context.deserialize(discoverElement, UnknownFile::class.java)
            }
        }
        // notifyType stays null here, as in the early return, since the parser reads no "type"
        // key.
        return SystemNotificationCommentData(
            notifyType = null,
            sourceType = sourceType,
            sourceId = sourceId,
            discoverType = discoverType,
            discoverSource = discover,
            parentComment = parentComment,
            replyComment = replyComment,
            rootComment = rootComment,
        )
    }

    /**
     * Builds the JSON object by hand rather than by reflection, so only the keys written below
     * appear in the output.
     */
    override fun serialize(
        src: SystemNotificationCommentData?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // A null value yields an empty object rather than JsonNull.
        if (src == null) {
            return JsonObject()
        }
        // Inside let, obj and it.discoverSource are the same reference. The outer jo is simply the
        // object built at the end of the block.
        val jo = src.let {
            val obj = it.discoverSource
            // A null source leaves the "discover" key out, so a later deserialize reads it back
            // as null instead of taking the typed branch.
            val discoverData = if (it.discoverSource == null) JsonObject()
            else when (it.discoverType) {
                // The class handed to the context is chosen from discoverType, using the same
                // table as deserialize.
                PaxFileType.BOOK.requestType -> {
                    context?.serialize(obj, Book::class.java)
                }

                PaxFileType.TRANSCRIPT.requestType -> {
                    context?.serialize(obj, Transcript::class.java)
                }

                PaxFileType.POEM.requestType -> {
                    context?.serialize(obj, Poem::class.java)
                }

                PaxFileType.SAMPLE.requestType -> {
                    context?.serialize(obj, Sample::class.java)
                }

                PaxFileType.BLOG.requestType -> {
                    context?.serialize(obj, Blog::class.java)
                }

                PaxFileType.VIDEO.requestType -> {
                    context?.serialize(obj, Video::class.java)
                }

                PaxFileType.AUDIO.requestType -> {
                    context?.serialize(obj, Audio::class.java)
                }

                PaxFileType.GOODREADS.requestType -> {
                    context?.serialize(obj, GoodReads::class.java)
                }

                // Whether or not a branch ends in its own fallback, a null context still gives an
                // empty object, because the elvis after the whole when covers the first eight
                // branches.
                PaxFileType.DELTA.requestType -> {
                    context?.serialize(obj, DeltaFile::class.java) ?: JsonObject()
                }

                PaxFileType.FOLDER.requestType -> {
                    context?.serialize(obj, Folder::class.java) ?: JsonObject()
                }

                PaxFileType.IMAGE.requestType -> {
                    context?.serialize(obj, ImageFile::class.java) ?: JsonObject()
                }

                PaxFileType.HTML.requestType -> {
                    context?.serialize(obj, HtmlFile::class.java) ?: JsonObject()
                }

                PaxFileType.PDF.requestType -> {
                    context?.serialize(obj, PdfFile::class.java) ?: JsonObject()
                }

                PaxFileType.TXT.requestType -> {
                    context?.serialize(obj, TxtFile::class.java) ?: JsonObject()
                }

                PaxFileType.BRIEF.requestType -> {
                    context?.serialize(obj, Brief::class.java) ?: JsonObject()
                }

                else -> {
                    // Any discoverType not in the table is written with the UnknownFile class.
                    context?.serialize(obj, UnknownFile::class.java) ?: JsonObject()
                }
            } ?: JsonObject()
            val jo = JsonObject()
            // addProperty with a null string stores JsonNull, so a null notifyType or sourceType
            // still produces its key in the tree.
            jo.addProperty("type", it.notifyType)
            jo.addProperty("source_id", it.sourceId)
            jo.addProperty("source_type", it.sourceType)
            jo.addProperty("discover_type", it.discoverType)
            if (it.discoverSource != null) jo.add("discover", discoverData)
            // Each comment is passed to the context even when it is null. The empty-object
            // fallback applies only when the context itself is null.
            jo.add("parent", context?.serialize(it.parentComment, CommentEntity::class.java) ?: JsonObject())
            jo.add("reply", context?.serialize(it.replyComment, CommentEntity::class.java) ?: JsonObject())
            jo.add("root", context?.serialize(it.rootComment, CommentEntity::class.java) ?: JsonObject())
            jo
        }
        return jo
    }
}
