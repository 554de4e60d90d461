/*
 * Captures List<? extends TranslateExamPartInfo> as a Gson TypeToken so the element type survives
 * erasure.
 */
package app.dao;

import com.google.gson.reflect.TypeToken;
import com.mobile.shannon.pax.entity.exam.TranslateExamPartInfo;

import java.util.List;

public final class TranslateExamPartInfoListToken extends TypeToken<List<? extends TranslateExamPartInfo>> {
  public TranslateExamPartInfoListToken() {
  }
}
