// Media routes of stubs/server (see ApiServer): the audio and video items of seed/media.json with
// their subtitles. discover/read of an audio or video (its lines as the text, the user's collected
// copy's folder as parent, collects counted from the store documents), discover/subtitle (the lines
// of an item, times in milliseconds), and media/file/NAME, the items' files: a WAV made at start
// from an audio item's length (a quiet tone), or a file uploaded through store/image (kept in memory).
// The listening resources' items (type listen, by the resource's tag): english_listen/byTag lists
// them (newest first, titles holding the keyword, a page at an offset) and english_exam/find gives
// one's paper (audio url and transcript nodes); other exams go on to the exam routes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.HashMap;
import java.util.Map;

final class MediaRoutes implements ApiServer.Routes {
  private final ApiServer server;
  private final JsonObject seed = ApiServer.seed("media");
  /** The items by type and id ("audio a1"). */
  private final Map<String, JsonObject> items = new HashMap<>();
  /** The served files by name. */
  private final Map<String, byte[]> files = new HashMap<>();

  MediaRoutes(ApiServer server) {
    this.server = server;
    for (JsonElement e : seed.getAsJsonArray("items")) {
      JsonObject item = e.getAsJsonObject();
      items.put(item.get("type").getAsString() + " " + item.get("id").getAsString(), item);
      // Videos come without a file: no video encoder is at hand here.
      if (item.has("file")) files.put(item.get("file").getAsString(), wav(item.get("duration_ms").getAsInt()));
    }
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    if (route.startsWith("GET media/file/")) return file(route.substring("GET media/file/".length()), ex);
    switch (route) {
      case "POST store/image": return upload(ex);
      case "GET discover/read": {
        JsonObject q = ApiServer.queryJson(ex);
        JsonObject item = items.get(ApiServer.string(q, "type") + " " + ApiServer.string(q, "id"));
        // Other types are the reading routes'.
        return item == null ? null : read(item, server.session(ex).user);
      }
      case "GET discover/subtitle": {
        server.session(ex);
        JsonObject q = ApiServer.queryJson(ex);
        JsonObject item = items.get(ApiServer.required(q, "type") + " " + ApiServer.required(q, "id"));
        if (item == null) throw new ApiServer.ApiError(404, ApiServer.BAD_REQUEST, "No media " + q.get("id"));
        JsonObject o = new JsonObject();
        o.add("subtitle_list", item.get("subtitles").deepCopy());
        return o;
      }
      case "GET english_listen/byTag": {
        server.session(ex);
        Map<String, String> q = ApiServer.query(ex);
        String keyword = q.get("keyword") == null ? "" : q.get("keyword").toLowerCase();
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : items.values()) {
          if (item.get("type").getAsString().equals("listen") && item.get("tag").getAsString().equals(q.get("tag"))
              && item.get("title").getAsString().toLowerCase().contains(keyword)) list.add(listenInfo(item));
        }
        Comparator<JsonObject> byTime = Comparator.comparingLong(o -> o.get("update_time").getAsLong());
        list.sort("time_asc".equals(q.get("order_by")) ? byTime : byTime.reversed());
        int start = Integer.parseInt(q.getOrDefault("start", "0"));
        int limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(list.size(), start + limit); i++) page.add(list.get(i));
        return page;
      }
      case "GET english_exam/find": {
        JsonObject item = items.get("listen " + ApiServer.string(ApiServer.queryJson(ex), "id"));
        // Other exams are the exam routes'.
        if (item == null) return null;
        server.session(ex);
        JsonObject o = listenInfo(item);
        o.addProperty("audio", o.get("play_url").getAsString());
        o.add("nodes", item.get("nodes").deepCopy());
        return o;
      }
      default: return null;
    }
  }

  /** A listening item as lists show it (ExamInfo), its file's url as play_url. */
  private JsonObject listenInfo(JsonObject item) {
    JsonObject o = new JsonObject();
    for (String key : new String[] {"id", "tag", "title", "update_time"}) o.add(key, item.get(key));
    o.addProperty("type", "listening");
    o.addProperty("play_url", server.baseUrl() + "media/file/" + item.get("file").getAsString());
    return o;
  }

  /** The item as ReadResponse: its English lines as paragraphs, parent and collects from the store documents. */
  private JsonElement read(JsonObject item, ApiServer.User user) {
    String id = item.get("id").getAsString();
    long parent = 0, collects = 0;
    for (JsonObject d : server.storeDocs()) {
      if (!d.has("discover_id") || !d.get("discover_id").getAsString().equals(id)) continue;
      collects++;
      if (d.get("owner").getAsLong() == user.id) parent = d.get("parent").getAsLong();
    }
    JsonObject o = new JsonObject();
    o.addProperty("localId", id);
    o.addProperty("localName", item.get("title").getAsString());
    JsonArray nodes = new JsonArray();
    for (JsonElement line : item.getAsJsonArray("subtitles")) {
      JsonObject n = new JsonObject();
      n.addProperty("itemType", 0);
      n.add("content", line.getAsJsonObject().get("content_en"));
      nodes.add(n);
    }
    o.add("nodes", nodes);
    o.addProperty("parent", parent);
    o.addProperty("collectCount", collects);
    o.add("enLabels", item.get("labels").deepCopy());
    return o;
  }

  /** Keeps the multipart part "file" of the signed-in user's request; its url serves it back. */
  JsonElement upload(HttpExchange ex) throws IOException {
    server.session(ex);
    ByteArrayOutputStream in = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = ex.getRequestBody().read(buffer)) > 0; ) in.write(buffer, 0, n);
    byte[] body = in.toByteArray();
    String raw = new String(body, StandardCharsets.ISO_8859_1), type = ex.getRequestHeaders().getFirst("Content-Type");
    Matcher m = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(raw);
    if (type == null || !type.contains("boundary=") || !m.find()) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Missing file");
    int from = raw.indexOf("\r\n\r\n", m.end()) + 4;
    int to = raw.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), from);
    String name = "upload" + (files.size() + 1) + "-" + m.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
    files.put(name, Arrays.copyOfRange(body, from, to));
    JsonObject o = new JsonObject();
    o.addProperty("url", server.baseUrl() + "media/file/" + name);
    return o;
  }

  private JsonElement file(String name, HttpExchange ex) throws IOException {
    byte[] bytes = files.get(name);
    if (bytes == null) throw new ApiServer.ApiError(404, 404, "No file " + name);
    ex.getResponseHeaders().set("Content-Type", name.endsWith(".wav") ? "audio/wav" : "application/octet-stream");
    ex.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
    return ApiServer.ANSWERED;
  }

  /** A mono 8 kHz 8-bit WAV of millis milliseconds: a quiet 440 Hz tone. */
  static byte[] wav(int millis) {
    int rate = 8000, n = rate * millis / 1000;
    ByteArrayOutputStream out = new ByteArrayOutputStream(44 + n);
    ascii(out, "RIFF");
    le(out, 36 + n, 4);
    ascii(out, "WAVEfmt ");
    le(out, 16, 4);
    le(out, 1, 2);
    le(out, 1, 2);
    le(out, rate, 4);
    le(out, rate, 4);
    le(out, 1, 2);
    le(out, 8, 2);
    ascii(out, "data");
    le(out, n, 4);
    for (int i = 0; i < n; i++) out.write(128 + (int) (20 * Math.sin(2 * Math.PI * 440 * i / rate)));
    return out.toByteArray();
  }

  private static void ascii(ByteArrayOutputStream out, String s) {
    for (char c : s.toCharArray()) out.write(c);
  }

  private static void le(ByteArrayOutputStream out, int value, int bytes) {
    for (int i = 0; i < bytes; i++) out.write(value >> (8 * i) & 0xff);
  }
}
