// Stands in for the app's API server (part of stubs/server): the Me area's routes. Follows and
// fans between the users of ApiServer, and the users' notices (the system ones of seed/me.json,
// given to each user, and those other users' follows, likes and replies make), and the feedback users send, kept
// in memory; the daily tasks of the seed, done once a day, whose points add up to the user's Pitaya
// power (discover/help/pcoin_num). A user's read history (the readable kinds of its recent records,
// ApiServer's) and study statistics (the study time User.studyMillis keeps, by day, week or month),
// as its privacy settings let the asker see them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MeRoutes implements ApiServer.Routes {
  private final ApiServer server;
  /** User id -> the ids of the users it follows, in the order followed. */
  private final Map<Long, Set<Long>> follows = new HashMap<>();
  /** User id -> the fans that followed it since it last listed its new fans, newest first. */
  private final Map<Long, List<Long>> newFans = new HashMap<>();

  /** User id -> its notices (fields of entity.SystemNotification, with scope_type and message_type), newest first. */
  private final Map<Long, List<JsonObject>> notices = new HashMap<>();
  private final JsonObject seed = ApiServer.seed("me");
  /** User id -> its feedback threads (fields of FeedbackHistory, and their messages), newest first. */
  private final Map<Long, List<JsonObject>> feedback = new HashMap<>();
  private long nextFeedbackId = 1;
  /** User id and day -> the daily tasks (of the seed) done that day. */
  private final Map<String, Set<String>> tasksDone = new HashMap<>();
  /** The last id given to a read record (discover/read_records). */
  private long discoverIds;
  private long nextNoticeId = 1;

  MeRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "PUT user/follow": return follow(server.session(ex).user, ApiServer.queryJson(ex));
      case "GET user/follows": {
        JsonObject q = ApiServer.queryJson(ex);
        server.session(ex);
        return page(new ArrayList<>(followsOf(uid(q))), q);
      }
      case "GET user/fans": {
        JsonObject q = ApiServer.queryJson(ex);
        server.session(ex);
        return page(fansOf(uid(q)), q);
      }
      case "GET notice/new_fans_list": {
        ApiServer.User user = server.session(ex).user;
        // Listing them marks them seen.
        List<Long> fresh = newFans.getOrDefault(user.id, new ArrayList<>());
        JsonArray a = page(fresh, ApiServer.queryJson(ex));
        fresh.clear();
        return a;
      }
      case "GET notice/list/v2": {
        JsonObject q = ApiServer.queryJson(ex);
        String scope = ApiServer.required(q, "scope_type"), type = ApiServer.string(q, "message_type");
        List<Long> ids = new ArrayList<>();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : noticesOf(server.session(ex).user)) {
          // Scope 0 asks for every scope.
          if ((scope.equals("0") || scope.equals(n.get("scope_type").getAsString())) && (type == null || type.equals(n.get("message_type").getAsString()))) found.add(n);
        }
        int start = Integer.parseInt(ApiServer.required(q, "start")), limit = Integer.parseInt(ApiServer.required(q, "limit"));
        JsonArray a = new JsonArray();
        for (int i = start; i < found.size() && i < start + limit; i++) a.add(found.get(i).deepCopy());
        return a;
      }
      case "PUT notice/readv2": {
        // Without an id every notice is read, or every one of message_type when that is given.
        String id = ApiServer.query(ex).get("id"), type = ApiServer.query(ex).get("message_type");
        boolean marked = id == null;
        for (JsonObject n : noticesOf(server.session(ex).user)) {
          if (id == null ? type == null || type.equals(n.get("message_type").getAsString()) : id.equals(n.get("ID").getAsString())) {
            n.addProperty("read", true);
            marked = true;
          }
        }
        if (!marked) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "No notice " + id);
        return success();
      }
      case "DELETE notice/remove": {
        String id = ApiServer.required(ApiServer.queryJson(ex), "id");
        if (!noticesOf(server.session(ex).user).removeIf(n -> id.equals(n.get("ID").getAsString()))) {
          throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "No notice " + id);
        }
        return success();
      }
      case "GET notice/total": {
        // Unread notices by message type.
        JsonObject o = new JsonObject();
        for (JsonObject n : noticesOf(server.session(ex).user)) {
          String type = n.get("message_type").getAsString();
          int count = o.has(type) ? o.get(type).getAsInt() : 0;
          o.addProperty(type, count + (n.get("read").getAsBoolean() ? 0 : 1));
        }
        return o;
      }
      case "POST feedback/support": {
        ApiServer.User user = server.session(ex).user;
        Map<String, String> form = multipart(ex);
        String title = form.get("title"), content = form.get("content");
        if (title == null || title.trim().isEmpty() || content == null || content.trim().isEmpty()) {
          throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Missing title or content");
        }
        JsonObject thread = new JsonObject();
        thread.addProperty("support_id", nextFeedbackId++);
        thread.addProperty("title", title);
        thread.addProperty("content", content);
        thread.addProperty("create_time", System.currentTimeMillis() / 1000);
        // Read by the user until an answer comes.
        thread.addProperty("is_read", true);
        JsonArray messages = new JsonArray();
        JsonObject first = new JsonObject();
        first.addProperty("content", content);
        first.addProperty("from_user", true);
        first.addProperty("create_time", thread.get("create_time").getAsLong());
        messages.add(first);
        thread.add("messages", messages);
        feedback.computeIfAbsent(user.id, k -> new ArrayList<>()).add(0, thread);
        return success();
      }
      case "GET feedback/supports": {
        JsonArray a = new JsonArray();
        for (JsonObject t : feedback.getOrDefault(server.session(ex).user.id, new ArrayList<>())) {
          JsonObject o = t.deepCopy();
          o.remove("messages");
          a.add(o);
        }
        return a;
      }
      case "GET feedback/support": {
        String id = ApiServer.required(ApiServer.queryJson(ex), "support_id");
        for (JsonObject t : feedback.getOrDefault(server.session(ex).user.id, new ArrayList<>())) {
          if (id.equals(t.get("support_id").getAsString())) {
            t.addProperty("is_read", true);
            JsonObject o = new JsonObject();
            o.add("data", t.get("messages").deepCopy());
            return o;
          }
        }
        throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "No feedback " + id);
      }
      case "GET daily_task": {
        ApiServer.User user = server.session(ex).user;
        JsonArray a = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("daily_tasks")) {
          JsonObject t = e.getAsJsonObject().deepCopy();
          t.addProperty("completed", doneToday(user).contains(t.get("task").getAsString()));
          a.add(t);
        }
        return a;
      }
      case "POST daily_task/complete": {
        ApiServer.User user = server.session(ex).user;
        String task = ApiServer.required(ApiServer.body(ex), "task");
        boolean known = false;
        for (JsonElement e : seed.getAsJsonArray("daily_tasks")) known |= task.equals(e.getAsJsonObject().get("task").getAsString());
        if (!known) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "No task " + task);
        doneToday(user).add(task);
        return new JsonPrimitive("success");
      }
      case "GET discover/help/pcoin_num": {
        // The user's Pitaya power: the points of every daily task it has done, all days.
        ApiServer.User user = server.session(ex).user;
        int power = 0;
        for (Map.Entry<String, Set<String>> day : tasksDone.entrySet()) {
          if (!day.getKey().startsWith(user.id + " ")) continue;
          for (JsonElement e : seed.getAsJsonArray("daily_tasks")) {
            if (day.getValue().contains(e.getAsJsonObject().get("task").getAsString())) power += e.getAsJsonObject().get("points").getAsInt();
          }
        }
        return new JsonPrimitive(power);
      }
      case "GET discover/read_records": {
        JsonObject q = ApiServer.queryJson(ex);
        ApiServer.User user = q.has("uid") ? server.users.get(uid(q)) : server.session(ex).user;
        boolean shown = shownTo(user, server.session(ex).user, "hide_read_data");
        List<JsonObject> read = new ArrayList<>();
        for (JsonObject r : user.recentRecords) if (shown && READABLE.contains(ApiServer.string(r, "type"))) read.add(r);
        int start = Integer.parseInt(ApiServer.required(q, "start")), limit = Integer.parseInt(ApiServer.required(q, "limit"));
        JsonArray nodes = new JsonArray();
        for (int i = start; i < read.size() && i < start + limit; i++) {
          JsonObject metadata = new JsonObject();
          metadata.add("id", read.get(i).get("id"));
          for (String key : new String[] {"title", "title_en", "title_zh"}) metadata.add(key, read.get(i).get("name"));
          JsonObject node = new JsonObject();
          // A record's own id, by which the read history deletes it, is given when first listed.
          if (!read.get(i).has("discover_id")) read.get(i).addProperty("discover_id", ++discoverIds);
          node.add("id", read.get(i).get("discover_id"));
          node.add("type", read.get(i).get("type"));
          node.add("metadata", metadata);
          nodes.add(node);
        }
        JsonObject o = new JsonObject();
        o.add("nodes", nodes);
        return o;
      }
      case "DELETE discover/read_records": {
        Set<String> ids = new java.util.HashSet<>();
        for (JsonElement id : ApiServer.body(ex).getAsJsonArray("ids")) if (!id.isJsonNull()) ids.add(id.getAsString());
        if (!server.session(ex).user.recentRecords.removeIf(r -> READABLE.contains(ApiServer.string(r, "type")) && (ids.contains(ApiServer.string(r, "id")) || ids.contains(ApiServer.string(r, "discover_id"))))) {
          throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "No such read record");
        }
        return success();
      }
      case "GET study_statistics": return studyStatistics(ApiServer.queryJson(ex), server.session(ex).user);
      default: return null;
    }
  }

  /**
   * Whether owner's data of the privacy setting key (userConfig: "none" only to the owner, "follow"
   * to mutual followers, else to all) is shown to viewer.
   */
  private boolean shownTo(ApiServer.User owner, ApiServer.User viewer, String key) {
    String visible = owner.config.getOrDefault(key, "all");
    if (owner == viewer || visible.equals("all") || visible.isEmpty()) return true;
    return visible.equals("follow") && followsOf(owner.id).contains(viewer.id) && followsOf(viewer.id).contains(owner.id);
  }

  /** The kinds of recent records the read history lists (those with a reader of their own). */
  private static final Set<String> READABLE = new java.util.HashSet<>(java.util.Arrays.asList("book", "sample", "poem", "transcript"));

  /** The minutes user uid (or the asker) studied from day start to day end (UTC seconds), by unit (day, week, month); units without study are left out. */
  private JsonElement studyStatistics(JsonObject q, ApiServer.User asker) {
    ApiServer.User user = q.has("uid") ? server.users.get(uid(q)) : asker;
    java.time.LocalDate from = java.time.LocalDate.ofEpochDay(Long.parseLong(ApiServer.required(q, "start")) / 86400);
    java.time.LocalDate to = java.time.LocalDate.ofEpochDay(Long.parseLong(ApiServer.required(q, "end")) / 86400);
    String unit = ApiServer.required(q, "unit");
    Map<String, Long> byUnit = new java.util.TreeMap<>();
    long total = 0;
    for (Map.Entry<String, Long> e : user.studyMillis.entrySet()) {
      java.time.LocalDate day = java.time.LocalDate.parse(e.getKey());
      if (day.isBefore(from) || day.isAfter(to) || !shownTo(user, asker, "hide_study_data")) continue;
      String key = unit.equals("month") ? day.toString().substring(0, 7)
          : unit.equals("week") ? day.minusDays(day.getDayOfWeek().getValue() - 1).toString() : day.toString();
      byUnit.merge(key, e.getValue(), Long::sum);
      total += e.getValue();
    }
    JsonArray data = new JsonArray();
    for (Map.Entry<String, Long> e : byUnit.entrySet()) {
      JsonObject d = new JsonObject();
      d.addProperty("time", e.getKey());
      d.addProperty("study_minutes", e.getValue() / 60000);
      data.add(d);
    }
    JsonObject o = new JsonObject();
    o.addProperty("total_minutes", total / 60000);
    o.add("data", data);
    return o;
  }

  /** status 1 follows uid, 0 unfollows; a user cannot follow itself. */
  private JsonElement follow(ApiServer.User user, JsonObject q) {
    long uid = uid(q);
    String status = ApiServer.required(q, "status");
    if (uid == user.id) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Cannot follow oneself");
    Set<Long> mine = followsOf(user.id);
    if ("1".equals(status)) {
      if (mine.add(uid)) {
        newFans.computeIfAbsent(uid, k -> new ArrayList<>()).add(0, user.id);
        JsonObject n = notice(2, "fans", user.username, "followed you");
        n.addProperty("source_id", user.id);
        n.addProperty("source_type", "user");
        noticesOf(server.users.get(uid)).add(0, n);
      }
    } else if ("0".equals(status)) {
      mine.remove(uid);
      List<Long> fresh = newFans.get(uid);
      if (fresh != null) fresh.remove(user.id);
    } else {
      throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Bad status " + status);
    }
    return new JsonPrimitive("success");
  }

  /** A like or reply (type) by from on a comment (source, the liked one or the reply): a notice for the author of commented, unless from wrote it. */
  void interaction(ApiServer.User from, JsonObject commented, String type, JsonObject source) {
    ApiServer.User to = server.users.get(commented.get("uid").getAsLong());
    if (to == null || to.id == from.id) return;
    JsonObject n = notice(2, type, from.username, source.get("content").getAsString());
    n.addProperty("uid", from.id);
    n.addProperty("source_id", source.get("id").getAsInt());
    n.addProperty("source_type", "comment");
    noticesOf(to).add(0, n);
  }

  /** The user's notices; the seed's system notices are given to each user first. */
  private List<JsonObject> noticesOf(ApiServer.User user) {
    return notices.computeIfAbsent(user.id, k -> {
      List<JsonObject> list = new ArrayList<>();
      for (JsonElement e : seed.getAsJsonArray("system_notices")) {
        JsonObject s = e.getAsJsonObject();
        JsonObject n = notice(1, "system", ApiServer.string(s, "title"), ApiServer.string(s, "content"));
        n.addProperty("link", ApiServer.string(s, "link"));
        list.add(0, n);
      }
      return list;
    });
  }

  private JsonObject notice(int scope, String type, String title, String content) {
    JsonObject n = new JsonObject();
    n.addProperty("ID", nextNoticeId++);
    n.addProperty("url", "");
    n.addProperty("scope_type", scope);
    n.addProperty("message_type", type);
    n.addProperty("title", title);
    n.addProperty("content", content);
    n.addProperty("time", System.currentTimeMillis() / 1000);
    n.addProperty("read", false);
    return n;
  }

  /** The text fields of a multipart/form-data body (files are skipped). */
  private static Map<String, String> multipart(HttpExchange ex) throws IOException {
    String type = ex.getRequestHeaders().getFirst("Content-Type");
    int at = type == null ? -1 : type.indexOf("boundary=");
    if (at < 0) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Not a multipart body");
    String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "");
    java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
    byte[] chunk = new byte[8192];
    for (int n; (n = ex.getRequestBody().read(chunk)) > 0; ) buf.write(chunk, 0, n);
    String body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
    Map<String, String> form = new HashMap<>();
    for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
      int split = part.indexOf("\r\n\r\n");
      if (split < 0) continue;
      String head = part.substring(0, split);
      java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
      if (!name.find() || head.contains("filename=")) continue;
      String value = part.substring(split + 4);
      form.put(name.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
    }
    return form;
  }

  /** The tasks the user has done today. */
  private Set<String> doneToday(ApiServer.User user) {
    return tasksDone.computeIfAbsent(user.id + " " + java.time.LocalDate.now(), k -> new java.util.HashSet<>());
  }

  private static JsonObject success() {
    JsonObject o = new JsonObject();
    o.addProperty("msg", "success");
    return o;
  }

  private long uid(JsonObject q) {
    long uid = Long.parseLong(ApiServer.required(q, "uid"));
    if (!server.users.containsKey(uid)) throw new ApiServer.ApiError(400, ApiServer.NO_ACCOUNT, "No such user");
    return uid;
  }

  private Set<Long> followsOf(long uid) {
    return follows.computeIfAbsent(uid, k -> new LinkedHashSet<>());
  }

  /** The users that follow uid, in user order. */
  List<Long> fansOf(long uid) {
    List<Long> fans = new ArrayList<>();
    for (Map.Entry<Long, Set<Long>> e : follows.entrySet()) {
      if (e.getValue().contains(uid)) fans.add(e.getKey());
    }
    return fans;
  }

  /** Users start..start+limit of ids as SimpleUserItem. */
  private JsonArray page(List<Long> ids, JsonObject q) {
    int start = Integer.parseInt(ApiServer.required(q, "start"));
    int limit = Integer.parseInt(ApiServer.required(q, "limit"));
    JsonArray a = new JsonArray();
    for (int i = start; i < ids.size() && i < start + limit; i++) {
      ApiServer.User u = server.users.get(ids.get(i));
      JsonObject o = new JsonObject();
      o.addProperty("uid", u.id);
      o.addProperty("username", u.username);
      a.add(o);
    }
    return a;
  }
}
