/*
 * Inflates activity_listening_resource_play and keeps seven of its child views, fetched by id in
 * one RequiredViews.find call and stored by position in the private constructor; the root itself
 * must be a LinearLayout.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.mobile.shannon.pax.R;

/**
 * View binding of the listening resource player (activity_listening_resource_play): back, title,
 * more, the item playing with its play button and transcript, and the resource's items.
 */
public final class ActivityListeningResourcePlayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final ImageView mMoreBtn;

  @NonNull
  public final ImageView mPlayBtn;

  @NonNull
  public final TextView mItemTitleTv;

  @NonNull
  public final TextView mTranscriptTv;

  @NonNull
  public final LinearLayout mItemList;

  private ActivityListeningResourcePlayBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // Indexes 0 to 6 follow the id order in inflate: back, title, more, play, item title,
    // transcript, then the item list.
    this.mBackBtn = (ImageView) views[0];
    this.mTitleTv = (TextView) views[1];
    this.mMoreBtn = (ImageView) views[2];
    this.mPlayBtn = (ImageView) views[3];
    this.mItemTitleTv = (TextView) views[4];
    this.mTranscriptTv = (TextView) views[5];
    this.mItemList = (LinearLayout) views[6];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListeningResourcePlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and false leaves the root unattached and without a parent's
    // layout params; the cast below throws ClassCastException if the layout's root is not a
    // LinearLayout.
    View rootView = inflater.inflate(R.layout.activity_listening_resource_play, null, false);
    return new ActivityListeningResourcePlayBinding((LinearLayout) rootView, RequiredViews.find(rootView,
        R.id.mBackBtn, R.id.mTitleTv, R.id.mMoreBtn, R.id.mPlayBtn, R.id.mItemTitleTv, R.id.mTranscriptTv, R.id.mItemList));
  }
}
