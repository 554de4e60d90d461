package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView;

/**
 * View binding of the text reader (activity_news_read): back button, and in the scrolling
 * contentView the title and the text; the panel in its place, and the bottom bar's input and buttons.
 */
public final class ActivityNewsReadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ScrollView contentView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final GetWordTextView textView;

  /** Holds the panel shown in place of the text (marks, comments); gone while none is. */
  @NonNull
  public final FrameLayout panelView;

  @NonNull
  public final TextView marksBtn;

  @NonNull
  public final TextView commentBtn;

  @NonNull public final EditText commentInput;
  @NonNull public final ImageView sendBtn;
  @NonNull public final ImageView bookmarkBtn;

  /** The top bar's menu buttons. */
  public static final class Toolbar {
    @NonNull public final ImageView menuFirstBtn;
    @NonNull public final ImageView menuSecondBtn;
    @NonNull public final ImageView menuThirdBtn;

    Toolbar(@NonNull ImageView menuFirstBtn, @NonNull ImageView menuSecondBtn, @NonNull ImageView menuThirdBtn) {
      this.menuFirstBtn = menuFirstBtn;
      this.menuSecondBtn = menuSecondBtn;
      this.menuThirdBtn = menuThirdBtn;
    }
  }

  @NonNull
  public final Toolbar toolbar;

  private ActivityNewsReadBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.backView = (ImageView) views[0];
    this.contentView = (ScrollView) views[1];
    this.titleView = (TextView) views[2];
    this.textView = (GetWordTextView) views[3];
    this.panelView = (FrameLayout) views[4];
    this.marksBtn = (TextView) views[5];
    this.commentBtn = (TextView) views[6];
    this.toolbar = new Toolbar((ImageView) views[7], (ImageView) views[8], (ImageView) views[9]);
    this.commentInput = (EditText) views[10];
    this.sendBtn = (ImageView) views[11];
    this.bookmarkBtn = (ImageView) views[12];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityNewsReadBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_news_read, null, false);
    int[] ids = {R.id.mBackBtn, R.id.mContentView, R.id.mTitleTv, R.id.mContentTv, R.id.mPanelContainer, R.id.mMarksBtn, R.id.mCommentBtn,
        R.id.mMenuFirstBtn, R.id.mMenuSecondBtn, R.id.mMenuThirdBtn, R.id.mCommentEt, R.id.mSendBtn, R.id.mBookmarkBtn};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityNewsReadBinding((LinearLayout) rootView, views);
  }
}
