/*
 * Shows the groups of one word table, whose id, name, description and word count arrive as intent
 * extras. initView builds one row per group number. It restores the last recite group saved in the
 * "pax_biz" preferences and wires the switch that pins the table in WordTableStore. A main-thread
 * EventBus subscriber handles OnNextWordGroupClickEvent by selecting the group in the adapter,
 * which persists it, and by scrolling to it.
 */
package com.mobile.shannon.pax.word.wordrecite

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.OnNextWordGroupClickEvent
import com.mobile.shannon.pax.entity.event.WordTableSetTopSwitchClickEvent
import kotlinx.android.synthetic.main.activity_word_group_list.*
import lib.core.shared.base.BaseLayerDelegate
import lib.core.shared.base.prefs.PreferenceStore
import lib.core.shared.pax.manager.AnalysisReporter
import lib.core.shared.pax.manager.WordTableStore
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WordGroupListActivity : PaxBaseActivity() {

    /**
     * Reads the "table_id" extra once, on first access, and yields -1 when the extra is absent.
     */
    private val tableIdLazy = lazy { intent.getIntExtra("table_id", -1) }
    private val tableNameLazy = lazy { intent.getStringExtra("table_name") ?: "" }

    /**
     * This must be assigned in initView before onReceiveOnNextWordGroupClickEvent runs; otherwise,
     * reading it throws UninitializedPropertyAccessException.
     */
    lateinit var mWordGroupListAdapter: WordGroupListAdapter

    override fun getLayoutResId(): Int {
        return R.layout.activity_word_group_list
    }

    override fun initData() {
    }

    override fun initView() {
        mBackBtn.setOnClickListener { finish() }

        mTitleTv.text = intent.getStringExtra("table_name") ?: ""
        mSubTitleTv.text = intent.getStringExtra("table_desc") ?: ""
        mWordNumTv1.text = intent.getIntExtra("table_word_count", 0).toString()

        val groupCount = WordTableStore.instance.getGroupCount(getTableId())
        mGroupNumTv1.text = groupCount.toString()

        // The pre-increment makes the labels start at 1: groupCount 3 gives [1, 2, 3], and
        // groupCount 0 gives an empty list.
        val subTableList = ArrayList<Int>(groupCount).apply {
            var current = 0
            while (++current <= groupCount) {
                add(current)
            }
        }
        mWordGroupListAdapter = WordGroupListAdapter(subTableList).apply {
            // Assigning wordTableId fires the adapter's delegate, which loads the saved selected
            // position for this table.
            wordTableId = getTableId()
        }
        mContentList.setHasFixedSize(true)
        mContentList.layoutManager = LinearLayoutManager(this)
        mContentList.adapter = mWordGroupListAdapter

        val tableId = getTableId()
        // Switch the preference store to the "pax_biz" file if another one is active
        if (PreferenceStore.fileName != "pax_biz") {
            // This replaces the shared PreferenceStore file globally, so any later read or write
            // through PreferenceStore also goes to "pax_biz".
            val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            PreferenceStore.sharedPreferences = sharedPreferences
            PreferenceStore.editor = sharedPreferences.edit()
            PreferenceStore.fileName = "pax_biz"
        }
        // The key embeds the table id, so table 7 uses "7_CURRENT_RECITE_GROUP_INDEX". The stored
        // value is a 0-based adapter position written by selectGroup, and it is -1 when nothing
        // was saved.
        val currentReciteGroup = PreferenceStore.sharedPreferences.getInt("${tableId}_CURRENT_RECITE_GROUP_INDEX", -1)
        mContentList.scrollToPosition(currentReciteGroup)

        // The initial state is set before the listener is attached, so opening the screen posts no
        // toggle event.
        mSetTopSwitch.isChecked = WordTableStore.instance.getTopTableIds().contains(getTableId().toString())
        mSetTopSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                WordTableStore.instance.addTopTable(getTableId().toString())
            } else {
                WordTableStore.instance.removeTopTable(getTableId().toString())
            }
            // The event is posted after the store has been updated, so subscribers see the new pin
            // state.
            EventBus.getDefault().post(WordTableSetTopSwitchClickEvent())
        }
    }

    /**
     * pos is an adapter position; selectGroup also saves it as the table's current recite group.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveOnNextWordGroupClickEvent(event: OnNextWordGroupClickEvent) {
        mWordGroupListAdapter.selectGroup(event.currentPos)
        mContentList.scrollToPosition(event.currentPos)
    }

    override fun onResume() {
        super.onResume()
        // This reports on every resume, not only the first time the screen opens.
        AnalysisReporter.report(AnalysisCategory.WORD, AnalysisEvent.WORD_GROUP_ACTIVITY_EXPOSE, immediately = true)
    }

    fun getTableId() = tableIdLazy.value
}
