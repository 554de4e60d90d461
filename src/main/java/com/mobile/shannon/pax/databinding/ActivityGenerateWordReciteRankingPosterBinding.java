package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mobile.shannon.pax.R;

/**
 * View binding of the word-recite ranking card (activity_generate_word_recite_ranking_poster): the
 * root g, the card i (avatar e, the ranking drawn f, footer o with slogan p and QR d), the link
 * button q and the buttons (b close, m WeChat, n Moments, k QQ, l Qzone, c save, j more).
 */
public final class ActivityGenerateWordReciteRankingPosterBinding extends ShareCardBinding {
  @NonNull public final LinearLayout g, i, o;
  @NonNull public final ImageView d, e, f;
  @NonNull public final TextView p, q;
  @NonNull public final TextView b, c, j, k, l, m, n;

  private ActivityGenerateWordReciteRankingPosterBinding(@NonNull LayoutInflater inflater) {
    super(inflater, R.layout.activity_generate_word_recite_ranking_poster);
    g = rootView;
    i = rootView.findViewById(R.id.mCardView);
    o = rootView.findViewById(R.id.mFooterLl);
    d = rootView.findViewById(R.id.mQrIv);
    e = rootView.findViewById(R.id.mAvatarIv);
    f = rootView.findViewById(R.id.mRankingIv);
    p = rootView.findViewById(R.id.mSloganTv);
    q = rootView.findViewById(R.id.mLinkBtn);
    b = buttons.closeBtn;
    c = buttons.saveBtn;
    j = buttons.moreBtn;
    k = buttons.qqBtn;
    l = buttons.qzoneBtn;
    m = buttons.wechatBtn;
    n = buttons.momentBtn;
  }

  @NonNull
  public static ActivityGenerateWordReciteRankingPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityGenerateWordReciteRankingPosterBinding(inflater);
  }
}
