/*
 * Looks up the eight buttons of the row that every share card includes, by id, once.
 * ShareCardBinding inflates a card and passes its root straight here. The fields then stay fixed
 * for that card.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mobile.shannon.pax.R;

/** The share cards' buttons (layout_share_card_buttons, included in each card's layout). */
public final class ShareCardButtonsBinding {
  @NonNull public final TextView wechatBtn, momentBtn, qqBtn, qzoneBtn, saveBtn, moreBtn, styleBtn, closeBtn;

  /**
   * rootView is a card's inflated root, and findViewById searches its whole subtree, so the row
   * may sit at any depth inside it.
   */
  ShareCardButtonsBinding(@NonNull View rootView) {
    wechatBtn = rootView.findViewById(R.id.mWechatBtn);
    momentBtn = rootView.findViewById(R.id.mMomentBtn);
    qqBtn = rootView.findViewById(R.id.mQQBtn);
    qzoneBtn = rootView.findViewById(R.id.mQzoneBtn);
    saveBtn = rootView.findViewById(R.id.mSaveBtn);
    moreBtn = rootView.findViewById(R.id.mMoreBtn);
    styleBtn = rootView.findViewById(R.id.mStyleBtn);
    closeBtn = rootView.findViewById(R.id.mCloseBtn);
  }
}
