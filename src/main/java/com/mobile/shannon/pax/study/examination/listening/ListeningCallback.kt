package com.mobile.shannon.pax.study.examination.listening

import com.mobile.shannon.pax.entity.exam.ListeningEntity

/** The listening screen's callback (not in the sources; written from its caller): kind 1 gets the loaded paper. */
class ListeningCallback(private val activity: ListeningActivity, private val kind: Int) : (ListeningEntity) -> Unit {
    override fun invoke(paper: ListeningEntity) {
        if (kind == 1) activity.showPaper(paper)
    }
}
