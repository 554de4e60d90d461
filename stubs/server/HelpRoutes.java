// Stand-in for the help tasks' part of the app's API server (帮帮, see ApiServer): each user's
// tasks in memory, released (POST help/asking: a new one waits for help, status 1, for seven days;
// the asker may edit one still waiting), listed newest first (help/asking/mine: the user's;
// help/helped/mine: those the user helped with) and given a bonus (POST help/asking/bonus, while
// waiting). No helping flow is in the app's sources, so no task gets a helper here.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class HelpRoutes implements ApiServer.Routes {
  private final ApiServer server;
  /** Every task, oldest first; "asker" and "helper" are user ids. */
  private final List<JsonObject> tasks = new ArrayList<>();

  HelpRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "GET help/asking/mine":
      case "GET help/helped/mine": {
        ApiServer.User user = server.session(ex).user;
        String who = route.contains("asking") ? "asker" : "helper";
        List<JsonObject> found = new ArrayList<>();
        for (int i = tasks.size() - 1; i >= 0; i--) {
          if (tasks.get(i).get(who).getAsLong() == user.id) found.add(tasks.get(i));
        }
        Map<String, String> q = ApiServer.query(ex);
        int start = Integer.parseInt(q.getOrDefault("start", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + limit); i++) page.add(found.get(i));
        return page;
      }
      case "POST help/asking": {
        ApiServer.User user = server.session(ex).user;
        JsonObject body = ApiServer.body(ex);
        long id = body.has("id") ? body.get("id").getAsLong() : 0;
        JsonObject task;
        if (id == 0) {
          long now = System.currentTimeMillis() / 1000;
          task = new JsonObject();
          task.addProperty("id", tasks.size() + 1);
          task.addProperty("status", 1);
          task.addProperty("reward", 0);
          task.addProperty("createAt", now);
          task.addProperty("expireAt", now + 7 * 86400);
          task.addProperty("asker", user.id);
          task.addProperty("username", user.username);
          task.addProperty("helper", 0);
          task.addProperty("fileName", "");
          task.addProperty("fileSize", 0);
          tasks.add(task);
        } else {
          task = waiting(user, id);
        }
        task.addProperty("title", ApiServer.required(body, "title"));
        for (String key : new String[] {"askingType", "askingLanguage", "addition"}) {
          if (body.has(key)) task.add(key, body.get(key));
        }
        return task;
      }
      case "POST help/asking/bonus": {
        Map<String, String> q = ApiServer.query(ex);
        int bonus = Integer.parseInt(q.getOrDefault("bonus", "0"));
        if (bonus <= 0) throw new ApiServer.ApiError(400, 400, "No bonus");
        JsonObject task = waiting(server.session(ex).user, Long.parseLong(q.getOrDefault("id", "0")));
        task.addProperty("reward", task.get("reward").getAsInt() + bonus);
        return task;
      }
      default: return null;
    }
  }

  /** The user's own task of this id, still waiting for help. */
  private JsonObject waiting(ApiServer.User user, long id) {
    for (JsonObject task : tasks) {
      if (task.get("id").getAsLong() == id && task.get("asker").getAsLong() == user.id) {
        if (task.get("status").getAsInt() != 1) throw new ApiServer.ApiError(400, 400, "The task is no longer waiting");
        return task;
      }
    }
    throw new ApiServer.ApiError(404, 404, "No such task");
  }
}
