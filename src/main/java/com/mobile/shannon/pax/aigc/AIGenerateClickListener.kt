/*
 * Routes each click on the AI generation screen to one action chosen by the clickId given at
 * construction. The generate button works in two stages over the shared activity.adapter list. The
 * first passing click locks the outline and adds two type-3 condition rows, so the next click
 * falls through to starting generation, whose progress job the activity keeps in requestJob.
 */
package com.mobile.shannon.pax.aigc

import android.content.Context
import android.view.View
import com.mobile.shannon.pax.PaxApplication as AppContextHolder
import com.bumptech.glide.d_2
import com.mobile.pitaya.appdomestic.AppServiceProvider
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AigcController
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.entity.algo.AvailableWordCountResponse
import com.mobile.shannon.pax.util.LanguageUtils
import com.mobile.shannon.pax.util.dialog.DialogHelper
import ui.extensions.setVisibleIf
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PrefsHolder as PreferenceHolder
import com.mobile.shannon.pax.PaxApplication as PaxUtils

/*
 * clickId: 0=back, 1=scrollToTop, 2=wordCntHint, 3=PaxUtils open "AIGC", else=generateBtn
 *
 * generateBtn cases:
 *   - adapter null / generating / loading → nothing
 *   - no outline selected → prompt, nothing
 *   - no selected outline has a non-blank topic → outline marked required, nothing
 *   - no condition item yet (type==3 absent) → lock outline, insert quality + length items,
 *       start ScrollToGenerateItemCoroutine, change button label to "inspire"
 *   - otherwise → show loading view, start GenerateProgressTask, call adapter.startGenerate(true,...)
 */
class AIGenerateClickListener(
    private val activity: AIGenerateActivity,
    private val clickId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (clickId) {
            0 -> activity.finish()
            1 -> activity.binding.mListRv.smoothScrollToPosition(0)
            2 -> DialogHelper.showTextDialog(activity, activity.getString(R.string.available_package_words), (AvailableWordCountResponse.getAIGCWordsHint()), activity.getString(R.string.confirm)) { AppServiceProvider(12)() }
            3 -> PaxUtils.getPaxApplication().openMembershipUpgrade(activity, "AIGC", null)
            else -> {
                // generateBtn / inspire
                val adapter = activity.adapter ?: return
                // Ignores taps while a request runs or data loads, so repeated taps cannot start
                // overlapping generations or insert the condition rows twice.
                if (adapter.isGenerating || adapter.isLoading) return

                // 大纲必选校验：所选大纲中至少要有一个非空主题
                var outlinePassed = false
                // Only the first type-10 item is checked; without one, outlinePassed stays false
                // and the click ends at the return below.
                adapter.data.firstOrNull { it.itemType == 10 }?.let { outlineWrapper ->
                    @Suppress("UNCHECKED_CAST")
                    (outlineWrapper.data as? ArrayList<OutlineEntity>)?.let { list ->
                        if (list.isEmpty() || list.none { it.isSelected }) {
                            SharedPrefsUtils.showToast(d_2.k(R.string.please_choose_an_outline))
                        } else {
                            list.forEach { entity ->
                                if (entity.isSelected) {
                                    entity.data?.forEach { if (it != null && !it.isBlank()) outlinePassed = true }
                                    // outlinePassed is shared across all selected entries, so once
                                    // an earlier selected entry has a non-blank topic, later empty
                                    // entries are not marked required.
                                    if (!outlinePassed) { entity.adapter?.isRequired = true; entity.adapter?.notifyDataSetChanged() }
                                }
                            }
                        }
                    }
                }
                if (!outlinePassed) return

                // 条件项尚未出现 → 插入质量/篇幅选项
                if (adapter.data.none { it.itemType == 3 }) {
                    adapter.isOutlineLocked = true
                    // 处理各大纲的主题列表
                    adapter.data.firstOrNull { it.itemType == 10 }?.let { ow ->
                        @Suppress("UNCHECKED_CAST")
                        (ow.data as? ArrayList<OutlineEntity>)?.forEach { oe ->
                            oe.adapter?.let { tp -> tp.data.removeAll { (it as String?).isNullOrBlank() }; tp.notifyDataSetChanged() }
                        }
                    }
                    // Refreshes the whole list after blank topics were removed from each outline's
                    // topic adapter, so the locked state and trimmed topics show together.
                    adapter.notifyDataSetChanged() // 刷新锁定状态
                    // 计算插入位置（类型 5 的条目处）
                    var insertAt = activity.adapter?.data?.indexOfFirst { it.itemType == 5 }?.takeIf { it >= 0 } ?: 0
                    // 插入 modelLevels
                    adapter.addData(insertAt, MultiItemWrapper(3, ConditionData(
                        activity.getString(R.string.generate_quality),
                        activity.getString(R.string.aigc_quality_hint),
                        false,
                        AIGenerateActivity.modelLevels.map { it.first },
                        (AIGenerateActivity.modelLevels.firstOrNull { it.second == PaxPrefs.getArticleQuality() }?.first as? String ?: activity.getString(R.string.economy))
                    )))
                    // The length row's hint is the cached text when present, else the default
                    // article length hint.
                    val savedLen = (if (LanguageUtils.isChinese()) AigcController.cachedText else AigcController.cachedText)
                        ?: activity.getString(R.string.aigc_article_length_hint)
                    // The quality row took the index of the first type-5 item, or 0 if none, so
                    // the length row goes right after it: with type 5 at index 4, quality lands at
                    // 4, length at 5, type 5 moves to 6.
                    insertAt += 1
                    // Preselects the label of the first lengthOptions entry whose key equals the
                    // saved article_length value (default "medium"), else the medium length
                    // string.
                    adapter.addData(insertAt, MultiItemWrapper(3, ConditionData(
                        activity.getString(R.string.generate_length),
                        savedLen,
                        false,
                        AIGenerateActivity.lengthOptions.map { it.first },
                        (AIGenerateActivity.lengthOptions.firstOrNull {
                            // 读取 "pax_user" 偏好中保存的篇幅
                            if (PreferenceHolder.spName != "pax_user") {
                                // Rebinds the shared PreferenceHolder to the pax_user file only
                                // when it points elsewhere; since this runs inside the match
                                // lambda, later options skip it once spName is set.
                                val sharedPreferences = AppContextHolder.sApplication.getSharedPreferences("pax_user", Context.MODE_PRIVATE)
                                PreferenceHolder.sharedPreferences = sharedPreferences
                                PreferenceHolder.editor = sharedPreferences.edit()
                                PreferenceHolder.spName = "pax_user"
                            }
                            it.second == PreferenceHolder.sharedPreferences.getString("article_length", "medium")
                        }?.first as? String ?: activity.getString(R.string.medium_length))
                    )))
                    activity.launch(Dispatchers.Main, block = ScrollToGenerateItemCoroutine(activity))
                    activity.binding.mNextBtnTv.text = activity.getString(R.string.inspire)
                }
                // 发起生成
                else if (!adapter.isGenerating) {
                    // The progress bar and progress job start before the request is sent.
                    activity.binding.mProgressBar.setVisibleIf(true)
                    activity.requestJob = activity.launch(Dispatchers.Main) { activity.generateProgressTask() }
                    // Reads activity.adapter again through a safe call, so nothing is sent if it
                    // has become null.
                    activity.adapter?.regenerate(true, AIGenerateResultCallback(activity, 1), AIGenerateViewInflater(activity, 0))
                }
            }
        }
    }
}
