// Stand-in for the study area's part of the app's API server (see ApiServer): each user's learning
// targets (learning_target/list, learning_target/set: value, activity by action "add"/"update" or
// "delete", learning_target/sort; the defaults are the seed's), the daily reminder (study_reminder),
// the daily sign-in
// (check-in-data, daily-check-in), the exercise index (learning/index, from the seed), the study
// board (learning/board/record/v2, add/v2, delete/v2: the exams, textbooks and listening resources
// the user put on it; top/v2 moves one to the front, complete marks one complete or back in
// progress), the word books open to learning by example sentence, the writing subjects (seed; a
// random one by tag, write_exercise/subject keeps the user's answers, newest first, subjects/history
// lists them (by tag, "ALL": any), DELETE write_exercise/subject deletes a subject's), and the translation
// exercises' answers: translation_exercise/answer (saved, one per exercise and language),
// answer_records (by tag, "ALL": any, and language, newest first), answer_record (one, by exercise
// id and language; DELETE deletes it) and
// all_answer_records (deleted) and answers_to_doc (a store document for them); the days in a row
// with study time (continuous_study_days, from the study time the exam screens record).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class StudyRoutes implements ApiServer.Routes {
  /** The board's item types and the module numbers the app reads them by (3: listening). */
  static final Map<String, Integer> MODULES = new HashMap<>();
  static {
    MODULES.put("exam", 1);
    MODULES.put("textbook", 2);
    MODULES.put("listen", 3);
    MODULES.put("word", 4);
  }

  private final ApiServer server;
  private final JsonObject seed = ApiServer.seed("study");
  private final Map<ApiServer.User, JsonArray> targets = new HashMap<>();
  private final Map<ApiServer.User, JsonObject> reminders = new HashMap<>();
  private final Map<ApiServer.User, Set<LocalDate>> signedDays = new HashMap<>();
  /** The user's board: type + " " + tag -> {module, tag, complete}, in the order added. */
  private final Map<ApiServer.User, Map<String, JsonObject>> boards = new HashMap<>();
  /** The user's writing answers ({subject, answer, time}), newest first. */
  private final Map<ApiServer.User, List<JsonObject>> writingAnswers = new HashMap<>();
  /** The user's translation answers (fields of TranslationExerciseRecord, and tag), newest first. */
  private final Map<ApiServer.User, List<JsonObject>> answers = new HashMap<>();

  StudyRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "GET learning_target/list": return targets(server.session(ex).user).deepCopy();
      case "PUT learning_target/set": {
        JsonObject q = ApiServer.queryJson(ex);
        JsonArray list = targets(server.session(ex).user);
        for (JsonElement e : list) {
          JsonObject t = e.getAsJsonObject();
          if (!t.get("key").getAsString().equals(ApiServer.required(q, "key"))) continue;
          if (q.has("value")) t.addProperty("target", q.get("value").getAsInt());
          if (q.has("action")) t.addProperty("is_active", !"delete".equals(q.get("action").getAsString()));
        }
        return list.deepCopy();
      }
      case "POST learning_target/sort": {
        // The keys' targets first, in the keys' order, then the others as they were.
        JsonArray list = targets(server.session(ex).user), sorted = new JsonArray();
        for (JsonElement key : ApiServer.body(ex).getAsJsonArray("keys")) {
          for (JsonElement e : list) if (e.getAsJsonObject().get("key").equals(key)) sorted.add(e);
        }
        for (JsonElement e : list) if (!sorted.contains(e)) sorted.add(e);
        targets.put(server.session(ex).user, sorted);
        return sorted.deepCopy();
      }
      case "GET study_reminder": return reminder(server.session(ex).user).deepCopy();
      case "PUT study_reminder": {
        JsonObject q = ApiServer.queryJson(ex), r = reminder(server.session(ex).user);
        for (String name : new String[] {"hour", "minute", "switch"}) if (q.has(name)) r.add(name, q.get(name));
        return new JsonObject();
      }
      case "GET check-in-data": return signIn(server.session(ex).user, false);
      case "PUT daily-check-in": return signIn(server.session(ex).user, true);
      case "GET learning/index": return seed.getAsJsonObject("index").deepCopy();
      case "GET continuous_study_days": return new com.google.gson.JsonPrimitive(studyDaysInARow(server.session(ex).user));
      case "GET dict/vocab_learning_by_example_sentence/open_wordbooks": {
        JsonObject o = new JsonObject();
        o.add("wordbooks", seed.get("open_wordbooks").deepCopy());
        return o;
      }
      case "GET learning/board/record/v2": {
        // With status=complete, the items marked complete; else those still in progress.
        boolean complete = "complete".equals(ApiServer.query(ex).get("status"));
        JsonArray list = new JsonArray();
        for (JsonObject item : board(server.session(ex).user).values()) {
          if (item.get("complete").getAsBoolean() == complete) list.add(item.deepCopy());
        }
        return list;
      }
      case "POST learning/board/record/add/v2":
      case "DELETE learning/board/record/delete/v2": {
        JsonObject req = ApiServer.body(ex);
        String type = ApiServer.required(req, "type"), tag = ApiServer.required(req, "tag");
        Integer module = MODULES.get(type);
        if (module == null) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Unknown board type " + type);
        Map<String, JsonObject> board = board(server.session(ex).user);
        if (route.startsWith("DELETE")) {
          board.remove(type + " " + tag);
        } else if (!board.containsKey(type + " " + tag)) {
          JsonObject item = new JsonObject();
          item.addProperty("module", module);
          item.addProperty("tag", tag);
          item.addProperty("complete", false);
          board.put(type + " " + tag, item);
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : board.values()) list.add(item.deepCopy());
        return list;
      }
      case "PUT learning/board/top/v2":
      case "PUT learning/board/complete": {
        JsonObject q = ApiServer.queryJson(ex);
        String key = ApiServer.required(q, "type") + " " + ApiServer.required(q, "tag");
        Map<String, JsonObject> board = board(server.session(ex).user);
        JsonObject item = board.remove(key);
        if (item == null) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Not on the board: " + key);
        if (route.endsWith("complete")) {
          item.addProperty("complete", q.has("complete") && q.get("complete").getAsBoolean());
          board.put(key, item);
          return new com.google.gson.JsonPrimitive(item.get("complete").getAsBoolean() ? "complete" : "in_progress");
        }
        Map<String, JsonObject> rest = new LinkedHashMap<>(board);
        board.clear();
        board.put(key, item);
        board.putAll(rest);
        JsonArray list = new JsonArray();
        for (JsonObject i : board.values()) list.add(i.deepCopy());
        return list;
      }
      case "GET write_exercise/subjects/random_subject": {
        String tag = ApiServer.query(ex).get("tag");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("writing_subjects")) {
          if (tag == null || "ALL".equals(tag) || tag.equals(e.getAsJsonObject().get("tag").getAsString())) found.add(e.getAsJsonObject());
        }
        if (found.isEmpty()) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "No writing subject with tag " + tag);
        return found.get(new java.util.Random().nextInt(found.size())).deepCopy();
      }
      case "POST write_exercise/subject": {
        JsonObject req = ApiServer.body(ex), subject = null;
        for (JsonElement e : seed.getAsJsonArray("writing_subjects")) {
          if (e.getAsJsonObject().get("id").getAsInt() == req.get("id").getAsInt()) subject = e.getAsJsonObject();
        }
        if (subject == null) throw new ApiServer.ApiError(404, 404, "No such writing subject");
        JsonObject record = new JsonObject();
        record.add("subject", subject.deepCopy());
        record.addProperty("answer", ApiServer.required(req, "answer"));
        record.addProperty("time", req.get("time").getAsInt());
        writingAnswers.computeIfAbsent(server.session(ex).user, u -> new ArrayList<>()).add(0, record);
        return new JsonObject();
      }
      case "GET write_exercise/subjects/history": {
        String tag = ApiServer.query(ex).get("tag");
        JsonArray list = new JsonArray();
        for (JsonObject r : writingAnswers.getOrDefault(server.session(ex).user, new ArrayList<>())) {
          if (tag == null || "ALL".equals(tag) || tag.equals(r.getAsJsonObject("subject").get("tag").getAsString())) list.add(r.deepCopy());
        }
        return list;
      }
      case "DELETE write_exercise/subject": {
        int id = Integer.parseInt(ApiServer.query(ex).get("id"));
        List<JsonObject> list = writingAnswers.getOrDefault(server.session(ex).user, new ArrayList<>());
        if (!list.removeIf(r -> r.getAsJsonObject("subject").get("id").getAsInt() == id)) throw new ApiServer.ApiError(404, 404, "No such writing answer");
        return new JsonObject();
      }
      case "POST translation_exercise/answer": {
        JsonObject req = ApiServer.body(ex);
        int id = req.get("id").getAsInt();
        String language = ApiServer.required(req, "language");
        JsonObject exercise = null;
        for (JsonObject e : server.translationExercises) if (e.get("id").getAsInt() == id) exercise = e;
        if (exercise == null) throw new ApiServer.ApiError(404, 404, "No such exercise");
        List<JsonObject> list = answers(server.session(ex).user);
        list.removeIf(r -> r.getAsJsonObject("exercise").get("id").getAsInt() == id && r.get("language").getAsString().equals(language));
        JsonObject record = new JsonObject();
        record.add("exercise", exercise.deepCopy());
        record.addProperty("language", language);
        record.addProperty("answer", ApiServer.required(req, "answer"));
        list.add(0, record);
        return new JsonObject();
      }
      case "GET translation_exercise/answer_records": {
        Map<String, String> q = ApiServer.query(ex);
        String tag = q.getOrDefault("tag", "ALL"), language = q.get("exercise_language");
        JsonArray list = new JsonArray();
        for (JsonObject r : answers(server.session(ex).user)) {
          if (("ALL".equals(tag) || tag.equals(r.getAsJsonObject("exercise").get("tag").getAsString()))
              && (language == null || language.equals(r.get("language").getAsString()))) list.add(r.deepCopy());
        }
        return list;
      }
      case "GET translation_exercise/answer_record": {
        Map<String, String> q = ApiServer.query(ex);
        for (JsonObject r : answers(server.session(ex).user)) {
          if (r.getAsJsonObject("exercise").get("id").getAsString().equals(q.get("id"))
              && r.get("language").getAsString().equals(q.get("exercise_language"))) return r.deepCopy();
        }
        throw new ApiServer.ApiError(404, 404, "No such answer");
      }
      case "DELETE translation_exercise/answer_record": {
        Map<String, String> q = ApiServer.query(ex);
        answers(server.session(ex).user).removeIf(r -> r.getAsJsonObject("exercise").get("id").getAsString().equals(q.get("id"))
            && r.get("language").getAsString().equals(q.get("exercise_language")));
        return new JsonObject();
      }
      case "DELETE translation_exercise/all_answer_records":
        answers(server.session(ex).user).clear();
        return new JsonObject();
      case "POST translation_exercise/answers_to_doc": {
        ApiServer.User user = server.session(ex).user;
        if (answers(user).isEmpty()) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "No answers to export");
        return server.addStoreDoc(user, 0, "Translation exercise answers").deepCopy();
      }
      default: return null;
    }
  }

  private List<JsonObject> answers(ApiServer.User user) {
    return answers.computeIfAbsent(user, u -> new ArrayList<>());
  }

  /** The user's daily reminder (StudyReminder: switch, hour, minute), off and unset at first. */
  private JsonObject reminder(ApiServer.User user) {
    return reminders.computeIfAbsent(user, u -> {
      JsonObject r = new JsonObject();
      r.addProperty("switch", false);
      return r;
    });
  }

  private JsonArray targets(ApiServer.User user) {
    return targets.computeIfAbsent(user, u -> seed.getAsJsonArray("learning_targets").deepCopy());
  }

  Map<String, JsonObject> board(ApiServer.User user) {
    return boards.computeIfAbsent(user, u -> new LinkedHashMap<>());
  }

  /** The days in a row, up to today (or yesterday while today has none yet), with study time (UTC days). */
  private static int studyDaysInARow(ApiServer.User user) {
    LocalDate day = LocalDate.now(java.time.ZoneOffset.UTC);
    if (!user.studyMillis.containsKey(day.toString())) day = day.minusDays(1);
    int n = 0;
    for (; user.studyMillis.containsKey(day.toString()); day = day.minusDays(1)) n++;
    return n;
  }

  /** The user's signed days (today's added when sign) as a SignInResponse. */
  private JsonObject signIn(ApiServer.User user, boolean sign) {
    Set<LocalDate> days = signedDays.computeIfAbsent(user, u -> new TreeSet<>());
    if (sign) days.add(LocalDate.now());
    JsonObject o = new JsonObject();
    o.addProperty("total", days.size());
    o.addProperty("checked", days.contains(LocalDate.now()));
    return o;
  }
}
