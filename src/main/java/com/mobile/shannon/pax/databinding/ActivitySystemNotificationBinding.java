/*
 * Inflates activity_system_notification detached and keeps its root plus the dot views
 * RequiredViews.find returns for likeDot, replyDot and fansDot, in that order.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View binding of the system notices (activity_system_notification): the unread dots of the likes, replies and new fans. */
public final class ActivitySystemNotificationBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final View likeDot;
  @NonNull
  public final View replyDot;
  @NonNull
  public final View fansDot;

  private ActivitySystemNotificationBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // The dots stay plain View with no cast, so the layout may use any view type for them. Only
    // the array order ties each dot to its field.
    this.likeDot = views[0];
    this.replyDot = views[1];
    this.fansDot = views[2];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_system_notification, null, false);
    return new ActivitySystemNotificationBinding(root, RequiredViews.find(root, R.id.likeDot, R.id.replyDot, R.id.fansDot));
  }
}
