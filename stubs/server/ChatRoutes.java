// Stand-in for the AI chat's part of the app's API server (see ApiServer). No model runs here: the
// answer to a message (chatDC) is built from the message itself, its words echoed back, and
// streamed as server-sent events (stream(): start, saying whether the conversation is over its limit
// of 40 messages, a word an append event, end). Each user's conversations are stored (a new one when conversation_id is
// empty), with their messages and a name (the first message, until renamed): the history lists
// them newest first, a page of 20 (chatDC_conversation_history), renames and deletes them, and
// gives a conversation's messages back (chatDC_records). AI writing: a user's words left
// (available_words) start at the seed's free words (seed/chat.json). A generation (generate/command,
// tone_convert, reduce_repetition, super_translator, short_inspiration, summary, xiaohongshu_title,
// xiaohongshu_content, multi_language_expand, research_paper/outline and /body) is built from the
// request too (the command or text, marked with its tone; as many texts as result_count asks), its
// words taken from the user's words left, and stored per user and template type (the generator's
// request types) for generate/history, which DELETE clears. products_recommendation lists the seed's
// products of the type asked for (the AI rewrite's VVIP, the paper check's check-and-rewrite bundle).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class ChatRoutes implements ApiServer.Routes {
  private final ApiServer server;
  /** Per user, conversation id -> its messages ({type: user | ai, msg}), oldest first. */
  private final Map<ApiServer.User, Map<String, JsonArray>> conversations = new HashMap<>();
  /** Per user, conversation id -> its name. */
  private final Map<ApiServer.User, Map<String, String>> names = new HashMap<>();

  /** Per user and language, the talk with that language's tutor ({content, timestamp, is_robot}), oldest first. */
  private final Map<ApiServer.User, Map<String, JsonArray>> tutorTalks = new HashMap<>();

  /** Per user, the words AI writing has generated for them. */
  private final Map<ApiServer.User, Integer> wordsGenerated = new HashMap<>();
  private final JsonObject seed = ApiServer.seed("chat");
  /** Per user and type (the path's last part), the generations ({text: [..], timestamp}), newest last. */
  private final Map<ApiServer.User, Map<String, JsonArray>> generations = new HashMap<>();

  ChatRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "POST chatDC":
      case "POST chatV3": return chat(ex);
      case "POST chat_robot": return tutor(ex);
      case "GET chat_robot/history": {
        Map<String, String> q = ApiServer.query(ex);
        JsonArray all = tutorTalks.getOrDefault(server.session(ex).user, Collections.emptyMap()).getOrDefault(q.get("language"), new JsonArray());
        // One page: everything said so far, oldest first.
        return "0".equals(q.get("page")) ? all : new JsonArray();
      }
      case "GET chatDC_conversation_history": return history(ex);
      case "GET chatDC_records": return conversations.get(server.session(ex).user).get(own(ex));
      case "GET rename_chatDC_conversation":
        names.get(server.session(ex).user).put(own(ex), ApiServer.required(ApiServer.queryJson(ex), "new_name"));
        return new JsonObject();
      case "DELETE delete_chatDC_conversation":
        conversations.get(server.session(ex).user).remove(own(ex));
        return new JsonObject();
      case "POST generate/command": {
        JsonObject b = ApiServer.body(ex);
        return generate(ex, "command_generate", "Written to order: " + ApiServer.required(b, "command").trim());
      }
      case "POST generate/tone_convert": {
        JsonObject b = ApiServer.body(ex);
        return generate(ex, "tone_convert", count(b), "(" + ApiServer.string(b, "tone") + ") " + ApiServer.required(b, "text").trim());
      }
      case "POST generate/summary": {
        String text = ApiServer.required(ApiServer.body(ex), "text").trim();
        return generate(ex, "gen_summary", "In short: " + text.split("(?<=[.!?。！？])\\s*")[0]);
      }
      case "POST generate/xiaohongshu_title": {
        JsonObject b = ApiServer.body(ex);
        return generate(ex, "xiaohongshu_title", count(b), ApiServer.required(b, "description").trim() + " (" + ApiServer.string(b, "tone") + ")");
      }
      case "POST generate/xiaohongshu_content": {
        JsonObject b = ApiServer.body(ex);
        List<String> keywords = new ArrayList<>();
        b.getAsJsonArray("keywords").forEach(k -> keywords.add(k.getAsString()));
        return generate(ex, "xiaohongshu_content", count(b), ApiServer.required(b, "product_name").trim() + ": " + String.join(", ", keywords));
      }
      case "POST multi_language_expand": {
        JsonObject b = ApiServer.body(ex);
        String text = ApiServer.required(b, "text").trim();
        return generate(ex, "multi_language_expand", count(b), text + " In other words, " + text.substring(0, 1).toLowerCase() + text.substring(1));
      }
      case "POST research_paper/outline": return outlines(ApiServer.body(ex));
      case "POST research_paper/body": {
        JsonObject b = ApiServer.body(ex);
        StringBuilder article = new StringBuilder(ApiServer.required(b, "title").trim());
        b.getAsJsonArray("outlines").forEach(o -> article.append("\n\n").append(o.getAsString()).append("."));
        return generate(ex, "research_paper_body", article.toString());
      }
      case "DELETE generate/history":
        generations.getOrDefault(server.session(ex).user, new HashMap<>()).remove(ApiServer.required(ApiServer.queryJson(ex), "type"));
        return new JsonObject();
      case "POST generate/reduce_repetition":
        return generate(ex, "reduce_repitition", "Restated: " + ApiServer.required(ApiServer.body(ex), "text").trim());
      case "POST generate/super_translator":
        return generate(ex, "super_translator", "Translated: " + ApiServer.required(ApiServer.body(ex), "text").trim());
      case "POST generate/short_inspiration":
        return generate(ex, "short_inspiration", "An essay on: " + ApiServer.required(ApiServer.body(ex), "title").trim());
      case "GET generate/history": {
        JsonObject q = ApiServer.queryJson(ex);
        JsonArray mine = generations.getOrDefault(server.session(ex).user, new HashMap<>()).getOrDefault(ApiServer.string(q, "type"), new JsonArray());
        JsonArray page = new JsonArray();
        int start = q.has("start") ? q.get("start").getAsInt() : 0, limit = q.has("limit") ? q.get("limit").getAsInt() : 20;
        for (int i = mine.size() - 1 - start; i >= 0 && page.size() < limit; i--) page.add(mine.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("total", mine.size());
        o.add("histories", page);
        return o;
      }
      case "GET products_recommendation": {
        String type = ApiServer.required(ApiServer.queryJson(ex), "product_type");
        JsonArray found = new JsonArray();
        for (JsonElement p : seed.getAsJsonArray("products")) if (type.equals(ApiServer.string(p.getAsJsonObject(), "product_type"))) found.add(p);
        return found;
      }
      case "GET available_words": {
        JsonObject o = new JsonObject();
        o.addProperty("available_count", availableWords(server.session(ex).user));
        return o;
      }
      default: return null;
    }
  }

  /** The words a user has left for AI writing: the seed's free words less those generated. */
  private int availableWords(ApiServer.User user) {
    return seed.get("free_words").getAsInt() - wordsGenerated.getOrDefault(user, 0);
  }

  /** How many texts a generation asks for (result_count, 1 when absent). */
  private static int count(JsonObject body) {
    return body.has("result_count") && !body.get("result_count").isJsonNull() ? Math.max(1, body.get("result_count").getAsInt()) : 1;
  }

  private JsonElement generate(HttpExchange ex, String type, String text) {
    return generate(ex, type, 1, text);
  }

  /** n texts (numbered when more than one): stored in the user's history of that type, their words counted as used. */
  private JsonElement generate(HttpExchange ex, String type, int n, String text) {
    ApiServer.User user = server.session(ex).user;
    JsonArray texts = new JsonArray();
    for (int i = 1; i <= n; i++) {
      String t = n == 1 ? text : i + ". " + text;
      texts.add(t);
      wordsGenerated.merge(user, t.split("\\s+").length, Integer::sum);
    }
    JsonObject record = new JsonObject();
    record.add("text", texts);
    record.addProperty("timestamp", System.currentTimeMillis() / 1000);
    generations.computeIfAbsent(user, u -> new HashMap<>()).computeIfAbsent(type, t -> new JsonArray()).add(record);
    JsonObject o = new JsonObject();
    o.add("result", texts);
    return o;
  }

  /** Outline groups for a title: result_count new groups, numbered after the existing ones. */
  private static JsonElement outlines(JsonObject b) {
    String title = ApiServer.required(b, "title").trim();
    int from = b.has("existing_results") && b.get("existing_results").isJsonArray() ? b.getAsJsonArray("existing_results").size() : 0;
    JsonArray groups = new JsonArray();
    for (int g = from + 1; g <= from + count(b); g++) {
      JsonArray group = new JsonArray();
      for (String part : new String[] {"What %s is", "Why %s matters", "%s in practice"}) group.add(String.format(part, title) + " (" + g + ")");
      groups.add(group);
    }
    JsonObject o = new JsonObject();
    o.add("outlines_groups", groups);
    return o;
  }

  /** The user's conversations, newest first, as pages of 20 (page 1 first). */
  private JsonElement history(HttpExchange ex) throws IOException {
    ApiServer.User user = server.session(ex).user;
    JsonObject q = ApiServer.queryJson(ex);
    int page = q.has("page") ? q.get("page").getAsInt() : 1;
    List<String> ids = new ArrayList<>(conversations.getOrDefault(user, new LinkedHashMap<>()).keySet());
    Collections.reverse(ids);
    JsonArray list = new JsonArray();
    for (String id : ids.subList(Math.min(ids.size(), (page - 1) * 20), Math.min(ids.size(), page * 20))) {
      JsonObject c = new JsonObject();
      c.addProperty("conversation_id", id);
      c.addProperty("name", names.get(user).get(id));
      c.addProperty("target_model", "DeepSeek");
      c.addProperty("is_over_limit", false);
      list.add(c);
    }
    return list;
  }

  /** The conversation_id asked for; one that is not the user's is a 404. */
  private String own(HttpExchange ex) throws IOException {
    String id = ApiServer.required(ApiServer.queryJson(ex), "conversation_id");
    if (!conversations.getOrDefault(server.session(ex).user, new HashMap<>()).containsKey(id))
      throw new ApiServer.ApiError(404, ApiServer.BAD_REQUEST, "No such conversation");
    return id;
  }

  /** A message to a conversation (the client names it; a new one is made when it has none) and its streamed answer. */
  private JsonElement chat(HttpExchange ex) throws IOException {
    ApiServer.User user = server.session(ex).user;
    JsonObject body = ApiServer.body(ex);
    String msg = ApiServer.string(body, "msg");
    if (msg == null || msg.trim().isEmpty()) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Empty message");
    String id = ApiServer.string(body, "conversation_id");
    Map<String, JsonArray> mine = conversations.computeIfAbsent(user, u -> new LinkedHashMap<>());
    if (id == null || id.isEmpty() || !mine.containsKey(id)) {
      if (id == null || id.isEmpty()) id = UUID.randomUUID().toString();
      mine.put(id, new JsonArray());
      names.computeIfAbsent(user, u -> new HashMap<>()).put(id, msg.trim());
    }
    String answer = "You said: " + msg.trim();
    mine.get(id).add(message(mine.get(id).size() + 1, "user", msg));
    mine.get(id).add(message(mine.get(id).size() + 1, "ai", answer));
    stream(ex, answer, mine.get(id).size() >= OVER_LIMIT);
    return ApiServer.ANSWERED;
  }

  /** A conversation of this many messages is over its limit: its last answer says so. */
  static final int OVER_LIMIT = 40;

  /**
   * Streams an answer as server-sent events, as the app's DispatchSseEvent reads them: "start" (its
   * data "over limit" when the conversation is), one "append" event a word, then "end".
   */
  static void stream(HttpExchange ex, String answer, boolean overLimit) throws IOException {
    ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
    ex.sendResponseHeaders(200, 0);
    try (OutputStream out = ex.getResponseBody()) {
      StringBuilder events = new StringBuilder("event: start\ndata: ").append(overLimit ? "over limit" : "go on").append("\n\n");
      for (String w : answer.split("(?<= )")) {
        events.append("event: append\ndata: ").append(w).append("\n\n");
      }
      events.append("event: end\ndata: end\n\n");
      out.write(events.toString().getBytes(StandardCharsets.UTF_8));
    }
  }

  /** The language tutor's answer (chat_robot): the question echoed, marked with the tutor's language; both kept. */
  private JsonElement tutor(HttpExchange ex) throws IOException {
    JsonObject b = ApiServer.body(ex);
    String question = ApiServer.required(b, "question").trim();
    String language = ApiServer.required(b, "language");
    JsonArray talk = tutorTalks.computeIfAbsent(server.session(ex).user, u -> new HashMap<>()).computeIfAbsent(language, l -> new JsonArray());
    talk.add(tutorRow(question, false));
    JsonObject answer = tutorRow("(" + language + " tutor) You said: " + question, true);
    talk.add(answer);
    return answer;
  }

  private static JsonObject tutorRow(String content, boolean robot) {
    JsonObject o = new JsonObject();
    o.addProperty("content", content);
    o.addProperty("timestamp", System.currentTimeMillis() / 1000);
    o.addProperty("is_robot", robot);
    return o;
  }

  private static JsonObject message(int id, String type, String msg) {
    JsonObject o = new JsonObject();
    o.addProperty("id", id);
    o.addProperty("type", type);
    o.addProperty("msg", msg);
    o.addProperty("created_at", System.currentTimeMillis() / 1000);
    return o;
  }
}
