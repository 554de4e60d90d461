// Stand-in for the AI chat's part of the app's API server (see ApiServer). No model runs here: the
// answer to a message (chatDC) is built from the message itself, its words echoed back, and
// streamed as server-sent events, one data chunk per word ({"msg": piece, "conversation_id": id}),
// ended by "[DONE]". Each user's conversations are stored (a new one when conversation_id is
// empty), with their messages, for a later history.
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

  ChatRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    if (!route.equals("POST chatDC")) return null;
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
    // The answer went out above; ApiServer's own reply to this exchange is refused by the closed
    // exchange and dropped.
    return new JsonObject();
  }

  private static JsonObject message(String type, String msg) {
    JsonObject o = new JsonObject();
    o.addProperty("type", type);
    o.addProperty("msg", msg);
    o.addProperty("created_at", System.currentTimeMillis() / 1000);
    return o;
  }
}
