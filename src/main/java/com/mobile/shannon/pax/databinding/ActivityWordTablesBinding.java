package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of the word book selection screen (activity_word_tables): the back and add buttons,
 * the custom word book entry and the list of word books.
 */
public final class ActivityWordTablesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView addBtn;

  @NonNull
  public final TextView customEntry;

  @NonNull
  public final RecyclerView wordBookList;

  /** wordBookList, as read/comment/ResultCallback's case 13 names it. */
  @NonNull
  public final RecyclerView mList;

  /** The category the books are filtered by. */
  @NonNull
  public final TextView categoryTv;

  private ActivityWordTablesBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.backBtn = (ImageView) views[0];
    this.addBtn = (ImageView) views[1];
    this.customEntry = (TextView) views[2];
    this.wordBookList = (RecyclerView) views[3];
    this.mList = this.wordBookList;
    this.categoryTv = (TextView) views[4];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityWordTablesBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_word_tables, null, false);
    int[] ids = {R.id.backBtn, R.id.addBtn, R.id.customEntry, R.id.wordBookList, R.id.categoryTv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityWordTablesBinding((LinearLayout) rootView, views);
  }
}
