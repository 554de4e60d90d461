/*
 * Shows the most recently stored crash trace and lets the user copy it. Before reading, initData
 * points the shared PrefStore holder at the "pax_common" preferences file, replacing its
 * sharedPreferences and editor for every other user of that holder.
 */
package com.mobile.shannon.pax.appfunc

import android.content.Context
import android.content.SharedPreferences
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.databinding.ActivityCrashTraceBinding
import prefs.PrefsHolder as PrefStore

class CrashTraceActivity : PaxBaseActivity() {
    override fun getViewBinding(): ViewBinding {
        return binding.value;
    }

    override fun initViews() {

    }

    override fun initData() {
        // 切换到 pax_common 偏好文件
        if (PrefStore.spName != "pax_common") {
            val context: Context = PaxApplication.sApplication
            val sharedPreferences: SharedPreferences = context.getSharedPreferences("pax_common", Context.MODE_PRIVATE)
            PrefStore.sharedPreferences = sharedPreferences
            PrefStore.editor = sharedPreferences.edit()
            PrefStore.spName = "pax_common"
        }
        // With no stored trace, the default "null" is shown and copied.
        val textValue = PrefStore.sharedPreferences.getString("recent_crash_trace", "null")
        binding.value.mTvCrashTrace.setText(textValue.toString())
        binding.value.mBtnCopyCrash.setOnClickListener {
            // The copy button sends the string read during initData, not the text view's current
            // content.
            AppUtils.copyToClipboard(this, textValue.toString())
        }
    }

    override val pageTitle: String = "崩溃堆栈页"

    companion object {
        const val defaultCode = 0
    }

    /**
     * NONE mode skips locking, so the binding must only be touched from the main thread.
     */
    val binding = lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityCrashTraceBinding.inflate(layoutInflater)
    }
}
