package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.mobile.shannon.pax.R;

/**
 * View binding of the study statistics screen (activity_study_statistics): the header with back,
 * share and the days studied in a row, the period row (previous, label, next, period choice) and
 * the panel of the two charts.
 */
public final class ActivityStudyStatisticsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout mHeaderView;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final ImageView mShareIv;

  @NonNull
  public final RecyclerView mDaysNumberRv;

  @NonNull
  public final ImageView mPreviousIv;

  @NonNull
  public final TextView mTimeTv;

  @NonNull
  public final ImageView mNextIv;

  @NonNull
  public final TextView mChoosePeriodTv;

  /** The period chooser, as PageActionHandler's kind 15 names it. */
  @NonNull
  public final TextView periodTv;

  @NonNull
  public final LinearLayout mWordsLearnedCl;

  @NonNull
  public final BarChart mBarChart;

  @NonNull
  public final LineChart mLineChart;

  private ActivityStudyStatisticsBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mHeaderView = (LinearLayout) views[0];
    this.mBackIv = (ImageView) views[1];
    this.mShareIv = (ImageView) views[2];
    this.mDaysNumberRv = (RecyclerView) views[3];
    this.mPreviousIv = (ImageView) views[4];
    this.mTimeTv = (TextView) views[5];
    this.mNextIv = (ImageView) views[6];
    this.mChoosePeriodTv = (TextView) views[7];
    this.periodTv = mChoosePeriodTv;
    this.mWordsLearnedCl = (LinearLayout) views[8];
    this.mBarChart = (BarChart) views[9];
    this.mLineChart = (LineChart) views[10];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityStudyStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_study_statistics, null, false);
    int[] ids = {R.id.mHeaderView, R.id.mBackIv, R.id.mShareIv, R.id.mDaysNumberRv, R.id.mPreviousIv,
        R.id.mTimeTv, R.id.mNextIv, R.id.mChoosePeriodTv, R.id.mWordsLearnedCl, R.id.mBarChart,
        R.id.mLineChart};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityStudyStatisticsBinding((LinearLayout) rootView, views);
  }
}
