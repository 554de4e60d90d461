// Sharing for stubs/server (see ApiServer): share/open gives a document of the signed-in user a
// public link (a token of its own; the same one until closed), share/close takes it back, and
// share/doc, the link itself, answers the shared document's name and text to anyone while it is
// open. daily_task/share, the report a share to WeChat or QQ sends, is counted for its user, and so
// is daily_task/comment, the day's comment task report (UserSession.reportComment);
// registerDays (the book card's "reading for N days") counts the days since the user registered, today
// being day 1. wall_papers lists the share cards' wallpapers of seed/share.json.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class ShareRoutes implements ApiServer.Routes {
  private final ApiServer server;
  /** Link token -> the pax_id of the document it shares. */
  private final Map<String, Long> links = new HashMap<>();
  /** User id -> the share reports (daily_task/share) received. */
  private final Map<Long, Integer> reports = new HashMap<>();
  /** User id -> the comment task reports (daily_task/comment) received. */
  private final Map<Long, Integer> commentReports = new HashMap<>();
  private final JsonObject seed = ApiServer.seed("share");

  ShareRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "PUT share/open": {
        JsonObject doc = server.area(MyWorkRoutes.class).own(server.session(ex).user, Long.parseLong(ApiServer.required(ApiServer.queryJson(ex), "pax_id")));
        String token = tokenOf(doc.get("pax_id").getAsLong());
        if (token == null) links.put(token = UUID.randomUUID().toString().replace("-", ""), doc.get("pax_id").getAsLong());
        JsonObject o = new JsonObject();
        o.addProperty("share_url", server.baseUrl() + "share/doc?token=" + token);
        return o;
      }
      case "PUT share/close": {
        JsonObject doc = server.area(MyWorkRoutes.class).own(server.session(ex).user, Long.parseLong(ApiServer.required(ApiServer.queryJson(ex), "pax_id")));
        links.remove(tokenOf(doc.get("pax_id").getAsLong()));
        JsonObject o = new JsonObject();
        o.addProperty("msg", "ok");
        return o;
      }
      case "GET share/doc": {
        Long paxId = links.get(ApiServer.required(ApiServer.queryJson(ex), "token"));
        if (paxId == null) throw new ApiServer.ApiError(404, ApiServer.BAD_REQUEST, "No such shared document");
        JsonObject doc = server.area(MyWorkRoutes.class).find(paxId);
        JsonObject o = new JsonObject();
        o.add("name", doc.get("name"));
        o.addProperty("text", MyWorkRoutes.text(doc));
        return o;
      }
      case "GET daily_task/share": {
        long user = server.session(ex).user.id;
        reports.merge(user, 1, Integer::sum);
        return new JsonPrimitive(String.valueOf(reports.get(user)));
      }
      case "GET daily_task/comment": {
        long user = server.session(ex).user.id;
        commentReports.merge(user, 1, Integer::sum);
        return new JsonPrimitive(String.valueOf(commentReports.get(user)));
      }
      case "GET registerDays": {
        JsonObject o = new JsonObject();
        o.addProperty("days", (System.currentTimeMillis() / 1000 - server.session(ex).user.registerTime) / 86400 + 1);
        return o;
      }
      case "GET wall_papers": return seed.getAsJsonArray("wall_papers").deepCopy();
      default: return null;
    }
  }

  /** The share reports received from the user of this account (phone as the server keeps it, "+86…"). */
  int reports(String phone) {
    ApiServer.User u = server.findUser(phone);
    return u == null ? 0 : reports.getOrDefault(u.id, 0);
  }

  private String tokenOf(long paxId) {
    for (Map.Entry<String, Long> e : links.entrySet()) if (e.getValue() == paxId) return e.getKey();
    return null;
  }
}
