package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;


/**
 * View binding of the book reader's bottom bar (mBottomBar in activity_book_read_new): b the bar, c/d like icon and count, e the action row, f the note list button, g/h collect icon and text, i/j comment layout and count.
 */
public final class LayoutBookReadBottomContainerBinding implements ViewBinding {
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final ViewGroup b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final TextView d;

  @NonNull
  public final ViewGroup e;

  @NonNull
  public final View f;

  @NonNull
  public final ImageView g;

  @NonNull
  public final TextView h;

  @NonNull
  public final View i;

  @NonNull
  public final TextView j;

  private LayoutBookReadBottomContainerBinding(@NonNull ViewGroup rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.b = (ViewGroup) views[0];
    this.c = (ImageView) views[1];
    this.d = (TextView) views[2];
    this.e = (ViewGroup) views[3];
    this.f = (View) views[4];
    this.g = (ImageView) views[5];
    this.h = (TextView) views[6];
    this.i = (View) views[7];
    this.j = (TextView) views[8];
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /** Binds the views under rootView (itself included); the first one missing is named in the exception. */
  @NonNull
  public static LayoutBookReadBottomContainerBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.mBottomBar, R.id.mLikeIv, R.id.mLikeCountTv, R.id.mBottomActionLayout, R.id.mNoteListBtn, R.id.mCollectIv, R.id.mCollectTv, R.id.mCommentLayout, R.id.mCommentCountTv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.getId() == ids[i] ? rootView : ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new LayoutBookReadBottomContainerBinding((ViewGroup) rootView, views);
  }
}
