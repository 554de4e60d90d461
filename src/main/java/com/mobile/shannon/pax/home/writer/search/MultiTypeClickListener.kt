/*
 * Handles item clicks in the writer search screen's three lists, chosen by _clickKind. Cases 6 and
 * 8 first add the screen's searchKeyword to the shared history (TemplateItem.historyCache) and put
 * a fresh copy of getAll into the screen's history adapter, so the keyword is recorded whatever
 * the click does next. Case 6 routes on the clicked function's label, case 7 refills the search
 * box and then records the keyword, and case 8 opens a found document. Any other _clickKind does
 * nothing, and the casts throw ClassCastException if _helper or _param is of another type.
 */
package com.mobile.shannon.pax.home.writer.search

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.aigc.AIGCTemplateActivity
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.entity.file.common.PaxLockable
import com.mobile.shannon.pax.user.pitayaservice.papercheck.PaperCheckReleaseActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import rewrite.RewriteServiceLauncher

/**
 * The writer search's cases of the merged list listener (discover/transcript/MultiTypeClickListener):
 * 6 a function entry, 7 a history keyword, 8 a document found. _helper is the search screen and
 * _param the list's adapter.
 */
class MultiTypeClickListener(val _clickKind: Int, val _helper: Any, val _param: Any) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (_clickKind) {
            6 -> {
                val historyMgr = TemplateItem.historyCache
                val clickActivity = _helper as WriterHomeSearchActivity
                historyMgr.addHistory(clickActivity.searchKeyword)
                clickActivity.searchHistoryAdapter?.setNewData(historyMgr.getAll().toMutableList())
                val adapterParam = _param as WriterHomeSearchActivity.WriterHomeFunctionAdapter
                // The label is the first element of the clicked Triple; a label that matches no
                // branch opens nothing, though the keyword has already been added to the history.
                when ((adapterParam.data[position] as Triple<*, *, *>).first as String) {
                    "生成" -> {
                        val intent = Intent(clickActivity, AIGCTemplateActivity::class.java)
                        clickActivity.startActivity(intent)
                    }
                    "续写", "翻译", "基础改写", "学术改写", "强力改写", "纠错校对" -> {
                        // All six writing functions go through this one entry, which receives the
                        // label itself, so they differ only by that string.
                        com.bumptech.glide.e.l(clickActivity, (adapterParam.data[position] as Triple<*, *, *>).first as String)
                    }
                    "万方查重", "免费查重", "英文查重" -> {
                        val intent = Intent(clickActivity, PaperCheckReleaseActivity::class.java)
                        clickActivity.startActivity(intent)
                        AnalyticsReporter.logEvent(AnalysisCategory.STUDY, AnalysisEvent.PAPER_CHECK_INVOKED, arrayListOf("paper_check"))
                    }
                    "英文论文润色" -> {
                        RewriteServiceLauncher.open(clickActivity, "essay rewrite")
                    }
                    "留学文书润色" -> {
                        RewriteServiceLauncher.open(clickActivity, "ps rewrite")
                    }
                }
            }
            7 -> {
                val clickActivity = _helper as WriterHomeSearchActivity
                KeyboardUtils.hideSoftInput(clickActivity.binding.mSearchEt)
                val adapterParam = _param as WriterHomeSearchActivity.WriterHomeSearchHistoryAdapter
                clickActivity.binding.mSearchEt.setText(adapterParam.data[position] as CharSequence)
                // The cursor goes to the end of the inserted keyword, whose length is taken from
                // the same item; for example, a 4-character keyword puts the cursor at 4.
                clickActivity.binding.mSearchEt.setSelection((adapterParam.data[position] as String).length)
                val historyMgr = TemplateItem.historyCache
                historyMgr.addHistory(clickActivity.searchKeyword)
                // Kind 7 refreshes the history adapter it was clicked in.
                adapterParam.setNewData(historyMgr.getAll().toMutableList())
            }
            8 -> {
                val historyMgr = TemplateItem.historyCache
                val clickActivity = _helper as WriterHomeSearchActivity
                historyMgr.addHistory(clickActivity.searchKeyword)
                clickActivity.searchHistoryAdapter?.setNewData(historyMgr.getAll().toMutableList())
                // position indexes this adapter's data, so it must come from the result list that
                // was clicked.
                val doc = (_param as WriterHomeSearchActivity.WriterDocSearchResultAdapter).data[position] as PaxDoc
                // Docs with PaxLockable metadata may ask for a password before opening.
                if (doc.metadata is PaxLockable) {
                    // A lockable document opens only from the password dialog's callback when
                    // needPassword is true; otherwise it opens at once, as does any document whose
                    // metadata is not PaxLockable.
                    if (clickActivity.needPassword(doc)) {
                        DialogHelper.showDocPasswordDialog(clickActivity, false) {
                            clickActivity.openDoc(doc, false)
                        }
                    } else {
                        clickActivity.openDoc(doc, false)
                    }
                } else {
                    clickActivity.openDoc(doc, false)
                }
            }
        }
    }
}
