package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mobile.shannon.pax.R;

/**
 * View binding of the word-recite rank card (activity_generate_my_word_recite_poster): the root i,
 * the card l (date d, year e, avatar g, name h, rank k, words recited c, footer r with slogan s and
 * QR j), the link button t and the buttons (b close, p WeChat, q Moments, n QQ, o Qzone, f save,
 * m more).
 */
public final class ActivityGenerateMyWordRecitePosterBinding extends ShareCardBinding {
  @NonNull public final LinearLayout i, l, r;
  @NonNull public final ImageView g, j;
  @NonNull public final TextView c, d, e, h, k, s, t;
  @NonNull public final TextView b, f, m, n, o, p, q;

  private ActivityGenerateMyWordRecitePosterBinding(@NonNull LayoutInflater inflater) {
    super(inflater, R.layout.activity_generate_my_word_recite_poster);
    i = rootView;
    l = rootView.findViewById(R.id.mCardView);
    r = rootView.findViewById(R.id.mFooterLl);
    g = rootView.findViewById(R.id.mAvatarIv);
    j = rootView.findViewById(R.id.mQrIv);
    c = rootView.findViewById(R.id.mCountTv);
    d = rootView.findViewById(R.id.mDateTv);
    e = rootView.findViewById(R.id.mYearTv);
    h = rootView.findViewById(R.id.mNameTv);
    k = rootView.findViewById(R.id.mRankTv);
    s = rootView.findViewById(R.id.mSloganTv);
    t = rootView.findViewById(R.id.mLinkBtn);
    b = buttons.closeBtn;
    f = buttons.saveBtn;
    m = buttons.moreBtn;
    n = buttons.qqBtn;
    o = buttons.qzoneBtn;
    p = buttons.wechatBtn;
    q = buttons.momentBtn;
  }

  @NonNull
  public static ActivityGenerateMyWordRecitePosterBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityGenerateMyWordRecitePosterBinding(inflater);
  }
}
