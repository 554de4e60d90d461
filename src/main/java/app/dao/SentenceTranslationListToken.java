/*
 * Captures List<? extends SentenceTranslation> as a Gson TypeToken so the element type survives
 * erasure.
 */
package app.dao;

import com.google.gson.reflect.TypeToken;
import com.mobile.shannon.pax.entity.dictionary.SentenceTranslation;

import java.util.List;

public final class SentenceTranslationListToken extends TypeToken<List<? extends SentenceTranslation>> {
  public SentenceTranslationListToken() {
  }
}
