/*
 * Binds the audio player page: a nested binding for the header and the subtitle RecyclerView.
 * inflate only creates the layout and picks its root, then hands off to bind, which also serves
 * callers that hold an already inflated view.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.mobile.shannon.pax.R;

/**
 * View binding of AudioPlayWithSubtitleFragment (fragment_audio_play_with_subtitle): the header and the subtitle list.
 */
public final class FragmentAudioPlayWithSubtitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutAudioPlayHeaderBinding readHeader;

  @NonNull
  public final RecyclerView mSubtitleList;

  private FragmentAudioPlayWithSubtitleBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // Index 0 is the view with id mReadHeader, an included layout, so it is wrapped in its own
    // LayoutAudioPlayHeaderBinding rather than kept as a plain view.
    this.readHeader = LayoutAudioPlayHeaderBinding.bind(views[0]);
    this.mSubtitleList = (RecyclerView) views[1];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioPlayWithSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio_play_with_subtitle, parent, attachToParent);
    // With attachToParent true the root is parent's last child, so parent must be non-null on that
    // path.
    return bind(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root);
  }

  @NonNull
  public static FragmentAudioPlayWithSubtitleBinding bind(@NonNull View rootView) {
    return new FragmentAudioPlayWithSubtitleBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.mReadHeader, R.id.mSubtitleList));
  }
}
