/*
 * Routes item clicks from several unrelated lists through one listener, choosing the behaviour by
 * the clickType fixed at construction. The target and extra values are untyped, and each branch
 * casts them to the pair of objects it expects, so the code that builds the listener must pass a
 * matching pair or the cast throws ClassCastException. Types 2 and 3 hand off to MyAdapter's
 * static handlers, 5 opens a user page, and 7 starts writing and logs an analytics event. Every
 * other value is handled as a country-code pick, which is broadcast, stored for valid entries, and
 * then closes the picker screen.
 */
package com.mobile.shannon.pax.user.feedback

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.palette.graphics.Palette
import app.util.UserNavigator
import com.mobile.shannon.pax.PaxApplication.Companion.sApplication
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.event.CountryCodeSelectEvent
import com.mobile.shannon.pax.entity.event.ExerciseListChangeEvent
import com.mobile.shannon.pax.file.PaxFileMultipleItemAdapter
import com.mobile.shannon.pax.home.writer.AIFunctionAdapter
import com.mobile.shannon.pax.login.LoginHelper
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.share.ShareResultHandler
import com.mobile.shannon.pax.user.countrycode.CountryCodeListAdapter
import com.mobile.shannon.pax.user.countrycode.CountryCodeSelectActivity
import com.mobile.shannon.pax.user.membership.PurchaseHistoryActivity
import com.mobile.shannon.pax.user.membership.PurchaseHistoryAdapter
import com.mobile.shannon.pax.user.my.BookShelfAdapter
import com.mobile.shannon.pax.user.my.MyAdapter
import com.mobile.shannon.pax.user.pitayaservice.MyPitayaServiceOrderAdapter
import com.mobile.shannon.pax.user.pitayaservice.MyPitayaServiceOrderDetailActivity
import com.mobile.shannon.pax.user.pitayaservice.MyPitayaServiceOrderFragment
import com.mobile.shannon.pax.user.userpage.FansAdapter
import com.mobile.shannon.pax.user.userpage.FansOrSubscribesFragment
import com.mobile.shannon.pax.util.ColorUtils
import com.mobile.shannon.pax.util.ScreenshotUtil
import com.mobile.shannon.pax.write.AIFunctionFragment
import org.greenrobot.eventbus.EventBus as EventDispatcher
import prefs.PrefsHolder
import java.io.Serializable

/**
 * target and extra are typed Any? because their meaning depends on clickType; for example, type 5
 * expects a FansOrSubscribesFragment and a FansAdapter.
 */
class FeedbackClickHandler(
    val clickType: Int,
    val target: Any?,
    val extra: Any?,
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Any clickType other than 2, 3, 5 and 7 reaches the else branch, including the values
        // that the comments below list as handled elsewhere.
        when (clickType) {
            // 0 (a feedback thread of the history) is FeedbackHistoryClickListener.
            // 1 (a purchase record's options) is PurchaseHistoryAdapter.onRecordClick.
            2 -> {
                // The clicked position is passed on unchanged, and MyAdapter decides what the item
                // opens.
                val adapterObj = target as PaxFileMultipleItemAdapter
                val parent = extra as MyAdapter
                MyAdapter.onSavedItemClick(adapterObj, parent, position)
            }
            3 -> {
                val adapterObj = target as BookShelfAdapter
                val parent = extra as MyAdapter
                MyAdapter.onBookshelfItemClick(adapterObj, parent, position)
            }
            // 4 (a service order opens its detail) is MyPitayaServiceOrderFragment.onOrderClick.
            5 -> {
                val fragment = target as FansOrSubscribesFragment
                val entity = extra as FansAdapter
                // The uid comes from FansAdapter's data at the clicked position, so position must
                // index that list.
                UserNavigator.openUserPage(fragment.requireActivity(), entity.data[position].uid)
            }
            7 -> {
                val fragment = target as AIFunctionFragment
                val adapter = extra as AIFunctionAdapter
                // The clicked AI function item becomes the initial editor content, filed under the
                // WORK folder type.
                ReadMarkNavigator.startWriting(
                    fragment.requireContext(),
                    folder_type = PaxFolderType.WORK.id,
                    editor_content = adapter.data[position]
                )
                arrayListOf(adapter.data[position])
                // The event is logged after navigation has started, under the WRITE category.
                AnalyticsReporter.logEvent(AnalysisCategory.WRITE, AnalysisEvent.HOME_AI_FUNCTION_CLICK)
            }
            else -> {
                val adapterObj = target as CountryCodeListAdapter
                // Subscribers get the selection before the check below, so they also receive null
                // entries and entries whose code is not positive.
                EventDispatcher.getDefault().post(CountryCodeSelectEvent(adapterObj.data[position]))
                val entity = adapterObj.data[position]
                // Only entries with code > 0 become the current country and are persisted; an
                // entry with code 0 is still posted but is not stored.
                if (entity != null && entity.code > 0) {
                    LoginHelper.currentCountry = entity
                    // 切换到用户偏好存储文件
                    if (PrefsHolder.currentFileName != "pax_user") {
                        PrefsHolder.sharedPreferences = sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                        PrefsHolder.editor = PrefsHolder.sharedPreferences.edit()
                        PrefsHolder.currentFileName = "pax_user"
                    }
                    // The whole entity is serialized with Gson so it can be read back as an object
                    // later.
                    SharedPrefsUtils.putPref("USER_CURRENT_CHOOSE_COUNTRY_ENTITY", Gson().toJson(entity))
                }
                (extra as CountryCodeSelectActivity).finish()
            }
        }
    }

    // The palette listener (case 6) moved to util/PaletteTintListener, the tinters' listener.
}
