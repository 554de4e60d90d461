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

  @NonNull
  public final View mWordCategoryBtn;

  @NonNull
  public final View mBookmarkBtn;

  @NonNull
  public final View mWriteThoughtBtn;

  @NonNull
  public final View mProgressBtn;

  private LayoutBookReadBottomContainerBinding(@NonNull ViewGroup rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.b = (ViewGroup) rootView;
    this.c = (ImageView) views[0];
    this.d = (TextView) views[1];
    this.e = (ViewGroup) views[2];
    this.f = (View) views[3];
    this.g = (ImageView) views[4];
    this.h = (TextView) views[5];
    this.i = (View) views[6];
    this.j = (TextView) views[7];
    this.mWordCategoryBtn = (View) views[8];
    this.mBookmarkBtn = (View) views[9];
    this.mWriteThoughtBtn = (View) views[10];
    this.mProgressBtn = (View) views[11];
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }

  /** Binds the views under rootView (the include, its root); the first one missing is named in the exception. */
  @NonNull
  public static LayoutBookReadBottomContainerBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.mLikeIv, R.id.mLikeCountTv, R.id.mBottomActionLayout, R.id.mNoteListBtn, R.id.mCollectIv, R.id.mCollectTv, R.id.mCommentLayout, R.id.mCommentCountTv, R.id.mWordCategoryBtn, R.id.mBookmarkBtn, R.id.mWriteThoughtBtn, R.id.mProgressBtn};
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
