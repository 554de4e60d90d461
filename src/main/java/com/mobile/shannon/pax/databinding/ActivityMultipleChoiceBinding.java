/*
 * Inflates activity_multiple_choice, whose root is a DrawerLayout, and looks up ten child views by
 * id in a loop that stops at the first one missing. The found views are passed as an array and the
 * private constructor assigns them by index. The ids array in inflate and the constructor's
 * indexes must therefore keep the same order.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mobile.shannon.pax.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View binding of the multiple-choice exam screen (activity_multiple_choice): the top bar (back,
 * thoughts), the paper (title, hint, questions) with its clear and show-answer buttons, and the
 * thoughts panel at the side.
 */
public final class ActivityMultipleChoiceBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final TextView backBtn;

  @NonNull
  public final TextView commentBtn;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button clearBtn;

  @NonNull
  public final Button showAnswerBtn;

  @NonNull
  public final MagicIndicator marksIndicator;

  @NonNull
  public final ViewPager marksPager;

  private ActivityMultipleChoiceBinding(@NonNull DrawerLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.backBtn = (TextView) views[0];
    this.commentBtn = (TextView) views[1];
    this.contentLayout = (LinearLayout) views[2];
    this.titleTv = (TextView) views[3];
    this.hintTv = (TextView) views[4];
    this.recyclerView = (RecyclerView) views[5];
    this.clearBtn = (Button) views[6];
    this.showAnswerBtn = (Button) views[7];
    this.marksIndicator = (MagicIndicator) views[8];
    this.marksPager = (ViewPager) views[9];
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_multiple_choice, null, false);
    int[] ids = {R.id.backBtn, R.id.commentBtn, R.id.contentLayout, R.id.titleTv, R.id.hintTv, R.id.recyclerView, R.id.clearBtn, R.id.showAnswerBtn, R.id.marksIndicator, R.id.marksPager};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // ViewBindings.findChildViewById searches the root's descendants for the id and yields null
      // when none matches, which the check below turns into an exception.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        // getResourceName turns the numeric id into its resource name, so the message names the
        // missing layout entry instead of a bare number; the loop stops at that first gap.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The cast requires the layout's top element to be a DrawerLayout; otherwise
    // ClassCastException is thrown even after all ten lookups have succeeded.
    return new ActivityMultipleChoiceBinding((DrawerLayout) rootView, views);
  }
}
