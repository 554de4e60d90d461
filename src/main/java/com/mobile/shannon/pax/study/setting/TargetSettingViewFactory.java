/*
 * Produces the views for LearningTargetSettingActivity. Kind 0 inflates the study-goal page and
 * binds its back button and two lists, and every other kind builds a row from item_no_more that
 * shows the nothing string. Kind 0 checks each child in a fixed order and throws
 * NullPointerException naming the first one it cannot find. Kinds 1 and higher give the same
 * result, and each call inflates a new view with no parent.
 */
package com.mobile.shannon.pax.study.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.blankj.utilcode.util.SizeUtils;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivityStudyGoalSettingBinding;

public final class TargetSettingViewFactory implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final LearningTargetSettingActivity targetSettingActivity;

    public TargetSettingViewFactory(LearningTargetSettingActivity targetSettingActivity, int i) {
        this.kind = i;
        this.targetSettingActivity = targetSettingActivity;
    }

    @Override
    public final Object invoke() {
        LearningTargetSettingActivity activity = this.targetSettingActivity;
        switch (this.kind) {
            case 0: {
                int defaultFlag = LearningTargetSettingActivity.DEFAULT_FLAG;
                // The view is inflated detached, with a null parent and no attach. The root must
                // be a LinearLayoutCompat for the cast at the end.
                View view = activity.getLayoutInflater().inflate(R.layout.activity_study_goal_setting, null, false);
                // id always holds the id being looked up, so if mBackBtn is found and mBottomList
                // is not, the message names mBottomList.
                int id = R.id.mBackBtn;
                ImageView backBtn = (ImageView) ViewBindings.findChildViewById(view, id);
                if (backBtn != null) {
                    id = R.id.mBottomList;
                    RecyclerView bottomList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                    if (bottomList != null) {
                        id = R.id.mTopList;
                        RecyclerView topList = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (topList != null) {
                            return new ActivityStudyGoalSettingBinding((LinearLayoutCompat) view, backBtn, bottomList,
                                    topList);
                        }
                    }
                }
                // Reached only when a lookup returned null. getResourceName turns id into its full
                // resource name for the message.
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1: {
                int defaultFlag = LearningTargetSettingActivity.DEFAULT_FLAG;
                View view = View.inflate(activity, R.layout.item_no_more, null);
                // mTv must exist in item_no_more, because the findViewById result is used without
                // a null check and a null would throw at setTextColor.
                TextView textView = (TextView) view.findViewById(R.id.mTv);
                textView.setTextColor(com.bumptech.glide.d_2.h(activity, R.attr.mainTextColorLight));
                // The top and bottom get the same padding, SizeUtils.dp2px(14.0F), and the sides get none.
                textView.setPadding(0, SizeUtils.dp2px(14.0F), 0, SizeUtils.dp2px(14.0F));
                textView.setText(activity.getString(R.string.nothing));
                return view;
            }
            default: {
                // Same steps as kind 1, so any kind other than 0 and 1 gets an identical view.
                int defaultFlag = LearningTargetSettingActivity.DEFAULT_FLAG;
                View view = View.inflate(activity, R.layout.item_no_more, null);
                TextView textView = (TextView) view.findViewById(R.id.mTv);
                textView.setTextColor(com.bumptech.glide.d_2.h(activity, R.attr.mainTextColorLight));
                textView.setPadding(0, SizeUtils.dp2px(14.0F), 0, SizeUtils.dp2px(14.0F));
                textView.setText(activity.getString(R.string.nothing));
                return view;
            }
        }
    }
}
