// Stand-in for the document lock's part of the app's API server (see ApiServer): a user's one
// document password (POST store/paxPassword sets it, GET store/paxPassword checks one against it),
// and a document of theirs locked or unlocked (PUT store/lockPax; the store's lists then give its
// metadata "locked"). Locking needs the password set first.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class DocLockRoutes implements ApiServer.Routes {
  private final ApiServer server;
  private final Map<ApiServer.User, String> passwords = new HashMap<>();

  DocLockRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "POST store/paxPassword":
        passwords.put(server.session(ex).user, ApiServer.required(ApiServer.body(ex), "password"));
        return new JsonObject();
      case "GET store/paxPassword": {
        String set = passwords.get(server.session(ex).user);
        if (set == null || !set.equals(ApiServer.query(ex).get("password"))) throw new ApiServer.ApiError(400, ApiServer.WRONG_PASSWORD, "Wrong password");
        return new JsonObject();
      }
      case "PUT store/lockPax": {
        ApiServer.User user = server.session(ex).user;
        JsonObject b = ApiServer.body(ex);
        JsonObject doc = server.area(MyWorkRoutes.class).own(user, b.get("pax_id").getAsLong());
        if (!passwords.containsKey(user)) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Set a document password first");
        doc.addProperty("locked", b.get("lock").getAsBoolean());
        return new JsonObject();
      }
      default: return null;
    }
  }
}
