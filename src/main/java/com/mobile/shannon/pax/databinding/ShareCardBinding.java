package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** What the share cards' bindings share: the inflated root and the cards' buttons (layout_share_card_buttons). */
public abstract class ShareCardBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final ShareCardButtonsBinding buttons;

  ShareCardBinding(@NonNull LayoutInflater inflater, int layout) {
    rootView = (LinearLayout) inflater.inflate(layout, null, false);
    buttons = new ShareCardButtonsBinding(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
