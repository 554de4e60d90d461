/*
 * Inflates activity_listening and holds its views as fields: eight top-level views directly, and
 * five player views grouped in the nested PlayerLayout. inflate looks up both groups under the
 * same root with two RequiredViews.find calls and passes both arrays to the private constructor.
 * Each array is unpacked by position, so an id list and the indexes that read it must always
 * change together.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.mobile.shannon.pax.R;

/**
 * View binding of the listening exam (activity_listening): back, title, more, the player (its
 * controls: play, progress, time), hint, transcript, the questions, clear and show answers.
 */
public final class ActivityListeningBinding implements ViewBinding {
  /** The player's views. */
  public static final class PlayerLayout {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout controlsLayout;

    @NonNull
    public final ImageView playBtn;

    @NonNull
    public final SeekBar progressBar;

    @NonNull
    public final TextView currentTimeTv;

    private PlayerLayout(@NonNull View[] views) {
      // The five views come from a lookup on the whole layout root; index 0, id playerLayout,
      // becomes root, and the controls follow in the order of their ids in inflate.
      this.root = (LinearLayout) views[0];
      this.controlsLayout = (LinearLayout) views[1];
      this.playBtn = (ImageView) views[2];
      this.progressBar = (SeekBar) views[3];
      this.currentTimeTv = (TextView) views[4];
    }
  }

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final PlayerLayout playerLayout;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final TextView transcriptTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button clearBtn;

  @NonNull
  public final Button showAnswerBtn;

  /**
   * views holds the eight views outside the player and player holds the five player views; hintTv
   * takes index 3 because playerLayout is kept out of the first array.
   */
  private ActivityListeningBinding(@NonNull LinearLayout rootView, @NonNull View[] views, @NonNull View[] player) {
    this.rootView = rootView;
    this.backBtn = (ImageView) views[0];
    this.titleTv = (TextView) views[1];
    this.moreBtn = (ImageView) views[2];
    this.hintTv = (TextView) views[3];
    this.transcriptTv = (TextView) views[4];
    this.recyclerView = (RecyclerView) views[5];
    this.clearBtn = (Button) views[6];
    this.showAnswerBtn = (Button) views[7];
    this.playerLayout = new PlayerLayout(player);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListeningBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_listening, null, false);
    // The root is cast to LinearLayout, so the layout's top element must be one or a
    // ClassCastException is thrown; the second find call's id order fixes PlayerLayout's index
    // mapping.
    return new ActivityListeningBinding((LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.backBtn, R.id.titleTv, R.id.moreBtn, R.id.hintTv, R.id.transcriptTv,
            R.id.recyclerView, R.id.clearBtn, R.id.showAnswerBtn),
        RequiredViews.find(rootView, R.id.playerLayout, R.id.controlsLayout, R.id.playBtn, R.id.progressBar, R.id.currentTimeTv));
  }
}
