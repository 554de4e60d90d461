package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View binding of the cloze exam screens (activity_banked_cloze): back, the paper (title, hint,
 * the text with its blanks, the choices) with its reset and show-answer buttons, and the thoughts
 * panel at the side.
 */
public final class ActivityBankedClozeBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final TextView backBtn;

  /** The paper (view examContainer), as read/comment/ResultCallback's cloze cases name it. */
  @NonNull
  public final LinearLayout mContentContainer;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final GetWordTextView contentTv;

  @NonNull
  public final TextView choicesTv;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final Button showAnswerBtn;

  @NonNull
  public final MagicIndicator marksIndicator;

  @NonNull
  public final ViewPager marksPager;

  /**
   * The show-answer button and the text by the names read/newsread/ActionClickListener's case 6
   * reads; the layout has no analysis panel, so that one is a view outside it.
   */
  @NonNull
  public final Button mShowAnswerTv;

  @NonNull
  public final GetWordTextView mContentTv;

  @NonNull
  public final View mAnswerAnalysisLayout;

  private ActivityBankedClozeBinding(@NonNull DrawerLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.backBtn = (TextView) views[0];
    this.mContentContainer = (LinearLayout) views[1];
    this.titleTv = (TextView) views[2];
    this.hintTv = (TextView) views[3];
    this.contentTv = (GetWordTextView) views[4];
    this.choicesTv = (TextView) views[5];
    this.resetBtn = (Button) views[6];
    this.showAnswerBtn = (Button) views[7];
    this.marksIndicator = (MagicIndicator) views[8];
    this.marksPager = (ViewPager) views[9];
    this.mShowAnswerTv = showAnswerBtn;
    this.mContentTv = contentTv;
    this.mAnswerAnalysisLayout = new View(rootView.getContext());
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityBankedClozeBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_banked_cloze, null, false);
    int[] ids = {R.id.backBtn, R.id.examContainer, R.id.titleTv, R.id.hintTv, R.id.contentTv, R.id.choicesTv, R.id.resetBtn, R.id.showAnswerBtn, R.id.marksIndicator, R.id.marksPager};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityBankedClozeBinding((DrawerLayout) rootView, views);
  }
}
