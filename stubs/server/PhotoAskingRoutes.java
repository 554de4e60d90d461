// Stand-in for the photo asking part of the app's API server (see ApiServer): each user's photo
// questions left this month (chat/img_count; FREE_TIMES a month, no account is a member here) and
// a question asked with its photos' urls (chat/img_ask), which uses one of them up. The answer is
// no AI's: it restates the question and counts the photos (a plain stand-in for the model).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PhotoAskingRoutes implements ApiServer.Routes {
  static final int FREE_TIMES = 3;
  private final ApiServer server;
  /** Per user, "yyyy-MM" of the month -> the questions asked in it, in order. */
  private final Map<ApiServer.User, Map<String, List<JsonObject>>> asked = new HashMap<>();

  PhotoAskingRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "GET chat/img_count": {
        JsonObject o = new JsonObject();
        o.addProperty("times", FREE_TIMES - thisMonth(server.session(ex).user).size());
        o.addProperty("free_times", FREE_TIMES);
        o.addProperty("vip_times", 0);
        o.addProperty("vvip_times", 0);
        return o;
      }
      case "POST chat/img_ask": {
        JsonObject body = ApiServer.body(ex);
        String question = ApiServer.required(body, "question");
        JsonArray urls = body.has("image_urls") ? body.getAsJsonArray("image_urls") : new JsonArray();
        List<JsonObject> month = thisMonth(server.session(ex).user);
        if (month.size() >= FREE_TIMES) throw new ApiServer.ApiError(403, 403, "No photo questions left this month");
        if (urls.size() == 0) throw new ApiServer.ApiError(400, 400, "No photo");
        month.add(body);
        JsonObject o = new JsonObject();
        o.addProperty("answer", "About your " + urls.size() + (urls.size() == 1 ? " photo" : " photos") + ": \"" + question + "\"");
        return o;
      }
      default: return null;
    }
  }

  private List<JsonObject> thisMonth(ApiServer.User user) {
    String month = java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString().substring(0, 7);
    return asked.computeIfAbsent(user, u -> new HashMap<>()).computeIfAbsent(month, m -> new ArrayList<>());
  }
}
