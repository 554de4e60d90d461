/*
 * Gson TypeToken that keeps List<? extends String> as a full generic type.
 */
package app.dao;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListToken extends TypeToken<List<? extends String>> {
  public StringListToken() {
  }
}
