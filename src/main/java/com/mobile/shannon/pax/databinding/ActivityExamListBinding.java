/*
 * Wraps activity_exam_list: a LinearLayout root holding two TextViews, a nested LinearLayout and a
 * sort TextView. inflate looks the four IDs up in order, throws a NullPointerException on the
 * first one absent, and builds the binding from the filled array.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/** View binding of the exam list (activity_exam_list): back, title and the list of exams. */
public final class ActivityExamListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView sortTv;

  /**
   * backBtn is cast to TextView, not ImageView, and listLayout to LinearLayout. The layout must
   * declare matching classes or subclasses at indices 0 and 2.
   */
  private ActivityExamListBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.backBtn = (TextView) views[0];
    this.titleTv = (TextView) views[1];
    this.listLayout = (LinearLayout) views[2];
    this.sortTv = (TextView) views[3];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityExamListBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_exam_list, null, false);
    // These IDs carry no m prefix, so renaming them in the XML changes these R.id constants and
    // breaks this line at build time.
    int[] ids = {R.id.backBtn, R.id.titleTv, R.id.listLayout, R.id.sortTv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // The exception aborts inflate before any binding is built, so no partly filled object
        // escapes.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityExamListBinding((LinearLayout) rootView, views);
  }
}
