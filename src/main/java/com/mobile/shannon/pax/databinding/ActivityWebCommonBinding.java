/*
 * Inflates the common web page layout and reads the title bar views, the container and the web
 * view from the root with findViewById, keeping each in a public final field. The root is cast to
 * LinearLayout in inflate and is returned with that type by getRoot.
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
import com.mobile.shannon.pax.web.PaxNativeWebView;

/** View references of the web pages with a title bar (activity_web_common): title bar and web view. */
public final class ActivityWebCommonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final TextView mTitleTv;

  /** The menu button; only WebViewActivity shows it. */
  @NonNull
  public final ImageView mMoreBtn;

  @NonNull
  public final View mContainer;

  @NonNull
  public final PaxNativeWebView mWebView;

  private ActivityWebCommonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // findViewById gives null for an id not found under the root, and no check follows, so the
    // @NonNull marks hold only while the layout defines all five ids.
    this.mBackBtn = rootView.findViewById(R.id.mBackBtn);
    this.mTitleTv = rootView.findViewById(R.id.mTitleTv);
    this.mMoreBtn = rootView.findViewById(R.id.mMoreBtn);
    this.mContainer = rootView.findViewById(R.id.mContainer);
    this.mWebView = rootView.findViewById(R.id.mWebView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityWebCommonBinding((LinearLayout) inflater.inflate(R.layout.activity_web_common, null, false));
  }
}
