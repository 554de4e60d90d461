/*
 * Keeps a capped history of strings, oldest first and newest last, for each user and subclass. It
 * is held in memory in a CopyOnWriteArrayList and saved to the "pax_biz" shared preferences as one
 * "|"-joined string. The list loads lazily from the preference under currentKey() on first use.
 * Every add or remove rewrites the whole string, and a UserInfoUpdateEvent reloads the list for
 * the new key.
 */
package com.mobile.shannon.pax.common

import android.content.Context
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.entity.event.UserInfoUpdateEvent
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import prefs.PrefsHolder

abstract class CacheConfigBase {

    /**
     * Cap on the list length; once it is reached, adding a new item evicts the oldest entry at
     * index 0.
     */
    abstract fun maxSize(): Int

    /**
     * Returns a copy, so callers cannot change the cached list through it.
     */
    open fun historyItems(): List<String> {
        return historyList.toList()
    }

    /**
     * Read only once, under the key that is current at first access; later reloads go through
     * onChangeAccount instead.
     */
    private val cachedText by lazy {
        getPref(currentKey(), "")
    }

    private val cachedList by lazy {
        CopyOnWriteArrayList<String>().apply {
            // A saved "a|b|" splits into a, b and an empty string, and the trailing blank is
            // dropped below. Removing while iterating works because CopyOnWriteArrayList iterates
            // over a snapshot.
            if (!cachedText.isBlank()) {
                // 解析数据
                addAll(cachedText.split("|"))
                // 剔除空数据
                forEach {
                    if (it.isBlank()) {
                        remove(it)
                    }
                }
            } else {
                clear()
            }
        }
    }

    /**
     * Registration lets onChangeAccount receive UserInfoUpdateEvent.
     */
    init {
        EventBus.getDefault().register(this)
    }

    abstract fun keySuffix(): String

    // Switches the shared preference store to "pax_biz" when another one is active.
    private fun usePaxBizPrefs() {
        // PrefsHolder is shared state, so the store is pointed back at "pax_biz" before each read
        // or write in case it was switched elsewhere.
        if (PrefsHolder.spName != "pax_biz") {
            val sharedPreferences = PaxApplication.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            PrefsHolder.sharedPreferences = sharedPreferences
            PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
            PrefsHolder.spName = "pax_biz"
        }
    }

    private fun getPref(key: String, defValue: String): String {
        usePaxBizPrefs()
        return PrefsHolder.sharedPreferences.getString(key, defValue).toString()
    }

    private fun putPref(key: String, value: String) {
        usePaxBizPrefs()
        SharedPrefsUtils.putPref(key, value)
    }

    /**
     * Prefixes keySuffix() with the user id when a user is logged in: id 42 with suffix "search"
     * gives "42search", and logged out gives just "search".
     */
    fun currentKey(): String {
        var keySuffix = ""
        if(UserSession.isLoggedIn()) {
            UserSession.currentUser?.let { userInfo ->
                keySuffix = "${userInfo.id}"
            }
        }
        keySuffix = "${keySuffix}${keySuffix()}"
        return keySuffix
    }

    fun clearHistory() {
        historyList.clear()
        putPref(currentKey(), "")
    }

    /**
     * Blank input is ignored; the remaining list is saved again in full, each item followed by
     * "|".
     */
    fun removeHistory(history: String) {
        if (history.isBlank()) return
        historyList.remove(history)
        val stringBuffer = StringBuffer()
        historyList.forEach {
            stringBuffer.append(it + "|")
        }
        putPref(currentKey(), stringBuffer.toString())
    }

    val historyList: CopyOnWriteArrayList<String>
        get() {
            return cachedList
        }

    /**
     * An existing item moves to the end, and a new item at the cap evicts index 0. With cap 3,
     * adding d to [a,b,c] gives [b,c,d], saved as "b|c|d|"; adding c next gives [b,d,c].
     */
    fun addHistory(item: String?) {
        item ?: return
        if (item.isBlank()) return

        if (historyList.contains(item)) {
            historyList.remove(item)
        } else if (historyList.size >= maxSize()) {
            historyList.removeAt(0)
        }

        historyList.add(item)

        val stringBuffer = StringBuffer()
        historyList.forEach {
            stringBuffer.append(it + "|")
        }
        putPref(currentKey(), stringBuffer.toString())
    }

    /**
     * Applies the same move-or-evict rule to each item in order, then saves once; unlike
     * addHistory, it does not skip blank items.
     */
    fun addHistoryItems(list: List<String>?) {
        if (list.isNullOrEmpty()) return

        list.forEach { item ->
            if (historyList.contains(item)) {
                historyList.remove(item)
            } else if (historyList.size >= maxSize()) {
                historyList.removeAt(0)
            }
            historyList.add(item)
        }

        val stringBuffer = StringBuffer()
        historyList.forEach {
            stringBuffer.append(it + "|")
        }
        putPref(currentKey(), stringBuffer.toString())
    }

    @Subscribe
    fun onChangeAccount(event: UserInfoUpdateEvent) {
        historyList.clear()
        val text = getPref(currentKey(), "")
        if (!text.isBlank()) {
            historyList.addAll(text.split("|"))
            historyList.forEach {
                if (it.isBlank()) {
                    historyList.remove(it)
                }
            }
        }
    }
}
