// Stand-in for the writing polish's and the AI assistant's part of the app's API server (see
// ApiServer). No model runs here. A polish (composition_add_points) is worked out from the essay:
// spaces tidied, "i" made "I", plain phrases made stronger, sentences capitalised and ended; each
// change listed. A user may polish DAILY_POLISHES essays a UTC day (quota, resource_left), and
// the polishes are kept for the history (pages of 10, newest first; DELETE clears). The other
// routes: a sample file's style (generate/extract_style: its sentences, their length, its tone),
// a text marked with the language and style asked (generate/translate), the questions kept as AI
// messages with their read status (inner_message), the user's paper outline rewritten from a
// chapter on and read from a chapter on (research_paper/outline_modify, outline_to_question), the
// model asked for (deepseek/model_name) and an answer built from the question and read a word more
// each time (deepseek, deepseek/stream_text).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AigcRoutes implements ApiServer.Routes {
  static final int DAILY_POLISHES = 3;
  /** Plain phrases and what a polish puts in their place. */
  private static final String[][] STRONGER = {
    {"very good", "excellent"}, {"very bad", "terrible"}, {"very big", "enormous"},
    {"very important", "crucial"}, {"a lot of", "a great deal of"}, {"i", "I"}
  };

  private final ApiServer server;
  /** Per user, the polishes ({content: the response, timestamp}), newest first. */
  private final Map<ApiServer.User, List<JsonObject>> polishes = new HashMap<>();
  /** Per user, when each polish was made (seconds), kept when the history is cleared. */
  private final Map<ApiServer.User, List<Long>> polishTimes = new HashMap<>();
  /** Per user, the AI messages ({id, origin, question, status: 0 unread, 1 read, timestamp}). */
  private final Map<ApiServer.User, JsonArray> messages = new HashMap<>();
  private final Map<ApiServer.User, List<String>> outlines = new HashMap<>();
  /** The answers asked for, by index: their words and how many have been read. */
  private final List<String[]> answers = new ArrayList<>();
  private final List<Integer> streamed = new ArrayList<>();

  AigcRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "POST composition_add_points": return polish(ex);
      case "GET composition_add_points/quota":
      case "GET composition_add_points/resource_left": return times(server.session(ex).user);
      case "GET composition_add_points/history": {
        List<JsonObject> all = polishes.getOrDefault(server.session(ex).user, new ArrayList<>());
        int page = Integer.parseInt(ApiServer.query(ex).getOrDefault("page", "1"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i >= 0 && i < Math.min(all.size(), page * 10); i++) list.add(all.get(i).deepCopy());
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("histories", list);
        return o;
      }
      case "DELETE composition_add_points/history":
        polishes.remove(server.session(ex).user);
        return new JsonObject();
      case "POST generate/extract_style": return style(new String(new MyWorkRoutes.Upload(ex).data, StandardCharsets.UTF_8));
      case "POST generate/translate": {
        Map<String, String> q = ApiServer.query(ex);
        String text = ApiServer.required(ApiServer.queryJson(ex), "content").trim();
        String marked = "(" + q.get("language") + ", " + q.getOrDefault("style", "plain") + ") " + text;
        return result("1".equals(q.get("type")) ? text + "\n" + marked : marked);
      }
      case "POST inner_message": {
        JsonArray mine = messages.computeIfAbsent(server.session(ex).user, u -> new JsonArray());
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(mine.size() + 1));
        m.addProperty("origin", ApiServer.query(ex).get("origin"));
        m.addProperty("question", ApiServer.required(ApiServer.queryJson(ex), "question"));
        m.addProperty("status", 0);
        m.addProperty("timestamp", System.currentTimeMillis() / 1000);
        mine.add(m);
        return new JsonObject();
      }
      case "GET inner_message/read": {
        ApiServer.User user = server.session(ex).user;
        if (!String.valueOf(user.id).equals(ApiServer.query(ex).get("user_id"))) throw new ApiServer.ApiError(403, ApiServer.BAD_REQUEST, "Not your messages");
        return messages.getOrDefault(user, new JsonArray()).deepCopy();
      }
      case "PUT inner_message/status": {
        String id = ApiServer.query(ex).get("message_id");
        for (JsonElement m : messages.getOrDefault(server.session(ex).user, new JsonArray())) {
          if (m.getAsJsonObject().get("id").getAsString().equals(id)) {
            m.getAsJsonObject().addProperty("status", 1);
            return new JsonObject();
          }
        }
        throw new ApiServer.ApiError(404, ApiServer.BAD_REQUEST, "No such message");
      }
      case "POST research_paper/outline_modify": {
        List<String> outline = outlines.computeIfAbsent(server.session(ex).user, u -> new ArrayList<>());
        int from = Math.max(1, Integer.parseInt(ApiServer.required(ApiServer.queryJson(ex), "from_seq")));
        outline.subList(Math.min(from - 1, outline.size()), outline.size()).clear();
        for (String line : ApiServer.required(ApiServer.queryJson(ex), "question").split("\n")) if (!line.trim().isEmpty()) outline.add(line.trim());
        return outline(outline, 0);
      }
      case "GET research_paper/outline_to_question": {
        List<String> outline = outlines.getOrDefault(server.session(ex).user, new ArrayList<>());
        String start = ApiServer.query(ex).get("start_chapter");
        int at = start == null || start.isEmpty() ? 0 : outline.indexOf(start);
        if (at < 0) throw new ApiServer.ApiError(404, ApiServer.BAD_REQUEST, "No such chapter");
        return outline(outline, at);
      }
      case "GET deepseek/model_name": {
        server.session(ex);
        JsonObject o = new JsonObject();
        o.addProperty("model", "1".equals(ApiServer.query(ex).get("index")) ? "deepseek-reasoner" : "deepseek-chat");
        return o;
      }
      case "POST deepseek": {
        server.session(ex);
        String question = ApiServer.required(ApiServer.queryJson(ex), "content").trim();
        answers.add(("You asked: " + question).split("\\s+"));
        streamed.add(0);
        JsonObject o = new JsonObject();
        o.addProperty("index", answers.size() - 1);
        return o;
      }
      case "GET deepseek/stream_text": {
        server.session(ex);
        int index = Integer.parseInt(ApiServer.required(ApiServer.queryJson(ex), "index"));
        if (index < 0 || index >= answers.size()) throw new ApiServer.ApiError(404, ApiServer.BAD_REQUEST, "No such answer");
        String[] words = answers.get(index);
        int read = Math.min(words.length, streamed.get(index) + 1);
        streamed.set(index, read);
        JsonObject o = new JsonObject();
        o.addProperty("text", String.join(" ", java.util.Arrays.copyOf(words, read)));
        o.addProperty("finished", read == words.length);
        return o;
      }
      default: return null;
    }
  }

  /** The polishes a user has left today, of DAILY_POLISHES. */
  private JsonObject times(ApiServer.User user) {
    long today = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toEpochSecond();
    int used = 0;
    for (long t : polishTimes.getOrDefault(user, new ArrayList<>())) if (t >= today) used++;
    JsonObject o = new JsonObject();
    o.addProperty("left_times", DAILY_POLISHES - used);
    o.addProperty("total_times", DAILY_POLISHES);
    return o;
  }

  private JsonElement polish(HttpExchange ex) throws IOException {
    ApiServer.User user = server.session(ex).user;
    String content = ApiServer.required(ApiServer.body(ex), "content");
    if (content.trim().isEmpty()) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Empty essay");
    if (times(user).get("left_times").getAsInt() <= 0) throw new ApiServer.ApiError(403, ApiServer.BAD_REQUEST, "No polishes left today");
    JsonArray changes = new JsonArray();
    String text = content.trim().replaceAll("\\s+", " ");
    if (!text.equals(content)) changes.add("spaces tidied");
    for (String[] s : STRONGER) {
      Matcher m = Pattern.compile("\\b" + Pattern.quote(s[0]) + "\\b", s[0].equals("i") ? 0 : Pattern.CASE_INSENSITIVE).matcher(text);
      if (m.find()) {
        changes.add(m.group() + " -> " + s[1]);
        text = m.replaceAll(s[1]);
      }
    }
    StringBuffer capitalised = new StringBuffer();
    Matcher start = Pattern.compile("(^|[.!?] )([a-z])").matcher(text);
    while (start.find()) {
      changes.add(start.group(2) + " -> " + start.group(2).toUpperCase());
      start.appendReplacement(capitalised, start.group(1) + start.group(2).toUpperCase());
    }
    text = start.appendTail(capitalised).toString();
    if (!text.matches(".*[.!?]$")) {
      text += ".";
      changes.add("full stop added");
    }
    JsonObject response = new JsonObject();
    response.addProperty("content", content);
    response.addProperty("result", text);
    response.add("changes", changes);
    JsonObject record = new JsonObject();
    record.add("content", response);
    record.addProperty("timestamp", System.currentTimeMillis() / 1000);
    polishes.computeIfAbsent(user, u -> new ArrayList<>()).add(0, record);
    polishTimes.computeIfAbsent(user, u -> new ArrayList<>()).add(record.get("timestamp").getAsLong());
    return response;
  }

  /** A text's style: its sentences, their words on average, and its tone (casual with contractions). */
  private static JsonElement style(String text) {
    String[] sentences = text.trim().split("(?<=[.!?])\\s+");
    int words = text.trim().isEmpty() ? 0 : text.trim().split("\\s+").length;
    boolean casual = Pattern.compile("\\b\\w+'(t|s|re|ll|ve|m|d)\\b").matcher(text).find();
    return result("sentences: " + sentences.length, "words per sentence: " + Math.round((double) words / sentences.length),
        "tone: " + (casual ? "casual" : "formal"));
  }

  private static JsonObject outline(List<String> outline, int from) {
    JsonArray a = new JsonArray();
    for (String chapter : outline.subList(from, outline.size())) a.add(chapter);
    JsonObject o = new JsonObject();
    o.add("outline", a);
    return o;
  }

  private static JsonObject result(String... texts) {
    JsonArray a = new JsonArray();
    for (String t : texts) a.add(t);
    JsonObject o = new JsonObject();
    o.add("result", a);
    return o;
  }
}
