// Stand-in for the exams' part of the app's API server (see ApiServer): the practice tags with
// their exam counts (english_exam/tag_list), the exams (seed; a
// members-only exam is marked need_vip; type names the exam screen), listed by tag
// (english_exam/list, newest first, a page at an offset) and fetched whole (english_exam/find),
// each user's completion marks (english_exam/setCompleted) and mistakes (english_exam/mistake/set:
// the numbers of the questions answered wrong, as they are now; english_exam/mistake/list: the
// exams with mistakes left, their titles holding the search words), and the study records the
// exam screens send (learning/record/do_exam: time spent; learning/record/exam_content: an exam
// viewed), summed per user and exam.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ExamRoutes implements ApiServer.Routes {
  private final ApiServer server;
  private final JsonObject seed = ApiServer.seed("exams");
  private final Map<ApiServer.User, Set<String>> completed = new HashMap<>();
  /** Per user, exam id -> the numbers of the questions answered wrong, latest set last. */
  private final Map<ApiServer.User, Map<String, JsonArray>> mistakes = new HashMap<>();
  /** Per user, exam id -> {time: milliseconds studied, views: times viewed}. */
  private final Map<ApiServer.User, Map<String, JsonObject>> records = new HashMap<>();

  ExamRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "GET english_exam/list": {
        Map<String, String> q = ApiServer.query(ex);
        ApiServer.User user = server.session(ex).user;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("exams")) {
          if (e.getAsJsonObject().get("tag").getAsString().equals(q.get("tag"))) list.add(info(user, e.getAsJsonObject()));
        }
        Comparator<JsonObject> byTime = Comparator.comparingLong(o -> o.get("update_time").getAsLong());
        list.sort("time_asc".equals(q.get("order_by")) ? byTime : byTime.reversed());
        return page(list, q);
      }
      case "GET english_exam/tag_list": {
        // The practice tags (seed), each with the count of its exams.
        JsonArray tags = new JsonArray();
        for (JsonElement t : seed.getAsJsonArray("tags")) {
          JsonObject o = t.getAsJsonObject().deepCopy();
          int count = 0;
          for (JsonElement e : seed.getAsJsonArray("exams")) {
            if (e.getAsJsonObject().get("tag").equals(o.get("tag"))) count++;
          }
          o.addProperty("count", count);
          tags.add(o);
        }
        return tags;
      }
      case "GET english_exam/find": {
        ApiServer.User user = server.session(ex).user;
        JsonObject exam = exam(ApiServer.required(ApiServer.queryJson(ex), "id"));
        JsonObject info = info(user, exam);
        for (Map.Entry<String, JsonElement> e : info.entrySet()) exam.add(e.getKey(), e.getValue());
        // A listening exam's audio is a file the media routes serve.
        if (exam.has("file")) exam.addProperty("audio", server.baseUrl() + "media/file/" + exam.remove("file").getAsString());
        return exam;
      }
      case "POST english_exam/mistake/set": {
        JsonObject body = ApiServer.body(ex);
        String id = ApiServer.required(body, "id");
        exam(id);
        Map<String, JsonArray> mine = mistakes.computeIfAbsent(server.session(ex).user, u -> new LinkedHashMap<>());
        mine.remove(id);
        if (body.has("mistake_questions") && body.getAsJsonArray("mistake_questions").size() > 0) {
          mine.put(id, body.getAsJsonArray("mistake_questions").deepCopy());
        }
        JsonObject ok = new JsonObject();
        ok.addProperty("msg", "ok");
        return ok;
      }
      case "GET english_exam/mistake/list": {
        Map<String, String> q = ApiServer.query(ex);
        ApiServer.User user = server.session(ex).user;
        String search = q.get("search") == null ? "" : q.get("search").toLowerCase();
        List<JsonObject> list = new ArrayList<>();
        for (String id : mistakes.getOrDefault(user, new LinkedHashMap<>()).keySet()) {
          JsonObject info = info(user, exam(id));
          if (info.get("title").getAsString().toLowerCase().contains(search)) list.add(0, info);
        }
        return page(list, q);
      }
      case "PUT english_exam/setCompleted": {
        JsonObject body = ApiServer.body(ex);
        String id = ApiServer.required(body, "id");
        exam(id);
        Set<String> done = completed.computeIfAbsent(server.session(ex).user, u -> new HashSet<>());
        if (body.get("is_completed").getAsBoolean()) done.add(id); else done.remove(id);
        return new com.google.gson.JsonPrimitive(id);
      }
      case "POST learning/record/do_exam":
      case "POST learning/record/exam_content": {
        JsonObject body = ApiServer.body(ex);
        String id = ApiServer.required(body, "id");
        JsonObject sum = records.computeIfAbsent(server.session(ex).user, u -> new HashMap<>())
            .computeIfAbsent(id, k -> {
              JsonObject o = new JsonObject();
              o.addProperty("time", 0L);
              o.addProperty("views", 0);
              return o;
            });
        if (route.endsWith("do_exam")) {
          sum.addProperty("time", sum.get("time").getAsLong() + Long.parseLong(ApiServer.required(body, "duration")));
          server.session(ex).user.studyMillis.merge(java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString(), Long.parseLong(ApiServer.required(body, "duration")), Long::sum);
        } else {
          sum.addProperty("views", sum.get("views").getAsInt() + 1);
        }
        JsonObject ok = new JsonObject();
        ok.addProperty("msg", "ok");
        return ok;
      }
      default: return null;
    }
  }

  /** Test reader: whether the user marked the exam completed. */
  public boolean completed(long userId, String examId) {
    for (Map.Entry<ApiServer.User, Set<String>> e : completed.entrySet()) {
      if (e.getKey().id == userId) return e.getValue().contains(examId);
    }
    return false;
  }

  /** Test reader: the user's summed record of one exam, or null. */
  public JsonObject record(long userId, String examId) {
    for (Map.Entry<ApiServer.User, Map<String, JsonObject>> e : records.entrySet()) {
      if (e.getKey().id == userId) return e.getValue().get(examId);
    }
    return null;
  }

  /** The exam as lists show it (ExamInfo: no questions), with the user's marks and mistakes. */
  private JsonObject info(ApiServer.User user, JsonObject exam) {
    JsonObject o = new JsonObject();
    for (String key : new String[] {"id", "tag", "type", "title", "need_vip", "update_time"}) o.add(key, exam.get(key));
    String id = exam.get("id").getAsString();
    o.addProperty("is_completed", completed.getOrDefault(user, new HashSet<>()).contains(id));
    JsonArray wrong = mistakes.getOrDefault(user, new HashMap<>()).get(id);
    o.add("mistake_questions", wrong == null ? new JsonArray() : wrong.deepCopy());
    return o;
  }

  /** The items from offset start, limit of them (20 when not given). */
  private static JsonArray page(List<JsonObject> list, Map<String, String> q) {
    int start = Integer.parseInt(q.getOrDefault("start", "0"));
    int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
    JsonArray page = new JsonArray();
    for (int i = start; i < Math.min(list.size(), start + limit); i++) page.add(list.get(i));
    return page;
  }

  private JsonObject exam(String id) {
    for (JsonElement e : seed.getAsJsonArray("exams")) {
      if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().deepCopy();
    }
    throw new ApiServer.ApiError(404, 404, "No such exam");
  }
}
