// Stand-in for the exams' part of the app's API server (see ApiServer): the exams (seed; a
// members-only exam is marked need_vip), each user's completion marks (english_exam/setCompleted),
// and the study records the exam screens send (learning/record/do_exam: time
// spent; learning/record/exam_content: an exam viewed), summed per user and exam.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class ExamRoutes implements ApiServer.Routes {
  private final ApiServer server;
  private final JsonObject seed = ApiServer.seed("exams");
  private final Map<ApiServer.User, Set<String>> completed = new HashMap<>();
  /** Per user, exam id -> {time: milliseconds studied, views: times viewed}. */
  private final Map<ApiServer.User, Map<String, JsonObject>> records = new HashMap<>();

  ExamRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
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

  private JsonObject exam(String id) {
    for (JsonElement e : seed.getAsJsonArray("exams")) {
      if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject().deepCopy();
    }
    throw new ApiServer.ApiError(404, 404, "No such exam");
  }
}
