package app.shared.common.core.study

import android.content.Context
import com.mobile.shannon.pax.PaxApplication

/** The study page's board order, kept as a history: the latest saved entry comes first. */
object HistoryStore {
    val historyRepository = BoardHistory(PaxApplication.sApplication.getSharedPreferences("study_board_history", Context.MODE_PRIVATE))
}

/** A history of names in preferences (key "history", one name a line); saving a name again moves it to the front. */
class BoardHistory(private val prefs: android.content.SharedPreferences) {

    fun getLatestHistoryList(): List<String> =
        prefs.getString("history", null)?.split("\n")?.filter { it.isNotEmpty() }?.toMutableList() ?: mutableListOf()

    fun clearAllHistory() {
        prefs.edit().remove("history").apply()
    }

    fun saveHistory(name: String) {
        val list = getLatestHistoryList().toMutableList()
        list.remove(name)
        list.add(0, name)
        prefs.edit().putString("history", list.joinToString("\n")).apply()
    }

    /** Saves each name in turn, so the last one comes first. */
    fun saveHistory(names: List<String>) {
        names.forEach { saveHistory(it) }
    }
}
