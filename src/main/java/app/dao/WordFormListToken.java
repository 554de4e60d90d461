/*
 * Captures List<? extends WordEntity.Basic.Wf> as a Gson TypeToken so the element type survives
 * erasure.
 */
package app.dao;

import com.google.gson.reflect.TypeToken;
import com.mobile.shannon.pax.entity.dictionary.WordEntity;

import java.util.List;

public final class WordFormListToken extends TypeToken<List<? extends WordEntity.Basic.Wf>> {
  public WordFormListToken() {
  }
}
