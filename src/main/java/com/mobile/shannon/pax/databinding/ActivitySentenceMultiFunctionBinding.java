/*
 * Inflates activity_sentence_multi_function with no parent, then looks up the back button and the
 * list by id inside the resulting tree.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View references of the sentence page (activity_sentence_multi_function): back, the rows. */
public final class ActivitySentenceMultiFunctionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView mBackBtn;
  @NonNull
  public final RecyclerView mList;

  private ActivitySentenceMultiFunctionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the inflated tree, and assigning its result to a typed field inserts a
    // cast. A view of another type with this id therefore throws ClassCastException here.
    this.mBackBtn = rootView.findViewById(R.id.mBackBtn);
    this.mList = rootView.findViewById(R.id.mList);
  }

  @NonNull
  public static ActivitySentenceMultiFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast requires the layout's root element to be a LinearLayout.
    return new ActivitySentenceMultiFunctionBinding((LinearLayout) inflater.inflate(R.layout.activity_sentence_multi_function, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
