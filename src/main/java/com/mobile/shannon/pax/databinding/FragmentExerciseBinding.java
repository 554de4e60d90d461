/*
 * Inflates the exercises screen and resolves nine views under a ScrollView root. They are four
 * TextView buttons, the listening list with its empty text, and a completed section made of a
 * layout, a title and a list. The ids are looked up in one checked pass and copied by position
 * into the fields, so the id array in inflate and the constructor's indexes must agree.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/** View references for Study > Exercises (fragment_exercise). */
public final class FragmentExerciseBinding implements ViewBinding {
  /**
   * The root is private, so getRoot is the only way to reach it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView translationExerciseBtn;

  @NonNull
  public final TextView writingExerciseBtn;

  @NonNull
  public final TextView translateExamBtn;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final RecyclerView listeningList;

  @NonNull
  public final TextView listeningEmptyView;

  @NonNull
  public final LinearLayout completedLayout;

  @NonNull
  public final TextView completedTitle;

  @NonNull
  public final RecyclerView completedList;

  private FragmentExerciseBinding(@NonNull ScrollView rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // Indexes follow the ids array. 0 to 3 are the TextView buttons, 4 is listeningList, 5
    // listeningEmptyView, 6 completedLayout, 7 completedTitle and 8 completedList.
    this.translationExerciseBtn = (TextView) views[0];
    this.writingExerciseBtn = (TextView) views[1];
    this.translateExamBtn = (TextView) views[2];
    this.addButton = (TextView) views[3];
    this.listeningList = (RecyclerView) views[4];
    this.listeningEmptyView = (TextView) views[5];
    this.completedLayout = (LinearLayout) views[6];
    this.completedTitle = (TextView) views[7];
    this.completedList = (RecyclerView) views[8];
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static FragmentExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.fragment_exercise, parent, false);
    // The parent != null check means that a null parent with attachToParent true is not an error
    // here: the root is simply returned unattached.
    if (attachToParent && parent != null) {
      parent.addView(rootView);
    }
    int[] ids = {R.id.translationExerciseBtn, R.id.writingExerciseBtn, R.id.translateExamBtn,
        R.id.addButton, R.id.listeningList, R.id.listeningEmptyView, R.id.completedLayout,
        R.id.completedTitle, R.id.completedList};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The first id without a view stops the loop, and its resource name is used in the
      // exception, so later ids are never looked up.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new FragmentExerciseBinding((ScrollView) rootView, views);
  }
}
