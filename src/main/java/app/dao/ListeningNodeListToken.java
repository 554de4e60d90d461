/*
 * Captures List<? extends ListeningNode> as a Gson TypeToken so the element type survives erasure.
 */
package app.dao;

import com.google.gson.reflect.TypeToken;
import com.mobile.shannon.pax.entity.exam.ListeningNode;

import java.util.List;

public final class ListeningNodeListToken extends TypeToken<List<? extends ListeningNode>> {
  public ListeningNodeListToken() {
  }
}
