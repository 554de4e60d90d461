/*
 * Shows the details of one Asking passed in through the intent: a status-dependent header and
 * fragment, extra info rows parsed from the JSON addition string, the reward, creation time,
 * requester and helper. onCreate stores the Asking in mAsking before super.onCreate. initView
 * first calls updateStatusUi, which picks the status fragment and button visibility, then fills
 * the remaining views. The reward is a delegated property whose observer pushes each assigned
 * value into its TextView. The back button finishes the screen, and the bonus button opens
 * AddBonusActivity with the same Asking.
 */
package com.mobile.shannon.pax.helpeachother.taskdetail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ext.android.view.gone as hide
import app.ext.android.view.visible as show
import com.google.gson.Gson
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.community.Asking
import com.mobile.shannon.pax.entity.community.AskingAddition
import com.tencent.bugly.crashreport.CrashReport
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@SuppressLint("SetTextI18n")
class TaskDetailActivity : PaxBaseActivity() {

    companion object {
        /**
         * Puts the Asking under the "ASKING" key, the same key onCreate reads back with
         * getSerializableExtra, so it travels as a Serializable.
         */
        fun start(context: Context, asking: Asking) {
            val intent = Intent(context, TaskDetailActivity::class.java)
            intent.putExtra("ASKING", asking)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate from the intent extra; reading it before then throws because it is
     * lateinit.
     */
    lateinit var mAsking: Asking

    /**
     * Delegate for mTaskCostValue: after every assignment, even of an equal value, it writes the
     * new number into mTaskCostValueTv, so assignments must wait until the layout holding that
     * view is set. The initial value is stored without calling afterChange.
     */
    class TaskCostObserver(initialValue: Int, private val activity: TaskDetailActivity) : ObservableProperty<Int>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            activity.findViewById<TextView>(R.id.mTaskCostValueTv).text = "$newValue"
        }
    }

    private var mTaskCostValue: Int by TaskCostObserver(0, this)

    fun createInfoRow(infoPair: Pair<String, String>): View {
        // Inflated with no parent, so the row root's own layout attributes are dropped, and
        // addView gives it the container's default layout params.
        val view = LayoutInflater.from(this).inflate(R.layout.item_help_task_extra_detail, null)

        view.findViewById<TextView>(R.id.tv1).text = infoPair.first
        view.findViewById<TextView>(R.id.tv2).text = infoPair.second

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Reads the extra before super.onCreate so mAsking is already set for any setup that runs
        // inside super.onCreate.
        mAsking = intent.getSerializableExtra("ASKING") as Asking
        super.onCreate(savedInstanceState)
    }

    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(R.layout.a_task_detail, null) }

    override fun initData() {

    }

    override fun initView() {

        updateStatusUi()

        // Gson returns null for a null or empty addition string. Malformed JSON throws, is
        // reported to the crash reporter and is treated as no addition, so the info container
        // stays empty.
        val addition = try {
            Gson().fromJson(mAsking.addition, AskingAddition::class.java)
        } catch (e: Exception) {
            CrashReport.postCatchedException(e)
            null
        }

        addition?.let {
            val infoContainer = findViewById<LinearLayout>(R.id.mExtraInfoContainer)

            // Each field below adds one label/value row only when non-null and non-empty, in this
            // fixed order; ISBN, EISBN and ISSN use literal labels, while the other labels come
            // from string resources.
            it.author?.let { notNullValue ->
                if (notNullValue.isNotEmpty()) {
                    infoContainer.addView(createInfoRow(Pair(getString(R.string.author), notNullValue)))
                }
            }

            it.isbn?.let { notNullValue ->
                if (notNullValue.isNotEmpty()) {
                    infoContainer.addView(createInfoRow(Pair("ISBN", notNullValue)))
                }
            }

            it.eisbn?.let { notNullValue ->
                if (notNullValue.isNotEmpty()) {
                    infoContainer.addView(createInfoRow(Pair("EISBN", notNullValue)))
                }
            }

            it.issn?.let { notNullValue ->
                if (notNullValue.isNotEmpty()) {
                    infoContainer.addView(createInfoRow(Pair("ISSN", notNullValue)))
                }
            }

            it.publisher?.let { notNullValue ->
                if (notNullValue.isNotEmpty()) {
                    infoContainer.addView(createInfoRow(Pair(getString(R.string.publisher), notNullValue)))
                }
            }

            it.magazineTitle?.let { notNullValue ->
                if (notNullValue.isNotEmpty()) {
                    infoContainer.addView(createInfoRow(Pair(getString(R.string.magazine_title), notNullValue)))
                }
            }

            it.issueDate?.let { notNullValue ->
                if (notNullValue.isNotEmpty()) {
                    infoContainer.addView(createInfoRow(Pair(getString(R.string.issue_date), notNullValue)))
                }
            }

            it.url?.let { notNullValue ->
                if (notNullValue.isNotEmpty()) {
                    infoContainer.addView(createInfoRow(Pair(getString(R.string.url), notNullValue)))
                }
            }

            it.remarks?.let { notNullValue ->
                if (notNullValue.isNotEmpty()) {
                    infoContainer.addView(createInfoRow(Pair(getString(R.string.remarks), notNullValue)))
                }
            }
        }



        // Goes through TaskCostObserver, which copies the reward into mTaskCostValueTv.
        mTaskCostValue = mAsking.reward

        // createAt is in seconds
        findViewById<TextView>(R.id.mTaskTimeTV).text = (mAsking.createAt?.let {
            // Multiplying by 1000 gives the milliseconds SimpleDateFormat expects, e.g. 90 becomes
            // 90000; a null createAt shows an empty string.
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(it * 1000)
        } ?: "")

        findViewById<TextView>(R.id.mAskingFromTV).text = mAsking.username
        // A helper id of 0 hides the helper row; any other id shows the row with helperName.
        if (mAsking.helper != 0L) {
            findViewById<LinearLayout>(R.id.mAskingByLL).show()
            findViewById<TextView>(R.id.mAskingByTV).text = mAsking.helperName
        } else {

            findViewById<LinearLayout>(R.id.mAskingByLL).hide()
        }

        findViewById<ImageView>(R.id.mBackBtn).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.mAddBonusBtn).setOnClickListener {
            AddBonusActivity.start(this@TaskDetailActivity, mAsking)
        }
    }

    /**
     * Each call reapplies the visibility rules and replaces whatever fragment is in
     * mFragmentContainer, so it can be run again after mAsking changes. Status 3 or 4 shows the
     * title and the type/language tags, and only status 1 shows the add-bonus button.
     */
    fun updateStatusUi() {
        if (mAsking.status == 4 || mAsking.status == 3) {
            findViewById<LinearLayout>(R.id.mTaskInfoLL).show()
            findViewById<TextView>(R.id.mTaskNameTv).text = mAsking.title
            findViewById<TextView>(R.id.mTagTv1).text = mAsking.askingType.showText(this)
            findViewById<TextView>(R.id.mTagTv2).text = mAsking.askingLanguage.showText(this)
        } else {
            findViewById<LinearLayout>(R.id.mTaskInfoLL).hide()
        }

        findViewById<TextView>(R.id.mAddBonusBtn).visibility = if (mAsking.status != 1) View.GONE else View.VISIBLE

        // Each branch passes mAsking under "ASKING", the key the fragments read in onCreate.
        // Statuses 1 and 2 get the in-process fragment, 3 and 4 the completed one, 5 and 6 the
        // aborted one; any other status leaves the container as it was.
        when (mAsking.status) {
            1, 2 -> {
                supportFragmentManager.beginTransaction().replace(R.id.mFragmentContainer, TaskStatusInProcessFragment().also {
                    it.arguments = Bundle().also { bundle ->
                        bundle.putSerializable("ASKING", mAsking)
                    }
                }).commit()
            }

            3 -> {
                supportFragmentManager.beginTransaction().replace(R.id.mFragmentContainer, TaskStatusCompletedFragment().also {
                    it.arguments = Bundle().also { bundle ->
                        bundle.putSerializable("ASKING", mAsking)
                    }
                }).commit()
            }

            4 -> {
                supportFragmentManager.beginTransaction().replace(R.id.mFragmentContainer, TaskStatusCompletedFragment().also {
                    it.arguments = Bundle().also { bundle ->
                        bundle.putSerializable("ASKING", mAsking)
                    }
                }).commit()
            }

            5, 6 -> {
                supportFragmentManager.beginTransaction().replace(R.id.mFragmentContainer, TaskStatusAbortedFragment().also {
                    it.arguments = Bundle().also { bundle ->
                        bundle.putSerializable("ASKING", mAsking)
                    }
                }).commit()
            }
        }
    }
}
