package template

import android.content.Context
import android.content.pm.PackageManager

/** Settings files and installed apps, as PaxUtils reads them. */
object TemplateInfoFactory {
    /** Puts every entry of data into the preferences file name. */
    fun saveAll(context: Context, name: String, data: Map<String?, String?>) {
        val editor = context.getSharedPreferences(name, 0).edit()
        for ((key, value) in data) editor.putString(key, value)
        editor.apply()
    }

    fun isAppInstalled(context: Context?, packageName: String): Boolean = getVersionCode(context, packageName) >= 0

    /** The installed version of packageName, or -1 when it is not installed. */
    fun getVersionCode(context: Context?, packageName: String): Int = try {
        context?.packageManager?.getPackageInfo(packageName, 0)?.versionCode ?: -1
    } catch (e: PackageManager.NameNotFoundException) {
        -1
    }
}
