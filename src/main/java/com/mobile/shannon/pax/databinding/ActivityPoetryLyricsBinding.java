/*
 * Inflates the poetry and lyrics layout and keeps four child views in typed fields, with the
 * LinearLayout as root. inflate hands the ids to RequiredViews.find and the constructor reads the
 * returned array by index, so the two orders must match.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of poetry and lyrics (activity_poetry_lyrics): back, the search field and the
 * pull-to-refresh list.
 */
public final class ActivityPoetryLyricsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final EditText mSearchEt;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView mContentList;

  /**
   * Index 0 must be an ImageView, 1 an EditText, 2 a SwipeRefreshLayout and 3 a RecyclerView. A
   * mismatch throws ClassCastException here.
   */
  private ActivityPoetryLyricsBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackBtn = (ImageView) views[0];
    this.mSearchEt = (EditText) views[1];
    this.mSwipeRefreshLayout = (SwipeRefreshLayout) views[2];
    this.mContentList = (RecyclerView) views[3];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoetryLyricsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it is attached to no view until the caller adds
    // it.
    View rootView = inflater.inflate(R.layout.activity_poetry_lyrics, null, false);
    return new ActivityPoetryLyricsBinding((LinearLayout) rootView, RequiredViews.find(rootView,
        R.id.mBackBtn, R.id.mSearchEt, R.id.mSwipeRefreshLayout, R.id.mContentList));
  }
}
