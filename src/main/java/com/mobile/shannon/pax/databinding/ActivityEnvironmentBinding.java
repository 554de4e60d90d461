/*
 * Turns the activity_environment layout, under a ScrollView root, into typed fields: twelve text
 * views, a radio group with two radio buttons, two SwitchCompat toggles and a save button. inflate
 * resolves the eighteen IDs in one ordered pass and throws on the first missing one. The private
 * constructor then assigns the array slots to fields by index. Field types come only from those
 * casts, so the layout's widget classes must match them.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of the environment (debug settings) screen, activity_environment.
 */
public final class ActivityEnvironmentBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView mTvDeviceInfo;

  @NonNull
  public final TextView mTvCurrentEnv;

  @NonNull
  public final TextView mTvApplyCppToChayi;

  @NonNull
  public final TextView mTvCurrentUser;

  @NonNull
  public final TextView mTvAssetH5;

  @NonNull
  public final TextView mTvShareH5;

  @NonNull
  public final TextView mTvShopH5;

  @NonNull
  public final TextView mTvVipH5;

  @NonNull
  public final TextView mTvPitayaH5;

  @NonNull
  public final TextView mTvVipInfo;

  @NonNull
  public final RadioGroup mRgEnv;

  @NonNull
  public final RadioButton mRbTestEnv;

  @NonNull
  public final RadioButton mRbAcceptEnv;

  @NonNull
  public final TextView mTvSegmentation;

  @NonNull
  public final SwitchCompat mSwSegmentation;

  @NonNull
  public final TextView mTvChuckSplit;

  @NonNull
  public final SwitchCompat mSwChuckSplit;

  @NonNull
  public final Button mBtnEnvironmentSave;

  /**
   * Index map: 0 to 9 are the info text views, 10 to 12 the radio group and its two buttons, 13 to
   * 16 two label and switch pairs, and 17 the save button. Inserting an ID in the middle of the
   * ids array shifts every later slot.
   */
  private ActivityEnvironmentBinding(@NonNull ScrollView rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mTvDeviceInfo = (TextView) views[0];
    this.mTvCurrentEnv = (TextView) views[1];
    this.mTvApplyCppToChayi = (TextView) views[2];
    this.mTvCurrentUser = (TextView) views[3];
    this.mTvAssetH5 = (TextView) views[4];
    this.mTvShareH5 = (TextView) views[5];
    this.mTvShopH5 = (TextView) views[6];
    this.mTvVipH5 = (TextView) views[7];
    this.mTvPitayaH5 = (TextView) views[8];
    this.mTvVipInfo = (TextView) views[9];
    this.mRgEnv = (RadioGroup) views[10];
    this.mRbTestEnv = (RadioButton) views[11];
    this.mRbAcceptEnv = (RadioButton) views[12];
    this.mTvSegmentation = (TextView) views[13];
    // The layout must declare SwitchCompat or a subclass of it at index 14; any other class makes
    // this cast throw.
    this.mSwSegmentation = (SwitchCompat) views[14];
    this.mTvChuckSplit = (TextView) views[15];
    this.mSwChuckSplit = (SwitchCompat) views[16];
    this.mBtnEnvironmentSave = (Button) views[17];
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityEnvironmentBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_environment, null, false);
    // This order is the contract with the constructor, and the array length, 18, also sizes views
    // below.
    int[] ids = {R.id.mTvDeviceInfo, R.id.mTvCurrentEnv, R.id.mTvApplyCppToChayi, R.id.mTvCurrentUser, R.id.mTvAssetH5, R.id.mTvShareH5, R.id.mTvShopH5, R.id.mTvVipH5, R.id.mTvPitayaH5, R.id.mTvVipInfo, R.id.mRgEnv, R.id.mRbTestEnv, R.id.mRbAcceptEnv, R.id.mTvSegmentation, R.id.mSwSegmentation, R.id.mTvChuckSplit, R.id.mSwChuckSplit, R.id.mBtnEnvironmentSave};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // Lookup stops here, so only the first absent ID is reported even if several are missing.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityEnvironmentBinding((ScrollView) rootView, views);
  }
}
