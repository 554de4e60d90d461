// Stand-in for TextBannerView's tap listener (see TextBannerView).
package com.superluo.textbannerlibrary.listener;

public interface ITextBannerItemClickListener {
  void onItemClick(String data, int position);
}
