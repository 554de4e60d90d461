/*
 * Inflates one AI rewrite example page and keeps its three text views in b, c and d, in the order
 * of the ids given to RequiredViews.find.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.mobile.shannon.pax.R;

/**
 * View binding of an AI rewrite example page (fragment_ai_rewrite_introduciton): b the title, c the
 * original text, d the rewritten one.
 */
public final class FragmentAiRewriteIntroducitonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final TextView d;

  private FragmentAiRewriteIntroducitonBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // Position carries the meaning. views[0] is mTitleTv, views[1] mText0Tv and views[2] mText1Tv,
    // so reordering the ids at the inflate call reassigns b, c and d without any error.
    this.b = (TextView) views[0];
    this.c = (TextView) views[1];
    this.d = (TextView) views[2];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAiRewriteIntroducitonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ai_rewrite_introduciton, parent, attachToParent);
    // When attached, the new root is the child just appended, read back as parent's last child, so
    // parent must then be non-null.
    return new FragmentAiRewriteIntroducitonBinding((LinearLayout) (attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root),
        RequiredViews.find(root, R.id.mTitleTv, R.id.mText0Tv, R.id.mText1Tv));
  }
}
