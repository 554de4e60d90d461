/*
 * Inflates one video sentence view and caches the player, the content layout, the sentence and
 * source texts, and the play button. inflate builds the layout detached, adds it to parent when
 * asked, and passes the root to the private constructor, which does all of the lookups with
 * findViewById.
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

import com.dueeeke.videoplayer.player.VideoView;
import com.mobile.shannon.pax.R;

/** View references of one video example sentence (fragment_video_sentence_play): the player, and the sentence shown once the clip is ready. */
public final class FragmentVideoSentencePlayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final VideoView playerView;
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final TextView mSentenceTv;
  @NonNull
  public final TextView mSourceTv;
  @NonNull
  public final TextView mPlayBtn;

  private FragmentVideoSentencePlayBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Each findViewById searches the LinearLayout and everything below it, and playerView is the
    // VideoView player.
    this.playerView = rootView.findViewById(R.id.playerView);
    this.contentLayout = rootView.findViewById(R.id.contentLayout);
    this.mSentenceTv = rootView.findViewById(R.id.mSentenceTv);
    this.mSourceTv = rootView.findViewById(R.id.mSourceTv);
    this.mPlayBtn = rootView.findViewById(R.id.mPlayBtn);
  }

  @NonNull
  public static FragmentVideoSentencePlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_sentence_play, parent, false);
    // Adding the view after inflating keeps root the layout itself; parent must be non-null when
    // attachToParent is true.
    if (attachToParent) parent.addView(root);
    return new FragmentVideoSentencePlayBinding((LinearLayout) root);
  }

  /**
   * This is declared to return View although rootView is a LinearLayout, so callers that need the
   * LinearLayout type use the field.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
