/*
 * Supplies lazily built views for PaperCheckResultsActivity, chosen by type. Type 0 inflates the
 * results layout and wraps it in its binding. Type 1 builds the empty-list view with the
 * no-reports texts. Any other value builds the list header holding the report-retention and
 * check-duration notes. Each call inflates a new view.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivityPaperCheckResultsBinding;

import kotlin.jvm.functions.Function0;

public final class PaperCheckResultsViewFactory implements Function0 {

    public final PaperCheckResultsActivity activity;

    /**
     * Only 0 and 1 have their own cases; 2 and any other value yield the header.
     */
    public final int type;

    public PaperCheckResultsViewFactory(PaperCheckResultsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        PaperCheckResultsActivity activity = this.activity;
        switch (this.type) {
            case 0: {
                int flag = PaperCheckResultsActivity.DEFAULT_FLAG;
                // Inflated with no parent; the root is later cast to LinearLayoutCompat, so the
                // layout's root must be of that class.
                View view = activity.getLayoutInflater().inflate(R.layout.activity_paper_check_results, null, false);
                // viewId tracks the ID currently being looked up, so the error below can name the
                // one that was missing.
                int viewId = R.id.mBackBtn;
                ImageView mBackBtn = (ImageView) ViewBindings.findChildViewById(view, viewId);
                if (mBackBtn != null) {
                    viewId = R.id.mContentList;
                    RecyclerView mContentList = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
                    if (mContentList != null) {
                        viewId = R.id.mSwipeRefreshLayout;
                        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, viewId);
                        if (mSwipeRefreshLayout != null) {
                            // Reached only when mBackBtn, mContentList and mSwipeRefreshLayout are
                            // all found, checked in that order.
                            return new ActivityPaperCheckResultsBinding((LinearLayoutCompat) view, mBackBtn, mContentList, mSwipeRefreshLayout);
                        }
                    }
                }
                // Example: if mBackBtn and mContentList are found but mSwipeRefreshLayout is not,
                // viewId is R.id.mSwipeRefreshLayout here and the message names that resource.
                String resourceName = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1: {
                int flag = PaperCheckResultsActivity.DEFAULT_FLAG;
                // View.inflate with a null root returns the inflated view itself; its title and
                // description are then set from string resources.
                View view = View.inflate(activity, R.layout.view_empty, null);
                ((TextView) view.findViewById(R.id.mTitleTv)).setText(activity.getString(R.string.no_reports));
                ((TextView) view.findViewById(R.id.mDescriptionTv)).setText(activity.getString(R.string.report_empty_hint));
                return view;
            }
            default: {
                int flag = PaperCheckResultsActivity.DEFAULT_FLAG;
                // Inflated without a parent, so layout params from the XML root are not applied;
                // the view gets its params only when it is added to a container.
                View view = LayoutInflater.from(activity).inflate(R.layout.item_paper_check_report_list_header, null);
                ((TextView) view.findViewById(R.id.mTv0)).setText(com.bumptech.glide.e.h("为确保您的论文不会被泄露和盗窃，查重报告在线保留7天后自动删除。建议您及时下载报告。",
                        "In order to ensure that your paper will not be leaked or stolen, the report will be automatically deleted after 7 days. please download the report in time."));
                ((TextView) view.findViewById(R.id.mTv1)).setText(com.bumptech.glide.e.h("检测时长：2-10分钟。如果是在检测的高峰期，可能需要更长的时间哦。",
                        "Time cost: 2-10 minutes, it may take longer during the peak period."));
                return view;
            }
        }
    }
}
