/*
 * Opens book b3 in the paged reader and the appearance sheet from the top menu button, then
 * changes two settings. The plus button must raise the font size by one, both in the sheet's label
 * and in the pax_user preferences under READ_FONT_SIZE. The background swatch at index 3 must
 * become the background color of the binding's h.
 */
package com.mobile.shannon.pax.read.appearance;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.read.bookread.BookReadActivityNew;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import testsupport.Books;

/** The reader's settings button opens the appearance sheet: a larger text size and another background are kept and shown. */
@RunWith(RobolectricTestRunner.class)
public class ReadAppearanceDialogTest {

  @Test
  public void theSettingsSheetChangesTextSizeAndBackground() throws Exception {
    BookReadActivityNew reader = Books.openPagedReader("13800001213", "b3");
    // The starting size is read from ReadAppearanceConfig, so the check holds whatever size was
    // saved before. For example, from 18 the label and the saved value must both become 19.
    int size = ReadAppearanceConfig.INSTANCE.getFontSize();

    reader.findViewById(R.id.mTopMenuBtn).performClick();
    ShadowLooper.idleMainLooper();
    View sheet = ((ReadAppearanceDialog) reader.getSupportFragmentManager().findFragmentByTag("ReadAppearanceDialog")).requireView();
    sheet.findViewById(R.id.mFontSizePlusBtn).performClick();
    assertEquals(String.valueOf(size + 1), ((TextView) sheet.findViewById(R.id.mFontSizeTv)).getText().toString());
    assertEquals(size + 1, reader.getSharedPreferences("pax_user", 0).getInt("READ_FONT_SIZE", 0));

    ((LinearLayout) sheet.findViewById(R.id.mBgColorContainer)).getChildAt(3).performClick();
    // Idles the main looper so work posted by the swatch click runs before the background is read.
    ShadowLooper.idleMainLooper();
    assertEquals(Color.parseColor("#E3EDCD"), ((ColorDrawable) reader.getBinding().h.getBackground()).getColor());
  }
}
