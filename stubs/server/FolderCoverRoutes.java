// Folder covers of stubs/server (see ApiServer): a user's own covers, uploaded as pictures
// (store/customize_folder_cover POST, the picture kept by MediaRoutes' upload; DELETE drops one),
// listed by store/folder_cover/v2, and a folder's cover set by store/folder_cover (PUT).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FolderCoverRoutes implements ApiServer.Routes {
  /** Custom cover ids start above the app's built-in covers. */
  private int nextId = 1001;
  private final Map<Long, List<JsonObject>> covers = new HashMap<>();
  private final ApiServer server;

  FolderCoverRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "POST store/customize_folder_cover": {
        List<JsonObject> mine = mine(ex);
        JsonObject cover = new JsonObject();
        cover.addProperty("thumbnail", server.area(MediaRoutes.class).upload(ex).getAsJsonObject().get("url").getAsString());
        cover.addProperty("id", nextId++);
        cover.addProperty("text_color_string", "#FFFFFF");
        mine.add(cover);
        return cover;
      }
      case "GET store/folder_cover/v2": {
        JsonArray list = new JsonArray();
        for (JsonObject cover : mine(ex)) list.add(cover);
        return list;
      }
      case "DELETE store/customize_folder_cover": {
        String id = ApiServer.query(ex).get("cover_id");
        if (!mine(ex).removeIf(c -> c.get("id").getAsString().equals(id))) throw new ApiServer.ApiError(404, ApiServer.BAD_REQUEST, "No cover " + id);
        return new JsonObject();
      }
      case "PUT store/folder_cover": {
        long user = server.session(ex).user.id;
        Map<String, String> q = ApiServer.query(ex);
        for (JsonObject doc : server.storeDocs()) {
          if (doc.get("owner").getAsLong() == user && doc.get("pax_id").getAsString().equals(q.get("pax_id"))) {
            doc.addProperty("cover_id", Integer.parseInt(q.get("cover_id")));
            return new JsonPrimitive("ok");
          }
        }
        throw new ApiServer.ApiError(404, ApiServer.BAD_REQUEST, "No folder " + q.get("pax_id"));
      }
      default: return null;
    }
  }

  private List<JsonObject> mine(HttpExchange ex) {
    return covers.computeIfAbsent(server.session(ex).user.id, k -> new ArrayList<>());
  }
}
