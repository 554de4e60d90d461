// Stand-in for the AI chat's part of the app's API server (see ApiServer). No model runs here: the
// answer to a message (chatDC) is built from the message itself, its words echoed back, and
// streamed as server-sent events, one data chunk per word ({"msg": piece, "conversation_id": id}),
// ended by "[DONE]". Each user's conversations are stored (a new one when conversation_id is
// empty), with their messages, for a later history. AI writing: a user's words left
// (available_words) start at the seed's free words (seed/chat.json).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class ChatRoutes implements ApiServer.Routes {
  private final ApiServer server;
  /** Per user, conversation id -> its messages ({type: user | ai, msg}), oldest first. */
  private final Map<ApiServer.User, Map<String, JsonArray>> conversations = new HashMap<>();

  /** Per user, the words AI writing has generated for them. */
  private final Map<ApiServer.User, Integer> wordsGenerated = new HashMap<>();
  private final JsonObject seed = ApiServer.seed("chat");

  ChatRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "POST chatDC": return chat(ex);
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

  private JsonElement chat(HttpExchange ex) throws IOException {
    ApiServer.User user = server.session(ex).user;
    JsonObject body = ApiServer.body(ex);
    String msg = ApiServer.string(body, "msg");
    if (msg == null || msg.trim().isEmpty()) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Empty message");
    String id = ApiServer.string(body, "conversation_id");
    Map<String, JsonArray> mine = conversations.computeIfAbsent(user, u -> new LinkedHashMap<>());
    if (id == null || id.isEmpty() || !mine.containsKey(id)) {
      id = UUID.randomUUID().toString();
      mine.put(id, new JsonArray());
    }
    String answer = "You said: " + msg.trim();
    mine.get(id).add(message("user", msg));
    mine.get(id).add(message("ai", answer));
    ex.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
    ex.sendResponseHeaders(200, 0);
    try (OutputStream out = ex.getResponseBody()) {
      String[] words = answer.split("(?<= )");
      for (String w : words) {
        JsonObject chunk = new JsonObject();
        chunk.addProperty("msg", w);
        chunk.addProperty("conversation_id", id);
        out.write(("data: " + chunk + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
      }
      out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
    }
    return ApiServer.ANSWERED;
  }

  private static JsonObject message(String type, String msg) {
    JsonObject o = new JsonObject();
    o.addProperty("type", type);
    o.addProperty("msg", msg);
    o.addProperty("created_at", System.currentTimeMillis() / 1000);
    return o;
  }
}
