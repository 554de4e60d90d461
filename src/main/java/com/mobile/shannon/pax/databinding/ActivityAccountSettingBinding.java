/*
 * Inflates activity_account_setting and looks up its 27 named views in one fixed id order. Each
 * view is stored by position into a typed final field, so once inflate returns, every row of the
 * screen is reachable as a non-null field.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * View binding of the account settings screen (activity_account_setting): the title, and in
 * clContainer the personal, account, payment-password and privacy sections with their rows, the
 * security tip and the switch-account button.
 */
public final class ActivityAccountSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout clContainer;

  @NonNull
  public final LinearLayout rvPersonalSettings;

  @NonNull
  public final LinearLayout rvModifyPhoneNumber;

  @NonNull
  public final LinearLayout rvModifyEmail;

  @NonNull
  public final LinearLayout rvAccountSettings;

  @NonNull
  public final LinearLayout rvWechatAuth;

  @NonNull
  public final LinearLayout rvQqAuth;

  @NonNull
  public final LinearLayout rvAuthHuawei;

  @NonNull
  public final LinearLayout rvAuthPaxUniportal;

  @NonNull
  public final LinearLayout rvMobileAuth;

  @NonNull
  public final LinearLayout rvResetPassword;

  @NonNull
  public final LinearLayout rvGestureSetting;

  @NonNull
  public final LinearLayout rvCancelAccount;

  @NonNull
  public final LinearLayout rvPayPasswordSetting;

  @NonNull
  public final LinearLayout rvSetPassword;

  @NonNull
  public final LinearLayout rvPrivacySettings;

  @NonNull
  public final LinearLayout rvFollowRelationship;

  /**
   * The constructor casts this slot to QuickSandFontTextView, so the layout must use that class
   * for tvFollowRelationship, or binding fails with ClassCastException.
   */
  @NonNull
  public final QuickSandFontTextView tvFollowRelationship;

  @NonNull
  public final LinearLayout rvReadingData;

  @NonNull
  public final QuickSandFontTextView tvReadingData;

  @NonNull
  public final LinearLayout rvStudyData;

  @NonNull
  public final QuickSandFontTextView tvStudyData;

  @NonNull
  public final LinearLayout rvMyThoughts;

  @NonNull
  public final QuickSandFontTextView tvMyThoughts;

  @NonNull
  public final TextView tvSecurityTip;

  @NonNull
  public final TextView tvSwitchAccount;

  /**
   * views must follow the order of the ids array in inflate: index i here is the view found for id
   * i there. Each cast below fails with ClassCastException if the layout uses another view class
   * for that id.
   */
  private ActivityAccountSettingBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // Index 0 is tvTitle and index 26 is tvSwitchAccount. Adding a view means putting its id at
    // the same position in inflate's array and shifting every later index here.
    this.tvTitle = (TextView) views[0];
    this.clContainer = (LinearLayout) views[1];
    this.rvPersonalSettings = (LinearLayout) views[2];
    this.rvModifyPhoneNumber = (LinearLayout) views[3];
    this.rvModifyEmail = (LinearLayout) views[4];
    this.rvAccountSettings = (LinearLayout) views[5];
    this.rvWechatAuth = (LinearLayout) views[6];
    this.rvQqAuth = (LinearLayout) views[7];
    this.rvAuthHuawei = (LinearLayout) views[8];
    this.rvAuthPaxUniportal = (LinearLayout) views[9];
    this.rvMobileAuth = (LinearLayout) views[10];
    this.rvResetPassword = (LinearLayout) views[11];
    this.rvGestureSetting = (LinearLayout) views[12];
    this.rvCancelAccount = (LinearLayout) views[13];
    this.rvPayPasswordSetting = (LinearLayout) views[14];
    this.rvSetPassword = (LinearLayout) views[15];
    this.rvPrivacySettings = (LinearLayout) views[16];
    this.rvFollowRelationship = (LinearLayout) views[17];
    // The four data rows each pair a LinearLayout with a QuickSandFontTextView at indices 17 to
    // 24, with the row first and its text second.
    this.tvFollowRelationship = (QuickSandFontTextView) views[18];
    this.rvReadingData = (LinearLayout) views[19];
    this.tvReadingData = (QuickSandFontTextView) views[20];
    this.rvStudyData = (LinearLayout) views[21];
    this.tvStudyData = (QuickSandFontTextView) views[22];
    this.rvMyThoughts = (LinearLayout) views[23];
    this.tvMyThoughts = (QuickSandFontTextView) views[24];
    this.tvSecurityTip = (TextView) views[25];
    this.tvSwitchAccount = (TextView) views[26];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that inflate cast from the inflated root.
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityAccountSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back unattached, and the layout_
    // attributes on its root element are not resolved against any parent.
    View rootView = inflater.inflate(R.layout.activity_account_setting, null, false);
    int[] ids = {R.id.tvTitle, R.id.clContainer, R.id.rvPersonalSettings,
        R.id.rvModifyPhoneNumber, R.id.rvModifyEmail, R.id.rvAccountSettings, R.id.rvWechatAuth,
        R.id.rvQqAuth, R.id.rvAuthHuawei, R.id.rvAuthPaxUniportal, R.id.rvMobileAuth,
        R.id.rvResetPassword, R.id.rvGestureSetting, R.id.rvCancelAccount,
        R.id.rvPayPasswordSetting, R.id.rvSetPassword, R.id.rvPrivacySettings,
        R.id.rvFollowRelationship, R.id.tvFollowRelationship, R.id.rvReadingData,
        R.id.tvReadingData, R.id.rvStudyData, R.id.tvStudyData, R.id.rvMyThoughts,
        R.id.tvMyThoughts, R.id.tvSecurityTip, R.id.tvSwitchAccount};
    // Sized from ids, so there is exactly one slot per id, 27 here.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // findChildViewById searches rootView's descendants for the id; the first id that finds
      // nothing ends the loop with the throw below.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // getResourceName gives the package:type/entry form; for example, a missing rvQqAuth at
        // index 7 is reported as com.mobile.shannon.pax:id/rvQqAuth.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // Reaching this line means all 27 lookups succeeded. The cast requires the layout's root
    // element to be a LinearLayout.
    return new ActivityAccountSettingBinding((LinearLayout) rootView, views);
  }
}
