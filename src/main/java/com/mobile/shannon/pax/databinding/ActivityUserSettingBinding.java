/*
 * Binds the views of the activity_user_setting layout to typed fields, so an activity can reach
 * them without its own lookups. The static inflate method builds the layout with no parent and
 * resolves each required child by ID through v. It then hands those children to the constructor by
 * position, and the constructor stores them; getRoot exposes the root LinearLayout. A missing
 * child makes v throw before any binding exists, so a binding returned by inflate holds a view for
 * every field.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bitvale.switcher.SwitcherX;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

public final class ActivityUserSettingBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the object getRoot returns; inflate casts it to LinearLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The settingRow fields, One through TwentyFour, are LinearLayout rows, each found by the ID of
   * the same name.
   */
  @NonNull
  public final LinearLayout settingRowOne;

  @NonNull
  public final LinearLayout settingRowTwo;

  @NonNull
  public final LinearLayout settingRowThree;

  @NonNull
  public final LinearLayout settingRowFour;

  @NonNull
  public final LinearLayout settingRowFive;

  /**
   * The binding's one SwitcherX; the layout element with ID switchSetting must be of that type, or
   * inflate fails with a ClassCastException.
   */
  @NonNull
  public final SwitcherX switchSetting;

  /**
   * Each of the four ImageView fields, iconOne to iconFour, is found by the matching ID.
   */
  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final LinearLayout settingRowSix;

  /**
   * The labelOne to labelEleven fields are typed as the app's QuickSandFontTextView, so the layout
   * elements with these IDs must be that class or a subclass.
   */
  @NonNull
  public final QuickSandFontTextView labelOne;

  @NonNull
  public final LinearLayout settingRowSeven;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final LinearLayout settingRowEight;

  @NonNull
  public final LinearLayout settingRowNine;

  @NonNull
  public final LinearLayout settingRowTen;

  @NonNull
  public final LinearLayout settingRowEleven;

  @NonNull
  public final QuickSandFontTextView labelTwo;

  @NonNull
  public final QuickSandFontTextView labelThree;

  @NonNull
  public final QuickSandFontTextView labelFour;

  @NonNull
  public final QuickSandFontTextView labelFive;

  @NonNull
  public final QuickSandFontTextView labelSix;

  @NonNull
  public final QuickSandFontTextView labelSeven;

  @NonNull
  public final LinearLayout settingRowTwelve;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final LinearLayout settingRowThirteen;

  @NonNull
  public final LinearLayout settingRowFourteen;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final LinearLayout settingRowFifteen;

  @NonNull
  public final LinearLayout settingRowSixteen;

  @NonNull
  public final LinearLayout settingRowSeventeen;

  @NonNull
  public final QuickSandFontTextView labelEight;

  @NonNull
  public final LinearLayout settingRowEighteen;

  @NonNull
  public final LinearLayout settingRowNineteen;

  @NonNull
  public final QuickSandFontTextView labelNine;

  @NonNull
  public final LinearLayout settingRowTwenty;

  @NonNull
  public final LinearLayout settingRowTwentyOne;

  @NonNull
  public final LinearLayout settingRowTwentyTwo;

  @NonNull
  public final LinearLayout settingRowTwentyThree;

  @NonNull
  public final QuickSandFontTextView labelTen;

  @NonNull
  public final QuickSandFontTextView labelEleven;

  @NonNull
  public final LinearLayout settingRowTwentyFour;

  // unusedLabel is accepted but not kept by the binding
  public ActivityUserSettingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout settingRowOne,
      @NonNull QuickSandFontTextView unusedLabel, @NonNull LinearLayout settingRowTwo,
      @NonNull LinearLayout settingRowThree, @NonNull LinearLayout settingRowFour,
      @NonNull LinearLayout settingRowFive, @NonNull SwitcherX switchSetting,
      @NonNull ImageView iconOne, @NonNull LinearLayout settingRowSix,
      @NonNull QuickSandFontTextView labelOne, @NonNull LinearLayout settingRowSeven,
      @NonNull ImageView iconTwo, @NonNull LinearLayout settingRowEight,
      @NonNull LinearLayout settingRowNine, @NonNull LinearLayout settingRowTen,
      @NonNull LinearLayout settingRowEleven, @NonNull QuickSandFontTextView labelTwo,
      @NonNull QuickSandFontTextView labelThree, @NonNull QuickSandFontTextView labelFour,
      @NonNull QuickSandFontTextView labelFive, @NonNull QuickSandFontTextView labelSix,
      @NonNull QuickSandFontTextView labelSeven, @NonNull LinearLayout settingRowTwelve,
      @NonNull ImageView iconThree, @NonNull LinearLayout settingRowThirteen,
      @NonNull LinearLayout settingRowFourteen, @NonNull ImageView iconFour,
      @NonNull LinearLayout settingRowFifteen, @NonNull LinearLayout settingRowSixteen,
      @NonNull LinearLayout settingRowSeventeen, @NonNull QuickSandFontTextView labelEight,
      @NonNull LinearLayout settingRowEighteen, @NonNull LinearLayout settingRowNineteen,
      @NonNull QuickSandFontTextView labelNine, @NonNull LinearLayout settingRowTwenty,
      @NonNull LinearLayout settingRowTwentyOne, @NonNull LinearLayout settingRowTwentyTwo,
      @NonNull LinearLayout settingRowTwentyThree, @NonNull QuickSandFontTextView labelTen,
      @NonNull QuickSandFontTextView labelEleven, @NonNull LinearLayout settingRowTwentyFour) {
    // Each argument goes to the field of the same name. Because inflate supplies arguments purely
    // by position, adding or reordering a parameter needs the same change in inflate's argument
    // list; otherwise views land in the wrong fields or fail their casts.
    this.rootView = rootView;
    this.settingRowOne = settingRowOne;
    this.settingRowTwo = settingRowTwo;
    this.settingRowThree = settingRowThree;
    this.settingRowFour = settingRowFour;
    this.settingRowFive = settingRowFive;
    this.switchSetting = switchSetting;
    this.iconOne = iconOne;
    this.settingRowSix = settingRowSix;
    this.labelOne = labelOne;
    this.settingRowSeven = settingRowSeven;
    this.iconTwo = iconTwo;
    this.settingRowEight = settingRowEight;
    this.settingRowNine = settingRowNine;
    this.settingRowTen = settingRowTen;
    this.settingRowEleven = settingRowEleven;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.settingRowTwelve = settingRowTwelve;
    this.iconThree = iconThree;
    this.settingRowThirteen = settingRowThirteen;
    this.settingRowFourteen = settingRowFourteen;
    this.iconFour = iconFour;
    this.settingRowFifteen = settingRowFifteen;
    this.settingRowSixteen = settingRowSixteen;
    this.settingRowSeventeen = settingRowSeventeen;
    this.labelEight = labelEight;
    this.settingRowEighteen = settingRowEighteen;
    this.settingRowNineteen = settingRowNineteen;
    this.labelNine = labelNine;
    this.settingRowTwenty = settingRowTwenty;
    this.settingRowTwentyOne = settingRowTwentyOne;
    this.settingRowTwentyTwo = settingRowTwentyTwo;
    this.settingRowTwentyThree = settingRowTwentyThree;
    this.labelTen = labelTen;
    this.labelEleven = labelEleven;
    this.settingRowTwentyFour = settingRowTwentyFour;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Satisfies ViewBinding with the same LinearLayout that inflate created.
    return rootView;
  }

  /** Inflates activity_user_setting; the unused label slot gets labelEleven. */
  @NonNull
  public static ActivityUserSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and attachToRoot false, so the root gets no layout params from a
    // parent and stays detached until a caller adds it.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_user_setting, null, false);
    // Children are looked up in argument order, and the first missing ID ends inflation with v's
    // exception. The third argument reads labelEleven, so that ID is looked up twice and both
    // lookups return the same view.
    return new ActivityUserSettingBinding(root,
        v(root, R.id.settingRowOne),
        v(root, R.id.labelEleven),
        v(root, R.id.settingRowTwo),
        v(root, R.id.settingRowThree),
        v(root, R.id.settingRowFour),
        v(root, R.id.settingRowFive),
        v(root, R.id.switchSetting),
        v(root, R.id.iconOne),
        v(root, R.id.settingRowSix),
        v(root, R.id.labelOne),
        v(root, R.id.settingRowSeven),
        v(root, R.id.iconTwo),
        v(root, R.id.settingRowEight),
        v(root, R.id.settingRowNine),
        v(root, R.id.settingRowTen),
        v(root, R.id.settingRowEleven),
        v(root, R.id.labelTwo),
        v(root, R.id.labelThree),
        v(root, R.id.labelFour),
        v(root, R.id.labelFive),
        v(root, R.id.labelSix),
        v(root, R.id.labelSeven),
        v(root, R.id.settingRowTwelve),
        v(root, R.id.iconThree),
        v(root, R.id.settingRowThirteen),
        v(root, R.id.settingRowFourteen),
        v(root, R.id.iconFour),
        v(root, R.id.settingRowFifteen),
        v(root, R.id.settingRowSixteen),
        v(root, R.id.settingRowSeventeen),
        v(root, R.id.labelEight),
        v(root, R.id.settingRowEighteen),
        v(root, R.id.settingRowNineteen),
        v(root, R.id.labelNine),
        v(root, R.id.settingRowTwenty),
        v(root, R.id.settingRowTwentyOne),
        v(root, R.id.settingRowTwentyTwo),
        v(root, R.id.settingRowTwentyThree),
        v(root, R.id.labelTen),
        v(root, R.id.labelEleven),
        v(root, R.id.settingRowTwentyFour));
  }

  /**
   * One generic helper serves every child: T is inferred from the constructor parameter at each
   * call site, whether that is LinearLayout, ImageView, SwitcherX or QuickSandFontTextView.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T v(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      // Fails at once with the missing ID's resource name, in package:id/name form, rather than
      // passing null into a @NonNull field.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    // The cast is unchecked because of erasure. A view of the wrong type is caught only by the
    // cast at the call site in inflate, as a ClassCastException.
    return (T) view;
  }
}
