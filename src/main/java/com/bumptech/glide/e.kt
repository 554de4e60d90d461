/*
 * Utility functions: hashing (SHA-1, MD5), RSA encryption, URL encoding and decoding, and text
 * measurement helpers, plus pickers for light/dark and Chinese/English values and an activity
 * launcher. Each function is stateless and callable statically from Java. Several helpers turn
 * failures into a fallback value (null, the input, or an empty string) instead of throwing.
 */
package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.Base64
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.controllers.DeviceUtils
import com.mobile.shannon.pax.home.writer.TextInputActivity
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.RsaUtils
import context.AppContextHolder
import result.ResultPayload
import share.ShareContentBuilder
import util.PrefSequence
import util.StrUtil
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.Serializable
import java.io.StringWriter
import java.lang.reflect.InvocationTargetException
import java.net.URLDecoder
import java.net.URLEncoder
import java.security.MessageDigest
import java.security.interfaces.RSAPublicKey
import java.util.regex.Pattern
import javax.crypto.Cipher

object e {

  @JvmStatic
  fun a(): ShareContentBuilder? = try {
    val now = System.currentTimeMillis()
    val r = ResultPayload(AppContextHolder.app().sequenceId())
    val ctx = AppContextHolder.app().context
    // The stored long is read under the StrUtil class monitor, so it is serialized with any other
    // block that locks the same class.
    val cc = synchronized(StrUtil::class.java) {
      PrefSequence.getLong(ctx, "alipay_cashier_ap_seq_v")
    }
    // toInt().toShort() keeps only the low 16 bits, so 70000 becomes 4464.
    ShareContentBuilder.create("NP", now, r, cc.toInt().toShort(), ReadMarkNavigator(19))
  } catch (e2: Exception) {
    // Fallback record with "EX", zero time and an empty payload. Null is returned only if this
    // also throws.
    try {
      ShareContentBuilder.create("EX", 0L, ResultPayload(""), 0.toShort(), ReadMarkNavigator(19))
    } catch (e: Exception) {
      null
    }
  }

  @JvmStatic
  fun b(text: String?): String? = try {
    // Null or empty input yields null. Otherwise the result is a 40-character lowercase hex SHA-1
    // of the UTF-8 bytes.
    if (StrUtil.isNullOrEmpty(text)) null
    else {
      val md = MessageDigest.getInstance("SHA-1")
      val data = text!!.toByteArray(charset("UTF-8"))
      md.update(data)
      val digest = md.digest()
      val r = StringBuilder()
      val oSize = digest.size
      for (i in 0 until oSize) {
        // Formatter treats a Byte argument as unsigned, so every byte, including negative ones,
        // gives exactly two hex digits.
        r.append(String.format("%02x", digest[i]))
      }
      r.toString()
    }
  } catch (ex: Exception) {
    null
  }

  @JvmStatic
  fun c(clazz: Class<*>): Boolean {
    // This also covers primitive void. Boxed wrappers and String are matched by exact class, so
    // subclasses or other CharSequences return false.
    if (clazz.isPrimitive) return true
    if (clazz == String::class.java) return true
    if (clazz == Int::class.javaObjectType) return true
    if (clazz == Long::class.javaObjectType) return true
    if (clazz == Double::class.javaObjectType) return true
    if (clazz == Float::class.javaObjectType) return true
    if (clazz == Boolean::class.javaObjectType) return true
    if (clazz == Short::class.javaObjectType) return true
    if (clazz == Char::class.javaObjectType) return true
    if (clazz == Byte::class.javaObjectType) return true
    return clazz == Void::class.java
  }

  @JvmStatic
  fun d(parent: Throwable, child: Throwable) {
    // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so the
    // identical instance is skipped.
    if (parent === child) return
    parent.addSuppressed(child)
  }

  @JvmStatic
  fun e(encoded: String): String = try {
    URLDecoder.decode(encoded, "UTF-8")
  } catch (t: Throwable) {
    try {
      // Retry after a strict decode fails. "+" is first made "%20", then any "%" not followed by
      // two hex digits is escaped as "%25". For "50%+off" this gives "50%25%20off", which decodes
      // to "50% off". If the retry also fails, the input is returned unchanged.
      val spaced = encoded.replace("+", "%20")
      URLDecoder.decode(Regex("%(?![0-9a-fA-F]{2})").replace(spaced, "%25"), "UTF-8")
    } catch (tt: Throwable) {
      encoded
    }
  }

  @JvmStatic
  fun f(text: String): Int {
    // Whitespace-only text counts as 0 even though it has length. Each character in the CJK range
    // counts as 2, so "ab中" gives 4.
    if (text.isBlank()) return 0
    val regex = Pattern.compile("[\u4e00-\u9fa5]")
    return regex.matcher(text).replaceAll("aa").length
  }

  @JvmStatic
  fun g(): Boolean {
    try {
      val looper = Class.forName("android.os.Looper")
      // This is true only where the Android Looper class exists and a main looper is set. On a
      // plain JVM the class lookup fails and false is returned.
      return looper.getDeclaredMethod("getMainLooper").invoke(null) != null
    } catch (t: ClassNotFoundException) {
      return false
    } catch (t: NoSuchMethodException) {
      return false
    } catch (t: IllegalAccessException) {
      return false
    } catch (t: InvocationTargetException) {
      return false
    }
  }

  @JvmStatic
  fun h(chinese: String?, english: String?): String =
    if (LanguageUtils.isChinese()) chinese ?: "" else english ?: ""

  @JvmStatic
  fun i(lightColor: String, darkColor: String): Int {
    // Only the selected string is parsed, so a malformed value in the other argument goes
    // unnoticed.
    return if (DeviceUtils.isDarkMode()) Color.parseColor(darkColor) else Color.parseColor(lightColor)
  }

  @JvmStatic
  fun j(lightStr: String, darkStr: String): String {
    return if (DeviceUtils.isDarkMode()) darkStr else lightStr
  }

  @JvmStatic
  fun k(text: String): String = text.replace("<em>", "").replace("</em>", "")

  @JvmStatic
  fun l(activityContext: Context?, type: String?) {
    activityContext?.let { ctx ->
      val params = arrayOf<Pair<String, Any?>>(Pair("type", type))
      ctx.startActivity(Intent(ctx, TextInputActivity::class.java).apply {
        val ref = params
        for (i in ref) {
          when (val second = i.second) {
            // A null type adds no extra. A value of any unlisted, non-serializable type throws
            // before the activity starts.
            null -> {}
            is String -> putExtra(i.first, second)
            is Int -> putExtra(i.first, second)
            is Long -> putExtra(i.first, second)
            is Float -> putExtra(i.first, second)
            is Double -> putExtra(i.first, second)
            is IntArray -> putExtra(i.first, second)
            is LongArray -> putExtra(i.first, second)
            is Serializable -> putExtra(i.first, second)
            else -> throw IllegalArgumentException("startActivity<reified T : Activity> error: params contains non-defined type, please use context.startActivity.")
          }
        }
      })
    }
    (activityContext as? Activity)?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
  }

  @JvmStatic
  fun m(throwable: Throwable): String {
    val writer = StringWriter()
    val printWriter = PrintWriter(writer)
    throwable.printStackTrace(printWriter)
    printWriter.flush()
    return writer.toString()
  }

  /**
   * Grouping uses the default locale, e.g. 1234567 becomes "1,234,567" where the separator is a
   * comma.
   */
  @JvmStatic
  fun n(number: Int?): String = "%,d".format(number)

  @JvmStatic
  fun o(message: String?): String = if (message == null || message.isBlank()) "" else try {
    val md = MessageDigest.getInstance("MD5")
    val data = message.toByteArray(Charsets.UTF_8)
    val digest = md.digest(data)
    digest.fold(StringBuilder(digest.size * 2)) { hex, b ->
      val oSize = b.toInt()
      val byteStr = Integer.toHexString(oSize)
      val byteStr2 = if (b < 16) "0".plus(byteStr) else byteStr
      hex.append(byteStr2.takeLast(2))
    }.toString()
  } catch (t: Throwable) {
    throw t
  }

  @JvmStatic
  fun p(message: String?): String? {
    var e = message
    // Null or blank input is returned as is. A key-loading failure is caught by the outer handler
    // and leaves the original message. A cipher failure sets the result to null.
    if (message != null && !message.isBlank()) {
      try {
        val stream: InputStream = PaxApplication.sApplication.resources.assets.open("pems/public.pem")
        val publicKey: RSAPublicKey = try {
          RsaUtils.getPublicKey(RsaUtils.readKey(stream))
        } catch (ex: IOException) {
          throw Exception("\u516c\u94a5\u6570\u636e\u6d41\u8bfb\u53d6\u9519\u8bef")
        } catch (ex: NullPointerException) {
          throw Exception("\u516c\u94a5\u8f93\u5165\u6d41\u4e3a\u7a7a")
        }
        val bytes = message.toByteArray(Charsets.UTF_8)
        val encrypt: ByteArray? = try {
          val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
          // Mode 1 is Cipher.ENCRYPT_MODE. OAEP padding limits how many bytes one doFinal call
          // accepts for a given key size.
          cipher.init(1, publicKey)
          cipher.doFinal(bytes)
        } catch (ee: Exception) {
          ee.printStackTrace()
          null
        }
        // Base64 flag 0 is DEFAULT, which inserts line breaks in longer output.
        e = encrypt?.let { Base64.encodeToString(it, 0) }
      } catch (e2: Exception) {
        e2.printStackTrace()
      }
    }
    return e
  }

  @JvmStatic
  fun q(raw: String): String {
    var encoded = URLEncoder.encode(raw, "UTF-8")
    // URLEncoder encodes spaces as "+", which is rewritten to "%20" for use in paths and query
    // strings.
    val spaced = encoded.replace("+", "%20")
    encoded = Regex("%(?![0-9a-fA-F]{2})").replace(spaced, "%25")
    return encoded
  }

}
