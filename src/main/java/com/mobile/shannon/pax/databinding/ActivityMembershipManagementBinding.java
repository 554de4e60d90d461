/*
 * Inflates activity_membership_management and holds 37 of its child views as public fields for the
 * membership screen. inflate passes the ids in one RequiredViews.find call, and the private
 * constructor unpacks the returned array by index, from iv_back at 0 to sliding_panel at 36. The
 * id list and the constructor are linked only by position. Adding, removing or reordering an id
 * means shifting every later index to match; otherwise a field gets the wrong view or a cast
 * fails.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View references for membership management (MembershipManagementActivity), layout
 * activity_membership_management; the field names are the ones the screen and its click listener use.
 */
public final class ActivityMembershipManagementBinding implements ViewBinding {
  /**
   * The layout's top element; getRoot returns it, and inflate casts the inflated view to
   * LinearLayout to fill it.
   */
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView ivBack;
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvMembership;
  @NonNull
  public final TextView tvVipState;
  /**
   * Field types follow the views in the layout rather than the name prefixes: this one, from id
   * tv_user_state, is a CardView, and tvVipImage is an ImageView.
   */
  @NonNull
  public final CardView tvUserState;
  @NonNull
  public final ImageView tvVipImage;
  @NonNull
  public final TextView tvVipTitle;
  @NonNull
  public final TextView tvVipDate;
  @NonNull
  public final CardView clVipBg;
  @NonNull
  public final LinearLayout clVip;
  @NonNull
  public final TextView tvStandard;
  @NonNull
  public final TextView tvVipStandardDate;
  @NonNull
  public final LinearLayout clStandard;
  @NonNull
  public final TextView tvVip;
  @NonNull
  public final TextView tvVipPrice;
  @NonNull
  public final CardView cvVipPrice;
  @NonNull
  public final LinearLayout clBuyVip;
  @NonNull
  public final TextView tvVvip;
  @NonNull
  public final TextView tvVvipPrice;
  @NonNull
  public final CardView cvVvipPrice;
  @NonNull
  public final LinearLayout clBuyVvip;
  @NonNull
  public final LinearLayout clNotVip;
  @NonNull
  public final TextView tvBrief;
  @NonNull
  public final TextView tvAvailableCount;
  @NonNull
  public final TextView tvVipPriceWeek;
  @NonNull
  public final TextView tvVipPriceMonth;
  @NonNull
  public final LinearLayout llBenefits;
  @NonNull
  public final LinearLayout flVipRoot;
  @NonNull
  public final TextView tvVvipRenewal;
  @NonNull
  public final LinearLayout rlVvipOptionMonth;
  @NonNull
  public final LinearLayout clVvipOptionYear;
  @NonNull
  public final LinearLayout flVvipRoot;
  @NonNull
  public final LinearLayout flOsList;
  @NonNull
  public final LinearLayout clMembership;
  @NonNull
  public final LinearLayout clMyOrder;
  @NonNull
  public final LinearLayout clWxOrder;
  @NonNull
  public final LinearLayout slidingPanel;

  /**
   * Every cast runs when the binding is built, so a view of another type at some id fails here
   * with ClassCastException rather than later when it is used.
   */
  private ActivityMembershipManagementBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.ivBack = (ImageView) views[0];
    this.tvTitle = (TextView) views[1];
    this.tvMembership = (TextView) views[2];
    this.tvVipState = (TextView) views[3];
    this.tvUserState = (CardView) views[4];
    this.tvVipImage = (ImageView) views[5];
    this.tvVipTitle = (TextView) views[6];
    this.tvVipDate = (TextView) views[7];
    this.clVipBg = (CardView) views[8];
    this.clVip = (LinearLayout) views[9];
    this.tvStandard = (TextView) views[10];
    this.tvVipStandardDate = (TextView) views[11];
    this.clStandard = (LinearLayout) views[12];
    this.tvVip = (TextView) views[13];
    this.tvVipPrice = (TextView) views[14];
    this.cvVipPrice = (CardView) views[15];
    this.clBuyVip = (LinearLayout) views[16];
    this.tvVvip = (TextView) views[17];
    this.tvVvipPrice = (TextView) views[18];
    this.cvVvipPrice = (CardView) views[19];
    this.clBuyVvip = (LinearLayout) views[20];
    // Index 21 is cl_not_vip, the 22nd id in inflate's list; the indexes run without gaps, so as a
    // count check, the last one, sliding_panel, is 36 for 37 ids.
    this.clNotVip = (LinearLayout) views[21];
    this.tvBrief = (TextView) views[22];
    this.tvAvailableCount = (TextView) views[23];
    this.tvVipPriceWeek = (TextView) views[24];
    this.tvVipPriceMonth = (TextView) views[25];
    this.llBenefits = (LinearLayout) views[26];
    this.flVipRoot = (LinearLayout) views[27];
    this.tvVvipRenewal = (TextView) views[28];
    this.rlVvipOptionMonth = (LinearLayout) views[29];
    this.clVvipOptionYear = (LinearLayout) views[30];
    this.flVvipRoot = (LinearLayout) views[31];
    this.flOsList = (LinearLayout) views[32];
    this.clMembership = (LinearLayout) views[33];
    this.clMyOrder = (LinearLayout) views[34];
    this.clWxOrder = (LinearLayout) views[35];
    // The last slot; the array must hold at least 37 views or this line throws
    // ArrayIndexOutOfBoundsException.
    this.slidingPanel = (LinearLayout) views[36];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityMembershipManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns the root unattached, with no layout params
    // from a container; the caller must put it on screen.
    View rootView = inflater.inflate(R.layout.activity_membership_management, null, false);
    // The ids use the layout's snake_case names while the fields are camelCase; only an id's
    // position in this call links it to its field.
    View[] views = RequiredViews.find(rootView, R.id.iv_back, R.id.tv_title, R.id.tv_membership, R.id.tv_vip_state, R.id.tv_user_state, R.id.tv_vip_image, R.id.tv_vip_title, R.id.tv_vip_date, R.id.cl_vip_bg, R.id.cl_vip, R.id.tv_standard, R.id.tv_vip_standard_date, R.id.cl_standard, R.id.tv_vip, R.id.tv_vip_price, R.id.cv_vip_price, R.id.cl_buy_vip, R.id.tv_vvip, R.id.tv_vvip_price, R.id.cv_vvip_price, R.id.cl_buy_vvip, R.id.cl_not_vip, R.id.tv_brief, R.id.tv_available_count, R.id.tv_vip_price_week, R.id.tv_vip_price_month, R.id.ll_benefits, R.id.fl_vip_root, R.id.tv_vvip_renewal, R.id.rl_vvip_option_month, R.id.cl_vvip_option_year, R.id.fl_vvip_root, R.id.fl_os_list, R.id.cl_membership, R.id.cl_my_order, R.id.cl_wx_order, R.id.sliding_panel);
    return new ActivityMembershipManagementBinding((LinearLayout) rootView, views);
  }
}
