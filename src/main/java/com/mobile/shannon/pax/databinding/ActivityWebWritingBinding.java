/*
 * Inflates the writing page layout, whose root FrameLayout is itself mContainer, and finds the web
 * view inside it. The public constructor also lets a caller pair an existing container and web
 * view directly.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.web.PaxNativeWebView;

/**
 * View binding of the writing page (activity_web_writing): the page's web view in its container,
 * which is also the root.
 */
public final class ActivityWebWritingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout mContainer;

  @NonNull
  public final PaxNativeWebView mWebView;

  public ActivityWebWritingBinding(@NonNull FrameLayout mContainer, @NonNull PaxNativeWebView mWebView) {
    this.mContainer = mContainer;
    this.mWebView = mWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return mContainer;
  }

  @NonNull
  public static ActivityWebWritingBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_web_writing, null, false);
    // The result of findViewById is typed by inference to PaxNativeWebView, so a view of another
    // class under that id fails here with a ClassCastException.
    return new ActivityWebWritingBinding((FrameLayout) rootView, rootView.findViewById(R.id.mWebView));
  }
}
