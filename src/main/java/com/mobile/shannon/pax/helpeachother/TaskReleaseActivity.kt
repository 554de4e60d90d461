/*
 * A form for publishing a help request, or editing one passed in through the intent. Task type and
 * language are observable delegated properties. Assigning either updates its label, and the type
 * also controls which optional field containers are visible. When an Asking is supplied,
 * `initView` fills the form from it, including fields parsed from its JSON `addition` string.
 */
package com.mobile.shannon.pax.helpeachother

import android.content.Context
import android.content.Intent

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.google.gson.Gson
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.community.Asking
import com.mobile.shannon.pax.entity.community.AskingAddition
import com.mobile.shannon.pax.entity.community.AskingLanguage
import com.mobile.shannon.pax.entity.community.AskingType
import com.tencent.bugly.crashreport.CrashReport

import kotlinx.android.synthetic.main.activity_task_release.*

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class TaskReleaseActivity : PaxBaseActivity() {
    companion object {
        /**
         * The Asking goes in as the "KEY_ASKING" extra, which `askingArg` reads back with
         * `getSerializableExtra`.
         */
        fun start(context: Context, asking: Asking) {
            context.startActivity(Intent(context, TaskReleaseActivity::class.java).apply {
                putExtra("KEY_ASKING", asking)
            })
        }
    }

    /**
     * The default is BOOK. An initial value does not trigger `afterChange`, so `initView` applies
     * the visibility explicitly.
     */
    var mCurrentTaskType by AskingTypeProperty(AskingType.BOOK, this)

    /**
     * The initial value comes from application resources, because the activity's own context is
     * not ready when the property is created.
     */
    var mTaskLanguage by LanguageProperty(PaxApplication.sApplication.getString(R.string.chinese), this)

    /**
     * Specified to edit.
     */
    val askingArg by lazy {
        // This is null when the extra is missing or is not an Asking, which means a new request is
        // being created.
        intent.getSerializableExtra("KEY_ASKING").let {
            if (it is Asking) it else null
        }
    }

    /**
     * `afterChange` runs on every assignment, even when the value is the same. It touches views,
     * so assign only after the layout is set.
     */
    private class AskingTypeProperty(initialValue: AskingType, val activity: TaskReleaseActivity) : ObservableProperty<AskingType>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: AskingType, newValue: AskingType) {
            activity.mTypeTv.text = activity.getTypeLabel(newValue)
            activity.updateFieldVisibility(newValue)
        }
    }

    private class LanguageProperty(initialValue: String, val activity: TaskReleaseActivity) : ObservableProperty<String>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: String, newValue: String) {
            activity.mLanguageTv.text = newValue
        }
    }

    /**
     * The `when` has no else branch, so a new AskingType value will not compile until a label is
     * added here.
     */
    private fun getTypeLabel(type: AskingType): String {
        return when (type) {
            AskingType.BOOK -> getString(R.string.books)
            AskingType.JOURNAL -> getString(R.string.journal)
            AskingType.ARTICLE -> getString(R.string.article)
            AskingType.OTHER -> getString(R.string.other)
        }
    }

    /**
     * For example, JOURNAL shows ISSN, issue date and publisher, and hides magazine title, ISBN,
     * eISBN and author. OTHER hides every container listed here.
     */
    private fun updateFieldVisibility(type: AskingType) {
        // 杂志名称 - 文献
        mMagazineTitleContainer.isVisible = type == AskingType.ARTICLE

        // ISSN、发行日期 - 文献、杂志
        mISSNContainer.isVisible = type == AskingType.ARTICLE || type == AskingType.JOURNAL
        mIssueDateContainer.isVisible = type == AskingType.ARTICLE || type == AskingType.JOURNAL

        // ISBN、eISBN - 书籍
        mISBNContainer.isVisible = type == AskingType.BOOK
        mEISBNContainer.isVisible = type == AskingType.BOOK

        // 出版商 - 书籍、杂志、文献
        mPublisherContainer.isVisible = type == AskingType.BOOK || type == AskingType.JOURNAL || type == AskingType.ARTICLE

        // 作者 - 书籍、文献
        mAuthorContainer.isVisible = type == AskingType.BOOK || type == AskingType.ARTICLE
    }

    override fun initView() {
        mBackBtn.setOnClickListener(TaskReleaseBackClickListener(this))
        mShowMoreLayout.setOnClickListener(ShowMoreClickListener(this))
        mTypeLayout.setOnClickListener(TypeClickListener(this))
        mLanguageLayout.setOnClickListener(LanguageClickListener(this))
        mReleaseBtn.setOnClickListener(ReleaseClickListener(this))

        // 根据传递的 asking 参数，展示原来的数据
        askingArg?.run {
            // This simulates a tap on the show-more layout so its listener runs just as it would
            // for a user tap.
            mShowMoreLayout.performClick()
            mTitleEt.setText(title)
            // Assigning through the delegate updates the type label and the field visibility.
            mCurrentTaskType = askingType
            mTaskLanguage = when (askingLanguage) {
                AskingLanguage.CHINESE -> getString(R.string.chinese)
                AskingLanguage.ENGLISH -> getString(R.string.english)
                AskingLanguage.JAPANESE -> getString(R.string.japanese)
            }
            // A malformed `addition` JSON is reported to Bugly and treated as absent, which leaves
            // the detailed fields empty.
            val additionObj = try {
                Gson().fromJson(addition, AskingAddition::class.java)
            } catch (e: Exception) {
                CrashReport.postCatchedException(e)
                null
            }
            additionObj?.run {
                mAuthorEt.setText(author)
                mISBNEt.setText(isbn)
                mEISBNEt.setText(eisbn)
                mISSNEt.setText(issn)
                mPublisherEt.setText(publisher)
                mMagazineTitleEt.setText(magazineTitle)
                mIssueDateEt.setText(issueDate)
                mFullTestUrlEt.setText(url)
                mRemarkEt.setText(remarks)
            }
        }

        // This is needed because the delegate's initial value never fires `afterChange`. When
        // editing, it repeats the update already made by the assignment above.
        updateFieldVisibility(mCurrentTaskType)
    }

    override fun loadData() {
    }

    /**
     * The layout is inflated without a parent, and the lambda returns its root view.
     */
    override fun getViewBinding() = ViewBinding { layoutInflater.inflate(R.layout.activity_task_release, null) }
}
