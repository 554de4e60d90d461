package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mobile.shannon.pax.R;

/**
 * View binding of the study share card (activity_generate_study_poster): the root o, the card i with
 * its wallpaper b, the days c, the sentence of the day s and t, the user row w (name x, app name v,
 * month/day p, year q, r), the picture choice j and the buttons (e close, d save, m WeChat, n
 * Moments, k QQ, l Qzone, u more, f next wallpaper).
 */
public final class ActivityGenerateStudyPosterBinding extends ShareCardBinding {
  @NonNull public final LinearLayout o, i, w;
  @NonNull public final ImageView b;
  @NonNull public final TextView c, s, t, x, v, p, q, r;
  @NonNull public final TextView j, e, d, m, n, k, l, u, f;

  private ActivityGenerateStudyPosterBinding(@NonNull LayoutInflater inflater) {
    super(inflater, R.layout.activity_generate_study_poster);
    o = rootView;
    i = rootView.findViewById(R.id.mCardView);
    w = rootView.findViewById(R.id.mUserLl);
    b = rootView.findViewById(R.id.mWallpaperIv);
    c = rootView.findViewById(R.id.mDaysTv);
    s = rootView.findViewById(R.id.mEnContentTv);
    t = rootView.findViewById(R.id.mZhContentTv);
    x = rootView.findViewById(R.id.mUserNameTv);
    v = rootView.findViewById(R.id.mAppNameTv);
    p = rootView.findViewById(R.id.mMonthDayTv);
    q = rootView.findViewById(R.id.mYearTv);
    r = rootView.findViewById(R.id.mSloganTv);
    j = rootView.findViewById(R.id.mChoosePictureBtn);
    e = buttons.closeBtn;
    d = buttons.saveBtn;
    m = buttons.wechatBtn;
    n = buttons.momentBtn;
    k = buttons.qqBtn;
    l = buttons.qzoneBtn;
    u = buttons.moreBtn;
    f = buttons.styleBtn;
  }

  @NonNull
  public static ActivityGenerateStudyPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityGenerateStudyPosterBinding(inflater);
  }
}
