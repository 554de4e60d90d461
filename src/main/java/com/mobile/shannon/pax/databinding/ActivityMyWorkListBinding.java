/*
 * Inflates activity_my_work_list, casts its root to LinearLayout, and fills three fields in the
 * constructor by calling findViewById on that root; getRoot returns the root.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View references of a works list screen (activity_my_work_list): back button, title and the list. */
public final class ActivityMyWorkListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final RecyclerView mContentList;

  private ActivityMyWorkListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the root and its descendants and returns null for an absent id, and
    // nothing here checks the result, so each of the three ids must be in the layout; a view of
    // another type fails with ClassCastException at the assignment.
    this.mBackBtn = rootView.findViewById(R.id.mBackBtn);
    this.mTitleTv = rootView.findViewById(R.id.mTitleTv);
    this.mContentList = rootView.findViewById(R.id.mContentList);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyWorkListBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityMyWorkListBinding((LinearLayout) inflater.inflate(R.layout.activity_my_work_list, null, false));
  }
}
