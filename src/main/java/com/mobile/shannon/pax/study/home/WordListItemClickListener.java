/*
 * Routes taps and long presses on a completed-exercise list to the WordFragment. Each one looks up
 * the StudyBoardItem at the tapped position in the adapter's current data and hands it to
 * onStudyBoardItemClick.
 */
package com.mobile.shannon.pax.study.home;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobile.shannon.pax.entity.exam.StudyBoardItem;
import com.mobile.shannon.pax.study.exercise.CompletedExerciseAdapter;

public final class WordListItemClickListener implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    public final WordFragment fragment;
    public final CompletedExerciseAdapter adapter;

    public WordListItemClickListener(WordFragment wordFragment, CompletedExerciseAdapter completedExerciseAdapter) {
        this.fragment = wordFragment;
        this.adapter = completedExerciseAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The position indexes the adapter's data as it is at click time, and a position outside
        // that list makes get throw.
        StudyBoardItem item = (StudyBoardItem) this.adapter.getData().get(i);
        this.fragment.onStudyBoardItemClick(item);
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        StudyBoardItem item = (StudyBoardItem) this.adapter.getData().get(i);
        this.fragment.onStudyBoardItemClick(item);
        // Returning true reports the long press as handled, after it has run the same action as a
        // tap.
        return true;
    }
}
