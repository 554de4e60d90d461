package com.mobile.pitaya.appdomestic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mobile.shannon.pax.R;

/**
 * View binding of the main screen (activity_main_domestic). The tab order of icons, labels and
 * tab views is discover, study, device, my works, my.
 */
public final class ActivityMainDomesticBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /** content column above and with the tab bar (top insets). */
  @NonNull
  public final LinearLayout a;

  /** the slide menu. */
  @NonNull
  public final LayoutMainSlideMenuBinding b;

  /** drawer panel holding the slide menu (top insets). */
  @NonNull
  public final FrameLayout c;

  /** tab 0 icon. */
  @NonNull
  public final ImageView d;

  /** tab 2 (device). */
  @NonNull
  public final LinearLayout e;

  /** tab 0 label. */
  @NonNull
  public final TextView f;

  /** tab 0 (discover). */
  @NonNull
  public final LinearLayout h;

  /** tab 4 label. */
  @NonNull
  public final TextView i;

  /** the pages. */
  @NonNull
  public final ViewPager j;

  /** tab 2 label. */
  @NonNull
  public final TextView k;

  /** background behind the tab 4 avatar. */
  @NonNull
  public final FrameLayout l;

  /** tab 4 (my). */
  @NonNull
  public final LinearLayout m;

  /** tab 2 icon. */
  @NonNull
  public final ImageView n;

  /** tab 3 (my works). */
  @NonNull
  public final LinearLayout o;

  /** tab 4 icon: the avatar. */
  @NonNull
  public final ImageView p;

  /** tab 1 label. */
  @NonNull
  public final TextView q;

  /** the drawer, also the root. */
  @NonNull
  public final DrawerLayout r;

  /** bottom tab bar (bottom insets). */
  @NonNull
  public final LinearLayout s;

  /** tab 1 icon. */
  @NonNull
  public final ImageView t;

  /** tab 1 (study). */
  @NonNull
  public final LinearLayout u;

  /** tab 3 icon. */
  @NonNull
  public final ImageView v;

  /** debug entry, shown in debug builds. */
  @NonNull
  public final TextView w;

  /** tab 3 label. */
  @NonNull
  public final TextView x;

  private ActivityMainDomesticBinding(@NonNull DrawerLayout rootView,
      @NonNull LinearLayout a,
      @NonNull LayoutMainSlideMenuBinding b,
      @NonNull FrameLayout c,
      @NonNull ImageView d,
      @NonNull LinearLayout e,
      @NonNull TextView f,
      @NonNull LinearLayout h,
      @NonNull TextView i,
      @NonNull ViewPager j,
      @NonNull TextView k,
      @NonNull FrameLayout l,
      @NonNull LinearLayout m,
      @NonNull ImageView n,
      @NonNull LinearLayout o,
      @NonNull ImageView p,
      @NonNull TextView q,
      @NonNull DrawerLayout r,
      @NonNull LinearLayout s,
      @NonNull ImageView t,
      @NonNull LinearLayout u,
      @NonNull ImageView v,
      @NonNull TextView w,
      @NonNull TextView x) {
    this.rootView = rootView;
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.n = n;
    this.o = o;
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
    this.u = u;
    this.v = v;
    this.w = w;
    this.x = x;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainDomesticBinding inflate(@NonNull LayoutInflater inflater) {
    DrawerLayout rootView = (DrawerLayout) inflater.inflate(R.layout.activity_main_domestic, null, false);
    LinearLayout a = rootView.findViewById(R.id.mMainContentLayout);
    LayoutMainSlideMenuBinding b = LayoutMainSlideMenuBinding.bind(rootView.findViewById(R.id.mSlideMenu));
    FrameLayout c = rootView.findViewById(R.id.mSlideMenuContainer);
    ImageView d = rootView.findViewById(R.id.mDiscoverIv);
    LinearLayout e = rootView.findViewById(R.id.mDeviceLayout);
    TextView f = rootView.findViewById(R.id.mDiscoverTv);
    LinearLayout h = rootView.findViewById(R.id.mDiscoverLayout);
    TextView i = rootView.findViewById(R.id.mMyTv);
    ViewPager j = rootView.findViewById(R.id.mViewPager);
    TextView k = rootView.findViewById(R.id.mDeviceTv);
    FrameLayout l = rootView.findViewById(R.id.mMyIconBg);
    LinearLayout m = rootView.findViewById(R.id.mMyLayout);
    ImageView n = rootView.findViewById(R.id.mDeviceIv);
    LinearLayout o = rootView.findViewById(R.id.mMyWorkLayout);
    ImageView p = rootView.findViewById(R.id.mMyIv);
    TextView q = rootView.findViewById(R.id.mStudyTv);
    LinearLayout s = rootView.findViewById(R.id.mTabBarLayout);
    ImageView t = rootView.findViewById(R.id.mStudyIv);
    LinearLayout u = rootView.findViewById(R.id.mStudyLayout);
    ImageView v = rootView.findViewById(R.id.mMyWorkIv);
    TextView w = rootView.findViewById(R.id.mDebugBtn);
    TextView x = rootView.findViewById(R.id.mMyWorkTv);
    return new ActivityMainDomesticBinding(rootView, a,
        b, c, d, e, f, h, i, j, k, l, m, n, o, p, q, rootView, s, t, u, v, w, x);
  }
}
