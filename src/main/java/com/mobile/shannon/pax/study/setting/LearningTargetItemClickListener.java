/*
 * Opens an input dialog to edit the learning target at the clicked position. The title joins the
 * adjust_goal string, a colon and the target's description prefix. The field starts with the
 * current target value as text and shows set_learning_target_hint as its hint. The entered value
 * is handled by a TargetInputHandler built with the adapter, the clicked position and the
 * activity.
 */
package com.mobile.shannon.pax.study.setting;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.study.LearningTarget;
import com.mobile.shannon.pax.util.dialog.DialogHelper;

public final class LearningTargetItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final LearningTargetDragSortAdapter adapter;
    public final int kind;
    public final LearningTargetSettingActivity targetSettingActivity;

    public LearningTargetItemClickListener(LearningTargetSettingActivity learningTargetSettingActivity, LearningTargetDragSortAdapter learningTargetDragSortAdapter, int i) {
        this.kind = i;
        this.targetSettingActivity = learningTargetSettingActivity;
        this.adapter = learningTargetDragSortAdapter;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        LearningTargetSettingActivity learningTargetSettingActivity;
        LearningTargetDragSortAdapter learningTargetDragSortAdapter = this.adapter;
        // The two kinds build the same dialog and differ only in the kind handed to
        // TargetInputHandler: this listener's kind 0 passes 1, and any other kind passes 0.
        switch (this.kind) {
            case 0:
                int i2 = LearningTargetSettingActivity.DEFAULT_FLAG;
                learningTargetSettingActivity = this.targetSettingActivity;
                // The item is read twice from the adapter's data at position i, once for the title
                // and once for the value, and a target of 30 shows as "30" in the field.
                DialogHelper.INSTANCE.showInputDialog(learningTargetSettingActivity,
                        learningTargetSettingActivity.getString(R.string.adjust_goal) + ":" +
                                ((LearningTarget) learningTargetDragSortAdapter.getData().get(i)).getTargetDescTextPrefix(),
                        String.valueOf(((LearningTarget) learningTargetDragSortAdapter.getData().get(i)).getTarget()),
                        learningTargetSettingActivity.getString(R.string.set_learning_target_hint),
                        new TargetInputHandler(learningTargetDragSortAdapter, i, learningTargetSettingActivity, 1));
                break;
            default:
                int i3 = LearningTargetSettingActivity.DEFAULT_FLAG;
                learningTargetSettingActivity = this.targetSettingActivity;
                DialogHelper.INSTANCE.showInputDialog(learningTargetSettingActivity,
                        learningTargetSettingActivity.getString(R.string.adjust_goal) + ":" +
                                ((LearningTarget) learningTargetDragSortAdapter.getData().get(i)).getTargetDescTextPrefix(),
                        String.valueOf(((LearningTarget) learningTargetDragSortAdapter.getData().get(i)).getTarget()),
                        learningTargetSettingActivity.getString(R.string.set_learning_target_hint),
                        new TargetInputHandler(learningTargetDragSortAdapter, i, learningTargetSettingActivity, 0));
                break;
        }
    }
}
