/*
 * Holds five untyped slots whose meaning depends on which constructor built the object. With kind
 * 4 it builds an HTTP request: the URL, method, header builder, body and tag map go in the slots,
 * and `build` assembles them into an `HttpRequest`. The five-argument form acts as a seek bar
 * listener over a `Book`, and it shows word progress and reports the final position to a callback.
 * Any other kind reads GlueSettings.xml and fills the category, style and glue lookups. Each
 * method casts the slots to the types of its own role, so calling it on an object built for
 * another role throws ClassCastException.
 */
package app.dao

import android.content.Context
import android.widget.TextView
import app.checks.HeaderChecks
import app.convert.DataConverters
import app.core.Glue
import app.core.HttpMethods
import app.core.SettingsException
import app.headers.HeaderBuilder
import app.http.HttpRequest
import app.resources.ResourceLoader
import app.seekbar.SeekProgressListener
import app.seekbar.SeekState
import app.tracking.StopTrackingListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.database.PaxRoomDatabase_Impl
import com.mobile.shannon.pax.entity.file.common.Book
import com.warkiz.widget.IndicatorSeekBar
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.RequestBody
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import javax.xml.parsers.DocumentBuilderFactory
import kotlin.jvm.internal.Ref
import org.w3c.dom.Element

/**
 * Holder whose five slots are used differently depending on the constructor: HTTP request
 * building, seek bar callbacks, DAO adapters, or glue settings loaded from GlueSettings.xml.
 */
class RequestBuilder() : SeekProgressListener, StopTrackingListener {
  /**
   * Holds the `HttpUrl` when building requests, the `Book` in the seek bar role, and the category
   * map in the glue role.
   */
  var primary: Any? = null

  /**
   * Holds the method string, the `IndicatorSeekBar`, or the map from glue name to index.
   */
  var secondary: Any? = null

  /**
   * Holds the `HeaderBuilder`, the `Context`, or the `Array<Glue>` once `loadGlueTypes` has run.
   */
  var holder: Any? = null

  /**
   * Holds the `RequestBody`, the progress callback, or the style map.
   */
  var body: Any? = null

  /**
   * Holds the tag map, the dialog `Ref`, or the root element of GlueSettings.xml.
   */
  var headers: Any? = null

  /** Adds a header with `name` and `value`. */
  fun setHeader(name: String, value: String) {
    (holder as HeaderBuilder).add(name, value)
  }

  /** Assembles the configured URL, method, headers, body and tags into a request. */
  fun build(): HttpRequest {
    // `setUrl` must run first, because a null URL slot throws IllegalStateException here.
    val url = primary as HttpUrl? ?: throw IllegalStateException("url == null")
    val tags = headers as LinkedHashMap<Class<*>, Any>
    // Built requests get a copied, read-only tag map, so later `putTag` calls don't change them.
    val immutableTags: Map<Class<*>, Any> =
        if (tags.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(tags))
    return HttpRequest(
        url,
        secondary as String?,
        (holder as HeaderBuilder).build(),
        body as RequestBody?,
        immutableTags
    )
  }

  /** Attaches `tag` under `type`; a null tag removes the tag stored for `type`. */
  fun putTag(type: Class<*>, tag: Any?) {
    if (tag == null) {
      (headers as LinkedHashMap<Class<*>, Any>).remove(type)
    } else {
      // An empty tag map is swapped for a new instance before the first insert. `type.cast` throws
      // if `tag` is not an instance of `type`.
      if ((headers as LinkedHashMap<Class<*>, Any>).isEmpty()) {
        headers = LinkedHashMap<Class<*>, Any>()
      }
      (headers as LinkedHashMap<Class<*>, Any>).put(type, type.cast(tag)!!)
    }
  }

  /**
   * Sets the URL target of this request to `url`.
   */
  fun setUrl(url: String) {
    var url = url
    // Web socket URLs are replaced with their HTTP equivalents.
    when {
      url.startsWith("ws:", ignoreCase = true) -> {
        url = "http:${url.substring(3)}"
      }
      url.startsWith("wss:", ignoreCase = true) -> {
        url = "https:${url.substring(4)}"
      }
    }
    // `toHttpUrl` throws IllegalArgumentException for malformed input, and in that case the old
    // URL is kept.
    primary = url.toHttpUrl()
  }

  /**
   * Reads the progress from the stored seek bar, not from the parameter, passes it to the
   * callback, and then closes the dialog held by the `Ref`.
   */
  override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {
    (body as (Int) -> Unit).invoke((secondary as IndicatorSeekBar).progress)
    (headers as Ref.ObjectRef<BottomSheetDialog>).element.dismiss()
  }

  companion object {
    @JvmStatic
    fun requireValue(value: Any?, name: String?, attribute: String, rawValue: String) {
      // Throws when a looked-up setting is null, and puts the raw text in the message.
      if (value == null) {
        throw SettingsException("GlueSettings.xml", name, attribute, "has an unknown value \'$rawValue\'!")
      }
    }

    @JvmStatic
    fun getRequiredAttribute(attribute: String, element: Element): String {
      // DOM `getAttribute` returns "" for a missing attribute, so both absent and empty values
      // throw.
      val value = element.getAttribute(attribute)
      if (value == "") {
        throw SettingsException("GlueSettings.xml", element.tagName, attribute, null)
      }
      return value
    }
  }

  override fun updateHintText(state: SeekState?) {
    state?.let {
      // A negative position leaves the hint unchanged.
      if (it.position >= 0) {
        val progressWords =
          if ((primary as Book).partNum <= it.position) -999 else {
            val partProgressList = ((primary as Book).partProgressList)
            if (partProgressList != null) {
              (partProgressList[(it.position)] as Number).toInt()
            } else {
              -999
            }
          }

        if (progressWords != -999) {
          val hintTextView =
            (secondary as IndicatorSeekBar).indicator.contentView.findViewById<TextView>(R.id.isb_hint)
          // For example, a progress entry of 500 with `totalWordNum` 2000 shows "500/2000" plus
          // the localized words string and " (25.0%)".
          hintTextView.text =
            "${progressWords}/${(primary as Book).totalWordNum}${(holder as Context).getString(R.string.words)} (${
            String.format(
              "%.1f",
              progressWords.toFloat() * 100 / (primary as Book).totalWordNum.toFloat()
            )
            }%)"

        }
      }
    }
  }

/**
   * Remove all headers named `name` on this builder, then add `value` for
   * the header `name`.
   */
fun replaceHeader(name: String, value: String) {
    val headers = holder as HeaderBuilder
    // The checks run before any header is removed, so if they throw, the existing headers stay in
    // place.
    HeaderChecks.checkName(name)
    HeaderChecks.checkValue(value, name)
    headers.removeAll(name)
    headers.addLenient(name, value)
  }

/**
   * Sets the request method and body. Methods that need a body must get one, and methods
   * that do not permit one must not.
   */
fun setMethod(method: String, body: RequestBody?) {
    // For example, ("GET", null) passes and ("POST", null) fails. The name check is
    // case-sensitive, so "post" with no body is not caught by the first rule.
    require(method.isNotEmpty()) { "method.isEmpty() == true" }
    if (body == null) {
      require(!(method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT")) {
        "method $method must have a request body."
      }
    } else {
      require(HttpMethods.permitsRequestBody(method)) { "method $method must not have a request body." }
    }
    // The method and body are stored only after every check has passed.
    secondary = method
    this.body = body
  }

  /**
   * Uses only the first GlueTypes element under the root. For example, types A, default and B give
   * `defaultType` 1, so the array becomes [default, A, B] and the map reads default→0, A→1, B→2.
   */
  fun loadGlueTypes() {
    val types = ArrayList<Glue>()
    val typeRegistryEl = (headers as Element)
        .getElementsByTagName("GlueTypes").item(0) as Element?
    var defaultType = -1
    // After the loop, `index` equals the number of parsed types, which is where a fallback default
    // is appended.
    var index = 0
    if (typeRegistryEl != null) {
      val nl = typeRegistryEl
          .getElementsByTagName("GlueType")
      val l = nl.length
      while (index < l) {
        val el = nl.item(index) as Element
        val name = getRequiredAttribute("name", el)
        val atts = arrayOf("space", "stretch", "shrink")
        val values = FloatArray(atts.size)
        for (i in atts.indices) {
          var rawValue: String? = null
          var value = 0.0
          try {
            rawValue = el.getAttribute(atts[i])
            // A missing attribute reads as "" and leaves the value at 0.0.
            if (rawValue != "") value = java.lang.Double.valueOf(rawValue)
          } catch (e: NumberFormatException) {
            throw SettingsException("GlueSettings.xml", "GlueType", atts[i], "has an invalid real value \'$rawValue\'!")
          }
          values[i] = value.toFloat()
        }
        val type = Glue(values[0], values[1], values[2], name)
        // If several types are named "default", the last one wins.
        if (name.equals("default", ignoreCase = true)) {
          defaultType = index
        }
        types.add(type)
        index++
      }
    }
    // if there was no <GlueTypes> element, or it didn't specify which scaling is the default,
    // use the default type, which is register number 0
    if (defaultType < 0) {
      types.add(Glue(0f, 0f, 0f, "default"))
      defaultType = index
    }
    val arr: Array<Glue> = types.toTypedArray()
    holder = arr
    // A default already at index 0 needs no swap.
    if (defaultType > 0) {
      val def = arr[defaultType]
      arr[defaultType] = arr[0]
      arr[0] = def
    }
    var i = 0
    // When names repeat, the later index overwrites the earlier one in the name map.
    while (i < (holder as Array<Glue>).size) {
      val type = (holder as Array<Glue>)[i]
      (secondary as HashMap<String, Int?>)[type.name] = i
      i += 1
    }
  }

  fun initCategoryMap() {
    // Needs the `HashMap` that the non-4 constructor puts in `primary`.
    val categoryMap = primary as HashMap<String, Any>
    categoryMap["ord"] = 0
    categoryMap["op"] = 1
    categoryMap["bin"] = 2
    categoryMap["rel"] = 3
    categoryMap["open"] = 4
    categoryMap["close"] = 5
    categoryMap["punct"] = 6
    categoryMap["inner"] = 7
  }
  /**
   * Stores the arguments in slot order, which `updateHintText` and `onStopTrackingTouch` rely on.
   */
  constructor(book: Any?, seekBar: Any?, context: Context, callback: (Int) -> Unit,
              dialogRef: Any?) : this() {
    this.primary = book
    this.secondary = seekBar
    this.holder = context
    this.body = callback
    this.headers = dialogRef
  }
  // Its database form (the book DAO: the constructor taking the database) is BookDao, in the
  // build.
  constructor(kind: Int) : this() {
    // Kind 4 starts a request as GET with an empty tag map and no URL. Any other value loads the
    // glue settings.
    when (kind) {
      4 -> {
        headers = LinkedHashMap<Class<*>, Any>()
        secondary = "GET"
        holder = HeaderBuilder(4)
      }
      else -> {
        // The maps are created before parsing because `initCategoryMap` and `loadGlueTypes` write
        // into them.
        primary = HashMap<String, Any>()
        secondary = HashMap<String, Int?>()
        val styleMap = HashMap<String, Int>()
        body = styleMap
        try {
          initCategoryMap()
          styleMap["display"] = 0
          styleMap["text"] = 1
          styleMap["script"] = 2
          styleMap["script_script"] = 3
          val factory = DocumentBuilderFactory.newInstance()
          factory.setIgnoringElementContentWhitespace(true)
          factory.setIgnoringComments(true)
          // The root element has to be in `headers` before `loadGlueTypes` reads it.
          headers = factory.newDocumentBuilder().parse(ResourceLoader.open("GlueSettings.xml")).documentElement
          loadGlueTypes()
        } catch (e: Exception) {
          // Any failure, including a SettingsException thrown during loading, is wrapped in a new
          // SettingsException for GlueSettings.xml.
          throw SettingsException("GlueSettings.xml", e)
        }
      }
    }
  }
}
