package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View references of the collection's filter row (fragment_my_collection). */
public final class FragmentMyCollectionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView typeFilterTv;

  @NonNull
  public final TextView languageFilterTv;

  private FragmentMyCollectionBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.typeFilterTv = rootView.findViewById(R.id.mTypeFilterTv);
    this.languageFilterTv = rootView.findViewById(R.id.mLanguageFilterTv);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCollectionBinding bind(@NonNull View rootView) {
    return new FragmentMyCollectionBinding(rootView);
  }
}
