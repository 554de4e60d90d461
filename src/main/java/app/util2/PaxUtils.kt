/*
 * Groups unrelated helpers around the app: settings kept in the "vkeyid_settings" preferences and
 * passed through the f transforms, push message statistics forwarded to the push service app by
 * Intent, DESede/CBC encryption and decryption, media-type string checking, application accessors
 * and launching the WeChat H5 payment screen. The only shared state is the class-level lock that
 * serialises reading and writing settings, plus the compiled regex patterns that parseMediaType
 * uses.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import push.PushConfigHolder
import com.bumptech.glide.f
import com.heytap.msp.push.mode.MessageStat
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxUrls
import com.mobile.shannon.pax.entity.sys.PayInfo
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.user.membership.WechatPayH5Activity
import text.StrUtil
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import template.TemplateInfoFactory
import support.PrefsHolder
import java.util.LinkedList
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object PaxUtils {

    // okhttp's MediaType grammar: a type/subtype, then ;-separated name=value parameters.
    private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
    /**
     * In PARAMETER, group 1 is the name, group 2 an unquoted token value and group 3 the inside of
     * a double-quoted value; escaped quotes are not supported.
     */
    private const val QUOTED = "\"([^\"]*)\""
    private val TYPE_SUBTYPE = java.util.regex.Pattern.compile("$TOKEN/$TOKEN")
    /**
     * The whole name=value part is optional, so a bare ";" still matches with group 1 null, and
     * the parse loop skips it.
     */
    private val PARAMETER = java.util.regex.Pattern.compile(";\\s*(?:$TOKEN=(?:$TOKEN|$QUOTED))?")

    /** Run before each banner request (DiscoverBannerCall); nothing in the sources tells of work to do first. */
    fun prepare() {
    }

    /**
     * Holds the same class lock as writeSecureSetting. Returns null for a null context, an empty
     * key or a missing or empty stored string; a Throwable from f.g leaves the result null instead
     * of propagating.
     */
    fun readSecureSetting(context: Context?, key: String?): String? {
        synchronized(PaxUtils::class.java) {
            var value: String? = null
            if (!(context == null || StrUtil.isEmpty("vkeyid_settings") || StrUtil.isEmpty(key))) {
                try {
                    var decodeStr = context.getSharedPreferences("vkeyid_settings", 0).getString(key, "")
                    if (StrUtil.isEmpty(decodeStr)) {
                        return null
                    }
                    value = f.g(f.a(), decodeStr)
                } catch (th: Throwable) {
                }
                return value
            }
            return null
        }
    }

    /**
     * Passes value through f.b with f.a(), then saves it under key as a one-entry map. Nothing is
     * written for a null context or empty key, and any Throwable is swallowed silently.
     */
    fun writeSecureSetting(context: Context?, key: String?, value: String?) {
        synchronized(PaxUtils::class.java) {
            if (!(StrUtil.isEmpty("vkeyid_settings") || StrUtil.isEmpty(key) || context == null)) {
                try {
                    var encodeStr = f.b(f.a(), value)
                    var data = HashMap<String?, String?>()
                    data[key] = encodeStr
                    TemplateInfoFactory.saveAll(context, "vkeyid_settings", data)
                } catch (th: Throwable) {
                }
            }
        }
    }

    fun reportMessageStats(context: Context?, mStatsList: List<MessageStat>?) {
        var messageStats = LinkedList<MessageStat>()
        // The !! makes a null list throw NullPointerException before anything is logged; an empty
        // list only logs.
        messageStats.addAll(mStatsList!!)
        val config = PushConfigHolder.config
        val logPackage = config.servicePackage()
        PrefsHolder.debug("isSupportStatisticByMcs:" + (TemplateInfoFactory.isAppInstalled(context, logPackage) && TemplateInfoFactory.getVersionCode(context, logPackage) >= 1017).toString() + ",list size:" + messageStats.size)
        if (messageStats.size > 0) {
            val servicePackage = config.servicePackage()
            // Statistics are only sent when the push service app is installed at version 1017 or later
            if (TemplateInfoFactory.isAppInstalled(context, servicePackage) && TemplateInfoFactory.getVersionCode(context, servicePackage) >= 1017) {
                try {
                    // An explicit Intent to the push service package, carrying the caller's
                    // package, type 12291, the count and one JSON string per stat, in list order.
                    var i = Intent()
                    i.action = config.statAction()
                    i.setPackage(config.servicePackage())
                    i.putExtra("appPackage", context!!.packageName)
                    i.putExtra("type", 12291)
                    i.putExtra("count", messageStats.size)
                    var list = ArrayList<String>()
                    var iterator = messageStats.iterator()
                    while (iterator.hasNext()) {
                        list.add((iterator.next() as MessageStat).toJsonObject())
                    }
                    i.putStringArrayListExtra("list", list)
                    // A null context throws at the !! above, inside the try, so it is logged
                    // rather than thrown.
                    context!!.startService(i)
                } catch (e: Exception) {
                    PrefsHolder.error("statisticMessage--Exception" + e.message)
                }
            }
        }
    }

    fun isExternalStorageAvailable(): Boolean {
        val state = Environment.getExternalStorageState()
        // Only "mounted" and "mounted_ro" count. For example, "removed" or "shared" gives false.
        return state != null && state.length > 0 && ("mounted" == state || "mounted_ro" == state) && Environment.getExternalStorageDirectory() != null
    }

    /**
     * Any exception (wrong key length for DESede, an IV that is not 8 bytes, bad padding from a
     * wrong key) yields null, so callers must check for null. The key text is turned into bytes
     * with Kotlin's UTF-8 default.
     */
    fun decryptDesede(key: String, iv: String, data: ByteArray): ByteArray? {
        try {
            val secretKey = SecretKeySpec(key.toByteArray(), "DESede")
            val cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            val ivByte = PrefsHolder.getIv(cipher, iv)
            val ivParameterSpec = IvParameterSpec(ivByte)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
            return cipher.doFinal(data)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Mirrors decryptDesede with the same key and IV handling. PKCS5 pads to 8-byte blocks: 5
     * input bytes give 8 output bytes, and 8 input bytes give 16.
     */
    fun encryptDesede(key: String, iv: String, data: ByteArray): ByteArray? {
        try {
            val secretKey = SecretKeySpec(key.toByteArray(), "DESede")
            val cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding")
            val ivByte = PrefsHolder.getIv(cipher, iv)
            val ivParameterSpec = IvParameterSpec(ivByte)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)
            return cipher.doFinal(data)
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Validates the string and throws IllegalArgumentException on a bad type/subtype or parameter.
     * The returned MediaType is built by toMediaType from the whole original string.
     */
    fun parseMediaType(content: String): MediaType {
        val typeSubtype = TYPE_SUBTYPE.matcher(content)
        if (!typeSubtype.lookingAt()) {
            throw IllegalArgumentException("No subtype found for: \"$content\"")
        }
        // Locale.US keeps the lowercasing independent of the device locale, so "Text/HTML" gives
        // "text" and "html".
        val type = typeSubtype.group(1).lowercase(Locale.US)
        val subtype = typeSubtype.group(2).lowercase(Locale.US)

        val parameters: MutableList<String?> = ArrayList()
        val parameter = PARAMETER.matcher(content)
        // s is the scan position. The region and lookingAt anchor each match at s, so parameters
        // must follow one another with nothing between. For "text/plain; charset=utf-8", s starts
        // at 10 and the match ends at 25, the length, so the loop stops.
        var s = typeSubtype.end()
        while (s < content.length) {
            parameter.region(s, content.length)
            if (!parameter.lookingAt()) {
                throw IllegalArgumentException(
                        "Parameter is not formatted correctly: \"" + content.substring(s)
                                + "\" for: \"" + content + "\"")
            }
            val name = parameter.group(1)
            if (name == null) {
                s = parameter.end()
                continue
            }

            // Single quotes are stripped only when something lies between them: "'utf-8'" becomes
            // "utf-8", while "''" stays as it is. A double-quoted value arrives through group 3
            // already without its quotes.
            var charset = parameter.group(2)
            if (charset == null) {
                charset = parameter.group(3)
            } else if (charset.startsWith("'") && charset.endsWith("'") && charset.length > 2) {
                charset = charset.substring(1, charset.length - 1)
            }
            parameters.add(name)
            parameters.add(charset)

            s = parameter.end()
        }
        return content.toMediaType()
    }

    fun getPaxApplication(): PaxApplication {
        return PaxApplication.sApplication
    }

    /** The application, for callers that need a context when no activity is at hand. */
    fun getAppContext(): PaxApplication = getPaxApplication()

    fun isMediaStoreUri(uri: Uri?): Boolean {
        return uri != null && "content" == uri.scheme && "media" == uri.authority
    }

    /** The payments are the application's (PaxApplication.getPaxPaymentsUtil). */
    fun getPaxPaymentsUtil() = PaxApplication.getPaxPaymentsUtil()

    fun startWechatPay(context: Context, payInfo: PayInfo) {
        val intent = Intent(context, WechatPayH5Activity::class.java)
        // The URL is wechatPayUrl, then "/?", then the query that ReadMarkNavigator.buildUrl(null)
        // returns. The title is empty and the PayInfo travels as an extra.
        intent.putExtra("WEB_VIEW_URL", PaxUrls.wechatPayUrl + "/?" + ReadMarkNavigator.buildUrl(null))
        intent.putExtra("WEB_TITLE", "")
        intent.putExtra("PAY_INFO", payInfo)
        context.startActivity(intent)
    }

}
