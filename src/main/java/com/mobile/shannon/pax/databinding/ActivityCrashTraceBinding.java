/*
 * Inflates the crash trace page and keeps its copy button and its trace text. inflate passes the
 * two ids to RequiredViews.find, and the constructor takes the returned array by index.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of the crash trace page (activity_crash_trace): the trace and its copy button.
 */
public final class ActivityCrashTraceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final View mBtnCopyCrash;
  @NonNull
  public final TextView mTvCrashTrace;

  private ActivityCrashTraceBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // Kept as a plain View, so the copy button may be any view type. Only views[1] is cast, to
    // TextView.
    this.mBtnCopyCrash = views[0];
    this.mTvCrashTrace = (TextView) views[1];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashTraceBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_crash_trace, null, false);
    // The id order here must match the indexes the constructor reads. The root must be a
    // LinearLayout for the cast to succeed.
    return new ActivityCrashTraceBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.mBtnCopyCrash, R.id.mTvCrashTrace));
  }
}
