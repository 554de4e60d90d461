package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mobile.shannon.pax.R;

/**
 * View binding of the study statistics share card (activity_generate_study_statistic_poster): the
 * root h, the card j with the statistics screen's three pictures e, f, g, its footer p (names s,
 * t, date c, hint q, QR r), and the buttons (d more, k save, b close, n WeChat, o Moments, l QQ,
 * m Qzone).
 */
public final class ActivityGenerateStudyStatisticPosterBinding extends ShareCardBinding {
  @NonNull public final LinearLayout h, j, p;
  @NonNull public final ImageView e, f, g, r;
  @NonNull public final TextView c, q, s, t;
  @NonNull public final TextView b, d, k, l, m, n, o;

  private ActivityGenerateStudyStatisticPosterBinding(@NonNull LayoutInflater inflater) {
    super(inflater, R.layout.activity_generate_study_statistic_poster);
    h = rootView;
    j = rootView.findViewById(R.id.mCardView);
    p = rootView.findViewById(R.id.mFooterLl);
    e = rootView.findViewById(R.id.mHeaderIv);
    f = rootView.findViewById(R.id.mTimeIv);
    g = rootView.findViewById(R.id.mChartIv);
    r = rootView.findViewById(R.id.mQrIv);
    c = rootView.findViewById(R.id.mDateTv);
    q = rootView.findViewById(R.id.mHintTv);
    s = rootView.findViewById(R.id.mAppNameTv);
    t = rootView.findViewById(R.id.mSloganTv);
    b = buttons.closeBtn;
    d = buttons.moreBtn;
    k = buttons.saveBtn;
    l = buttons.qqBtn;
    m = buttons.qzoneBtn;
    n = buttons.wechatBtn;
    o = buttons.momentBtn;
  }

  @NonNull
  public static ActivityGenerateStudyStatisticPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityGenerateStudyStatisticPosterBinding(inflater);
  }
}
