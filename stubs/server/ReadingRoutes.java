// Reading routes of stubs/server (see ApiServer): the articles of seed/reading.json (discover/read),
// read marks stored per user and per text position (readmark/*: made, listed, counted, edited,
// made open or private, deleted, one by one or a page's by type, the user's thoughts on a text exported to a document; a mark's likes and replies are
// those of the comment it opens, comment_id), the comment threads of comment/list, reply,
// detailV2 and delete (comments and likes are ApiServer's, shared with comment/create and like),
// the books' text (discover/bookInfo, read_book, bookCatalogue: the discover seed's books with the
// parts of this seed), word suggestions (dict/autocomplete, WordNet words by prefix) and word lookups, dict/youdao/v2 (dict/vocsInfo/v2: several at once): English senses from WordNet 3.1 (extjwnl), translations and
// the words WordNet lacks from the seed; a sentence translated word by word from the seed (translate) and its words'
// parts of speech in WordNet as its grammar (underline/grammar_explain).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ReadingRoutes implements ApiServer.Routes {
  private final ApiServer server;
  private final JsonObject seed = ApiServer.seed("reading");
  /** learning/record/read: each user's milliseconds read, by UTC day (yyyy-MM-dd). */
  private final Map<ApiServer.User, Map<String, Long>> readMillis = new java.util.HashMap<>();
  /** learning/record/read_content: each user's texts read for more than half a minute (title, type), in order. */
  private final Map<ApiServer.User, List<JsonObject>> textsRead = new java.util.HashMap<>();
  /** Read marks by id (fields of ReadMark), in the order made. */
  private final Map<Integer, JsonObject> marks = new LinkedHashMap<>();

  ReadingRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    if (route.startsWith("GET reading/pdf/")) return pdf(route.substring("GET reading/pdf/".length()).replace(".pdf", ""), ex);
    switch (route) {
      case "GET discover/read": return read(ApiServer.queryJson(ex), server.session(ex).user);
      case "POST learning/record/read": {
        long millis = Long.parseLong(ApiServer.required(ApiServer.body(ex), "duration"));
        readMillis.computeIfAbsent(server.session(ex).user, u -> new java.util.TreeMap<>())
            .merge(java.time.LocalDate.now(java.time.ZoneOffset.UTC).toString(), millis, Long::sum);
        return ok();
      }
      case "POST learning/record/read_content": {
        JsonObject b = ApiServer.body(ex), text = new JsonObject();
        text.addProperty("title", ApiServer.required(b, "title"));
        text.addProperty("type", ApiServer.required(b, "type"));
        textsRead.computeIfAbsent(server.session(ex).user, u -> new ArrayList<>()).add(text);
        return ok();
      }
      case "POST readmark/createV2": return createMark(ApiServer.body(ex), server.session(ex).user);
      case "GET readmark/queryMarkList": return markList(ApiServer.queryJson(ex), server.session(ex).user);
      case "GET readmark/queryMarkTotal": return markTotal(ApiServer.queryJson(ex), server.session(ex).user);
      case "GET readmark/queryMarkClauses": return markClauses(ApiServer.queryJson(ex), server.session(ex).user);
      case "GET readmark/openMarkReply": {
        server.session(ex);
        return replyList(Integer.parseInt(ApiServer.required(ApiServer.queryJson(ex), "comment_id")));
      }
      case "POST readmark/toDoc": return exportThoughts(ApiServer.body(ex), server.session(ex).user);
      case "GET readmark/queryFeaturedThoughtList": return featuredThoughts(ApiServer.queryJson(ex), server.session(ex).user);
      case "GET readmark/readmarkInfo": return markDetail(ApiServer.queryJson(ex), server.session(ex).user);
      case "GET readmark/queryByUID": return thoughtsOf(ApiServer.queryJson(ex), server.session(ex).user);
      case "DELETE readmark/delete": {
        JsonObject mark = ownMark(ApiServer.queryJson(ex), server.session(ex).user);
        marks.remove(mark.get("markId").getAsInt());
        return ok();
      }
      case "DELETE readmark/deleteByFilter": {
        // The user's own marks of filter's type on the text within start_idx..end_idx (a page's bookmarks).
        JsonObject q = ApiServer.queryJson(ex);
        ApiServer.User user = server.session(ex).user;
        int from = Integer.parseInt(ApiServer.required(q, "start_idx")), to = Integer.parseInt(ApiServer.required(q, "end_idx"));
        marks.values().removeIf(m -> m.get("uid").getAsLong() == user.id && m.get("readId").getAsString().equals(ApiServer.required(q, "read_id"))
            && m.get("readType").getAsString().equals(ApiServer.required(q, "read_type")) && m.get("type").getAsString().equals(ApiServer.required(q, "filter"))
            && m.get("start").getAsInt() <= to && m.get("end").getAsInt() >= from);
        return ok();
      }
      case "GET dict/youdao/v2": {
        server.session(ex);
        return lookUp(ApiServer.required(ApiServer.queryJson(ex), "q").trim().toLowerCase(java.util.Locale.ROOT));
      }
      case "POST dict/vocsInfo/v2": {
        // Several words at once (the word book's export): each as WordTranslation, its entry as one lookup gives.
        server.session(ex);
        JsonArray list = new JsonArray();
        for (JsonElement w : ApiServer.body(ex).getAsJsonArray("words")) {
          JsonObject item = new JsonObject();
          item.addProperty("word", w.getAsString());
          item.add("info", lookUp(w.getAsString().trim().toLowerCase(java.util.Locale.ROOT)));
          list.add(item);
        }
        return list;
      }
      case "POST translate": {
        // No model: a word of the seed's translations takes its first one, any other stays as it is.
        server.session(ex);
        StringBuilder out = new StringBuilder();
        for (String w : ApiServer.required(ApiServer.body(ex), "sentence").trim().split("\\s+")) {
          JsonArray t = seed.getAsJsonObject("translations").getAsJsonArray(w.replaceAll("\\W", "").toLowerCase(java.util.Locale.ROOT));
          out.append(out.length() == 0 ? "" : " ").append(t == null ? w : t.get(0).getAsString());
        }
        JsonObject o = new JsonObject();
        o.addProperty("transPara", out.toString());
        return o;
      }
      case "POST underline/grammar_explain": {
        // Each word of the sentence with its parts of speech in WordNet ("-" for none).
        server.session(ex);
        StringBuilder out = new StringBuilder();
        for (String w : ApiServer.required(ApiServer.body(ex), "sentence").trim().split("\\s+")) {
          out.append(out.length() == 0 ? "" : "; ").append(w).append(": ").append(partsOfSpeech(w.replaceAll("\\W", "").toLowerCase(java.util.Locale.ROOT)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", out.toString());
        return o;
      }
      case "GET dict/autocomplete": {
        server.session(ex);
        JsonObject q = ApiServer.queryJson(ex);
        return complete(ApiServer.required(q, "word").trim().toLowerCase(java.util.Locale.ROOT), q.has("size") ? q.get("size").getAsInt() : 10);
      }
      case "PUT readmark/modify": {
        JsonObject b = ApiServer.body(ex);
        JsonObject q = new JsonObject();
        q.addProperty("mark_id", ApiServer.required(b, "markId"));
        ownMark(q, server.session(ex).user).addProperty("markContent", ApiServer.required(b, "markContent"));
        return ok();
      }
      case "PUT readmark/open": {
        JsonObject q = ApiServer.queryJson(ex);
        ownMark(q, server.session(ex).user).addProperty("isOpen", Boolean.parseBoolean(ApiServer.required(q, "open")));
        return ok();
      }
      case "GET discover/bookInfo": {
        server.session(ex);
        return bookInfo(ApiServer.required(ApiServer.queryJson(ex), "book_id"));
      }
      case "GET discover/read_book": {
        server.session(ex);
        JsonObject q = ApiServer.queryJson(ex);
        return bookParts(ApiServer.required(q, "id"), q.has("start") ? q.get("start").getAsInt() : 0, q.has("limit") ? q.get("limit").getAsInt() : 1);
      }
      case "GET discover/bookCatalogue": {
        server.session(ex);
        JsonArray catalogue = new JsonArray();
        for (JsonElement e : parts(ApiServer.required(ApiServer.queryJson(ex), "book_id"))) {
          JsonObject part = e.getAsJsonObject(), entry = new JsonObject();
          entry.add("title", part.get("title"));
          entry.add("start", part.get("part_start"));
          entry.add("end", part.get("part_end"));
          entry.add("children", new JsonArray());
          catalogue.add(entry);
        }
        return catalogue;
      }
      case "GET comment/list": return commentList(ApiServer.queryJson(ex), server.session(ex).user);
      case "POST comment/reply": return reply(ApiServer.body(ex), server.session(ex).user);
      case "GET comment/detailV2": return commentDetail(ApiServer.queryJson(ex), server.session(ex).user);
      case "DELETE comment/delete": {
        ApiServer.User user = server.session(ex).user;
        JsonObject c = comment(ApiServer.required(ApiServer.queryJson(ex), "id"));
        if (c.get("uid").getAsLong() != user.id) throw new ApiServer.ApiError(403, ApiServer.BAD_REQUEST, "Not your comment");
        server.comments.values().removeIf(r -> r == c || r.has("root") && r.get("root").getAsInt() == c.get("id").getAsInt());
        return ok();
      }
      default: return null;
    }
  }

  /** reading/pdf/ID.pdf: the seed article ID as a PDF, one page a paragraph (no sign-in: a file link). */
  private JsonElement pdf(String id, HttpExchange ex) throws IOException {
    for (JsonElement e : seed.getAsJsonArray("articles")) {
      if (!id.equals(e.getAsJsonObject().get("id").getAsString())) continue;
      List<String> objects = new ArrayList<>();
      JsonArray paragraphs = e.getAsJsonObject().getAsJsonArray("paragraphs");
      StringBuilder kids = new StringBuilder();
      for (int i = 0; i < paragraphs.size(); i++) kids.append(4 + 2 * i).append(" 0 R ");
      objects.add("<< /Type /Catalog /Pages 2 0 R >>");
      objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + paragraphs.size() + " >>");
      objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
      for (int i = 0; i < paragraphs.size(); i++) {
        String text = paragraphs.get(i).getAsString().replaceAll("[^ -~]", "?").replaceAll("([()\\\\])", "\\\\$1");
        String stream = "BT /F1 12 Tf 40 760 Td (" + text + ") Tj ET";
        objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (5 + 2 * i) + " 0 R >>");
        objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
      }
      StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
      StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
      for (int i = 0; i < objects.size(); i++) {
        xref.append(String.format("%010d 00000 n \n", pdf.length()));
        pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
      }
      int start = pdf.length();
      pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
      byte[] bytes = pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
      ex.getResponseHeaders().set("Content-Type", "application/pdf");
      ex.sendResponseHeaders(200, bytes.length);
      try (java.io.OutputStream out = ex.getResponseBody()) {
        out.write(bytes);
      }
      return ApiServer.ANSWERED;
    }
    throw new ApiServer.ApiError(404, 404, "No article " + id);
  }

  /** A seed article as ReadResponse: its paragraphs as nodes, with the comments it has. */
  private JsonElement read(JsonObject q, ApiServer.User user) {
    String type = ApiServer.required(q, "type"), id = ApiServer.required(q, "id");
    for (JsonElement e : seed.getAsJsonArray("articles")) {
      JsonObject a = e.getAsJsonObject();
      if (!type.equals(a.get("type").getAsString()) || !id.equals(a.get("id").getAsString())) continue;
      JsonObject o = new JsonObject();
      o.addProperty("localId", id);
      o.addProperty("localName", a.get("title").getAsString());
      JsonArray nodes = new JsonArray();
      for (JsonElement p : a.getAsJsonArray("paragraphs")) {
        JsonObject n = new JsonObject();
        n.addProperty("itemType", 0);
        n.add("content", p);
        nodes.add(n);
      }
      o.add("nodes", nodes);
      o.addProperty("commentCount", topComments(type, id).size());
      return o;
    }
    throw new ApiServer.ApiError(404, ApiServer.BAD_REQUEST, "No " + type + " " + id);
  }

  /**
   * A book of the discover seed with the text of this seed: what the preview and the reader read of
   * it (Book and BookInfo share discover/bookInfo), its comments and its parts counted from the text.
   */
  private JsonElement bookInfo(String id) {
    JsonArray parts = parts(id);
    for (JsonElement e : ApiServer.seed("discover").getAsJsonArray("items")) {
      JsonObject item = e.getAsJsonObject();
      if (!"book".equals(ApiServer.string(item, "type")) || !id.equals(ApiServer.string(item.getAsJsonObject("metadata"), "id"))) continue;
      JsonObject o = item.getAsJsonObject("metadata").deepCopy();
      o.addProperty("type", "book");
      o.addProperty("part_num", parts.size());
      o.addProperty("has_translation", parts.size() > 0 && parts.get(0).getAsJsonObject().has("translation"));
      int words = 0;
      for (JsonElement p : parts) words += p.getAsJsonObject().get("content").getAsString().split("\\s+").length;
      o.addProperty("total_word_num", words);
      o.addProperty("word_num_pretty", String.valueOf(words));
      JsonArray comments = new JsonArray();
      for (JsonObject c : topComments("book", id)) comments.add(c);
      o.add("comment", comments);
      return o;
    }
    throw new ApiServer.ApiError(404, ApiServer.BAD_REQUEST, "No book " + id);
  }

  /** ReadBookResponse: limit parts of the book from part start. */
  private JsonElement bookParts(String id, int start, int limit) {
    JsonArray all = parts(id), list = new JsonArray();
    for (int i = Math.max(0, start); i < Math.min(all.size(), start + limit); i++) list.add(all.get(i));
    JsonObject o = new JsonObject();
    o.add("parts", list);
    return o;
  }

  /** The seed text of a book as BookPart: parts one after another in the book's offsets, one apart. */
  private JsonArray parts(String id) {
    JsonArray text = seed.getAsJsonObject("books").getAsJsonArray(id), parts = new JsonArray();
    if (text == null) throw new ApiServer.ApiError(404, ApiServer.BAD_REQUEST, "No text of book " + id);
    int offset = 0, index = 0;
    for (int i = 0; i < text.size(); i++) {
      JsonObject t = text.get(i).getAsJsonObject(), part = new JsonObject();
      String content = t.get("text").getAsString();
      part.addProperty("page_no", i);
      part.addProperty("title", t.get("title").getAsString());
      part.addProperty("content", content);
      part.addProperty("part_start", offset);
      part.addProperty("part_end", offset + content.length());
      // The part's sentences by their book offsets (a sentence ends at . ! or ? and a space), and
      // their translations where the seed has them.
      JsonArray sentences = new JsonArray();
      java.util.regex.Matcher sentence = java.util.regex.Pattern.compile("[^.!?]+(?:[.!?]+|$)\\s*").matcher(content);
      while (sentence.find()) {
        JsonObject seg = new JsonObject();
        seg.addProperty("start", offset + sentence.start());
        seg.addProperty("end", offset + sentence.start() + sentence.group().trim().length());
        seg.addProperty("content", sentence.group().trim());
        seg.addProperty("index", index++);
        sentences.add(seg);
      }
      part.add("sentence_segmentation", sentences);
      if (t.has("translation")) part.add("translation", t.get("translation"));
      parts.add(part);
      offset += content.length() + 1;
    }
    return parts;
  }

  /** Stores the user's mark at position/start/end of the text; a thought or question opens a comment for its replies. */
  private JsonElement createMark(JsonObject b, ApiServer.User user) {
    String type = ApiServer.required(b, "type");
    JsonObject mark = new JsonObject();
    int id = marks.isEmpty() ? 1 : marks.keySet().stream().max(Integer::compare).get() + 1;
    mark.addProperty("markId", id);
    mark.addProperty("type", type);
    mark.addProperty("uid", user.id);
    mark.addProperty("username", user.username);
    // A question asked from the Discover Q&A page is about no text: its read id and type are empty.
    mark.addProperty("readId", type.equals("question") && ApiServer.string(b, "readId") == null ? "" : ApiServer.required(b, "readId"));
    mark.addProperty("readType", type.equals("question") && ApiServer.string(b, "readType") == null ? "" : ApiServer.required(b, "readType"));
    mark.addProperty("title", ApiServer.string(b, "title"));
    mark.addProperty("originContent", ApiServer.string(b, "originContent"));
    mark.addProperty("markContent", type.equals("highlight") || type.equals("bookmark")
        ? ApiServer.string(b, "markContent") : ApiServer.required(b, "markContent"));
    for (String key : new String[] {"position", "start", "end"}) mark.addProperty(key, b.has(key) && !b.get(key).isJsonNull() ? b.get(key).getAsInt() : 0);
    mark.addProperty("isOpen", b.has("isOpen") && b.get("isOpen").getAsBoolean());
    mark.addProperty("createTime", System.currentTimeMillis() / 1000);
    JsonObject c = newComment(user, ApiServer.string(mark, "markContent"));
    c.addProperty("discover_type", "readmark");
    c.addProperty("discover_id", String.valueOf(id));
    mark.addProperty("commentId", c.get("id").getAsInt());
    marks.put(id, mark);
    JsonObject o = new JsonObject();
    o.addProperty("markId", id);
    return o;
  }

  /** A new document of My works with the user's thoughts on the text, each after the passage it is on. */
  private JsonElement exportThoughts(JsonObject b, ApiServer.User user) {
    String readId = ApiServer.required(b, "readId"), readType = ApiServer.required(b, "readType");
    StringBuilder text = new StringBuilder();
    String title = null;
    for (JsonObject m : marks.values()) {
      if (m.get("uid").getAsLong() != user.id || !"thought".equals(m.get("type").getAsString())
          || !readId.equals(m.get("readId").getAsString()) || !readType.equals(m.get("readType").getAsString())) continue;
      if (title == null) title = ApiServer.string(m, "title");
      String origin = ApiServer.string(m, "originContent");
      if (origin != null) text.append(origin).append('\n');
      text.append(ApiServer.string(m, "markContent")).append("\n\n");
    }
    JsonObject doc = server.addStoreDoc(user, 0, title == null ? readId : title);
    doc.addProperty("content", text.toString().trim());
    JsonObject o = new JsonObject();
    o.addProperty("paxID", doc.get("pax_id").getAsLong());
    return o;
  }

  /**
   * The marks of a text the user may see (own ones, and others' public ones), of filter's type, by
   * position; with no text (My Q&A), those of every text, only the user's own for filter "my".
   */
  private List<JsonObject> visibleMarks(JsonObject q, ApiServer.User user) {
    String readId = ApiServer.string(q, "read_id"), readType = readId == null ? null : ApiServer.required(q, "read_type");
    List<JsonObject> found = new ArrayList<>();
    for (JsonObject m : marks.values()) {
      if (readId != null && (!readId.equals(m.get("readId").getAsString()) || !readType.equals(m.get("readType").getAsString()))) continue;
      if (m.get("uid").getAsLong() != user.id && (!m.get("isOpen").getAsBoolean() || "my".equals(ApiServer.string(q, "filter")))) continue;
      found.add(m);
    }
    found.sort(Comparator.<JsonObject>comparingInt(m -> m.get("position").getAsInt()).thenComparingInt(m -> m.get("start").getAsInt()));
    return found;
  }

  private JsonElement markList(JsonObject q, ApiServer.User user) {
    String filter = ApiServer.string(q, "filter");
    int start = q.has("start") ? q.get("start").getAsInt() : 0, limit = q.has("limit") ? q.get("limit").getAsInt() : 20;
    JsonArray list = new JsonArray();
    List<JsonObject> found = visibleMarks(q, user);
    String type = "my".equals(filter) || "all".equals(filter) ? ApiServer.string(q, "type") : filter;
    found.removeIf(m -> type != null && !type.equals(m.get("type").getAsString()));
    onPassage(found, q);
    String search = ApiServer.string(q, "search_content");
    if (search != null) found.removeIf(m -> !String.valueOf(ApiServer.string(m, "markContent")).contains(search));
    for (int i = start; i < Math.min(found.size(), start + limit); i++) list.add(withCounts(found.get(i), user));
    JsonObject o = new JsonObject();
    o.add("marks", list);
    return o;
  }

  /** Of a passage (start_idx..end_idx, in the paragraph list_position when given): only the marks on it stay in found. */
  private static void onPassage(List<JsonObject> found, JsonObject q) {
    if (q.has("start_idx") && q.has("end_idx")) {
      int from = q.get("start_idx").getAsInt(), to = q.get("end_idx").getAsInt();
      String at = ApiServer.string(q, "list_position");
      found.removeIf(m -> m.get("end").getAsInt() <= from || m.get("start").getAsInt() >= to
          || at != null && m.has("position") && !at.equals(m.get("position").getAsString()));
    }
  }

  /** The Discover tab's thoughts: everyone's open thoughts, newest first, one page. */
  private JsonElement featuredThoughts(JsonObject q, ApiServer.User user) {
    int start = q.get("start").getAsInt(), limit = q.get("limit").getAsInt();
    List<JsonObject> found = new ArrayList<>();
    for (JsonObject m : marks.values()) if ("thought".equals(m.get("type").getAsString()) && m.get("isOpen").getAsBoolean()) found.add(0, m);
    JsonArray list = new JsonArray();
    for (int i = start; i < Math.min(found.size(), start + limit); i++) list.add(withCounts(found.get(i), user));
    return list;
  }

  private JsonElement markTotal(JsonObject q, ApiServer.User user) {
    JsonObject o = new JsonObject();
    for (String type : new String[] {"thought", "question", "highlight"}) o.addProperty(type, 0);
    List<JsonObject> found = visibleMarks(q, user);
    onPassage(found, q);
    for (JsonObject m : found) {
      String type = m.get("type").getAsString();
      if (o.has(type)) o.addProperty(type, o.get(type).getAsInt() + 1);
    }
    return o;
  }

  /**
   * ReadMarkClausesInfo of start_idx..end_idx of a text (the whole text without them): the visible marks that overlap it, one
   * clause per marked range, and the thoughts among them counted.
   */
  private JsonElement markClauses(JsonObject q, ApiServer.User user) {
    // With no bounds, the whole text.
    int from = q.has("start_idx") ? q.get("start_idx").getAsInt() : 0, to = q.has("end_idx") ? q.get("end_idx").getAsInt() : Integer.MAX_VALUE;
    Map<String, JsonObject> clauses = new LinkedHashMap<>();
    int thoughts = 0;
    for (JsonObject m : visibleMarks(q, user)) {
      int start = m.get("start").getAsInt(), end = m.get("end").getAsInt();
      if (end < from || start > to) continue;
      if ("thought".equals(m.get("type").getAsString())) thoughts++;
      JsonObject clause = clauses.computeIfAbsent(start + "-" + end, k -> {
        JsonObject c = new JsonObject();
        c.addProperty("start_index", start);
        c.addProperty("end_index", end);
        c.add("marks", new JsonArray());
        return c;
      });
      clause.getAsJsonArray("marks").add(withCounts(m, user));
    }
    JsonObject o = new JsonObject();
    o.addProperty("thought", thoughts);
    JsonArray list = new JsonArray();
    clauses.values().forEach(list::add);
    o.add("clauses", list);
    return o;
  }

  private JsonElement markDetail(JsonObject q, ApiServer.User user) {
    JsonObject m = marks.get(Integer.valueOf(ApiServer.required(q, "mark_id")));
    if (m == null || m.get("uid").getAsLong() != user.id && !m.get("isOpen").getAsBoolean()) {
      throw new ApiServer.ApiError(404, ApiServer.BAD_REQUEST, "No such mark");
    }
    int commentId = m.get("commentId").getAsInt();
    JsonArray replies = replyList(commentId);
    JsonObject o = new JsonObject();
    o.add("id", m.get("markId"));
    o.addProperty("comment_id", commentId);
    o.add("uid", m.get("uid"));
    o.add("type", m.get("type"));
    o.add("mark_content", m.get("markContent"));
    o.add("origin_content", m.get("originContent"));
    o.add("username", m.get("username"));
    // What the marked text is in, as discover/contentInfo (or english_exam/find) looks it up.
    if (!m.get("readId").getAsString().isEmpty()) {
      JsonObject discover = new JsonObject();
      discover.add("type", m.get("readType"));
      discover.add("id", m.get("readId"));
      o.add("discover", discover);
    }
    o.add("reply_list", replies);
    o.addProperty("reply_count", replies.size());
    o.addProperty("like_count", likes(commentId).size());
    o.addProperty("is_like", likes(commentId).contains(user.id));
    return o;
  }

  /** The thoughts of user uid (the asker sees another's open ones only), newest first, one page. */
  private JsonElement thoughtsOf(JsonObject q, ApiServer.User user) {
    long uid = Long.parseLong(ApiServer.required(q, "uid"));
    List<JsonObject> found = new ArrayList<>();
    for (JsonObject m : marks.values()) {
      if (m.get("uid").getAsLong() == uid && "thought".equals(m.get("type").getAsString()) && (uid == user.id || m.get("isOpen").getAsBoolean())) found.add(0, m);
    }
    int start = Integer.parseInt(ApiServer.required(q, "start")), limit = Integer.parseInt(ApiServer.required(q, "limit"));
    JsonArray list = new JsonArray();
    for (int i = start; i < Math.min(found.size(), start + limit); i++) list.add(withCounts(found.get(i), user));
    return list;
  }

  private JsonObject ownMark(JsonObject q, ApiServer.User user) {
    JsonObject m = marks.get(Integer.valueOf(ApiServer.required(q, "mark_id")));
    if (m == null || m.get("uid").getAsLong() != user.id) throw new ApiServer.ApiError(404, ApiServer.BAD_REQUEST, "No such mark of yours");
    return m;
  }

  private JsonObject withCounts(JsonObject m, ApiServer.User user) {
    JsonObject o = m.deepCopy();
    int commentId = m.get("commentId").getAsInt();
    o.addProperty("likeCount", likes(commentId).size());
    o.addProperty("isLike", likes(commentId).contains(user.id));
    o.addProperty("replyCount", replies(commentId).size());
    o.add("replyList", replyList(commentId));
    return o;
  }

  /** The replies to a mark's comment as ReadMarkReply, oldest first; each reply is a comment of its own. */
  private JsonArray replyList(int commentId) {
    JsonArray list = new JsonArray();
    for (JsonObject r : replies(commentId)) {
      JsonObject reply = new JsonObject();
      reply.add("replyId", r.get("id"));
      reply.add("commentId", r.get("id"));
      reply.add("content", r.get("content"));
      reply.add("uid", r.get("uid"));
      reply.add("username", r.get("username"));
      reply.add("createTime", r.get("create_time"));
      list.add(reply);
    }
    return list;
  }

  /** Top-level comments of an item (newest first), or the replies to comment_id (oldest first), one page. */
  private JsonElement commentList(JsonObject q, ApiServer.User user) {
    int start = q.get("start").getAsInt(), limit = q.get("limit").getAsInt();
    JsonObject o = new JsonObject();
    JsonArray list = new JsonArray();
    if (q.has("comment_id")) {
      List<JsonObject> all = replies(comment(q.get("comment_id").getAsString()).get("id").getAsInt());
      for (int i = start; i < Math.min(all.size(), start + limit); i++) {
        JsonObject r = view(all.get(i), user);
        if (all.get(i).has("parent")) r.add("parent", view(server.comments.get(all.get(i).get("parent").getAsInt()), user));
        list.add(r);
      }
      o.addProperty("comment_count", all.size());
      o.add("comment_reply_list", list);
      return o;
    }
    List<JsonObject> all = topComments(ApiServer.required(q, "discover_type"), ApiServer.required(q, "discover_id"));
    for (int i = all.size() - 1 - start; i >= Math.max(0, all.size() - start - limit); i--) list.add(view(all.get(i), user));
    o.add("comment_list", list);
    return o;
  }

  /** A reply to a comment or to a reply; it belongs to the thread of the top-level comment (root). */
  private JsonElement reply(JsonObject b, ApiServer.User user) {
    JsonObject parent = comment(ApiServer.required(b, "comment_id"));
    JsonObject r = newComment(user, ApiServer.required(b, "reply"));
    r.add("parent", parent.get("id"));
    r.add("root", parent.has("root") ? parent.get("root") : parent.get("id"));
    server.area(MeRoutes.class).interaction(user, parent, "reply", r);
    JsonObject o = new JsonObject();
    o.add("id", r.get("id"));
    return o;
  }

  private JsonElement commentDetail(JsonObject q, ApiServer.User user) {
    JsonObject c = comment(ApiServer.required(q, "comment_id"));
    JsonObject root = c.has("root") ? server.comments.get(c.get("root").getAsInt()) : c;
    JsonObject o = new JsonObject();
    o.add("discover_type", root.get("discover_type"));
    o.add("discover_id", root.get("discover_id"));
    // What the comment is on, which the thread looks up (discover/contentInfo).
    o.add("source_type", root.get("discover_type"));
    o.add("source_id", root.get("discover_id"));
    o.add("root", view(root, user));
    if (c != root) o.add("reply", view(c, user));
    if (c.has("parent")) o.add("parent", view(server.comments.get(c.get("parent").getAsInt()), user));
    return o;
  }

  private JsonObject newComment(ApiServer.User user, String content) {
    int id = server.comments.isEmpty() ? 1 : server.comments.keySet().stream().max(Integer::compare).get() + 1;
    JsonObject c = new JsonObject();
    c.addProperty("id", id);
    c.addProperty("uid", user.id);
    c.addProperty("username", user.username);
    c.addProperty("content", content);
    c.addProperty("create_time", System.currentTimeMillis() / 1000);
    server.comments.put(id, c);
    return c;
  }

  private JsonObject comment(String id) {
    JsonObject c = server.comments.get(Integer.valueOf(id));
    if (c == null) throw new ApiServer.ApiError(404, ApiServer.BAD_REQUEST, "No comment " + id);
    return c;
  }

  /** A comment as the lists show it to user: likes and replies counted now. */
  private JsonObject view(JsonObject c, ApiServer.User user) {
    JsonObject o = c.deepCopy();
    int id = c.get("id").getAsInt();
    o.addProperty("like_count", likes(id).size());
    o.addProperty("is_like", likes(id).contains(user.id));
    o.addProperty("reply_count", replies(id).size());
    o.addProperty("is_en_cid", false);
    return o;
  }

  private List<JsonObject> topComments(String type, String id) {
    List<JsonObject> found = new ArrayList<>();
    for (JsonObject c : server.comments.values()) {
      if (!c.has("root") && type.equals(ApiServer.string(c, "discover_type")) && id.equals(ApiServer.string(c, "discover_id"))) found.add(c);
    }
    return found;
  }

  private List<JsonObject> replies(int rootId) {
    List<JsonObject> found = new ArrayList<>();
    for (JsonObject c : server.comments.values()) if (c.has("root") && c.get("root").getAsInt() == rootId) found.add(c);
    return found;
  }

  private java.util.Set<Long> likes(int commentId) {
    return server.commentLikes.getOrDefault(commentId, java.util.Collections.emptySet());
  }

  private static net.sf.extjwnl.dictionary.Dictionary wordNet;

  /** WordNet, loaded on first use. */
  private static synchronized net.sf.extjwnl.dictionary.Dictionary wordNet() throws net.sf.extjwnl.JWNLException {
    if (wordNet == null) wordNet = net.sf.extjwnl.dictionary.Dictionary.getDefaultResourceInstance();
    return wordNet;
  }

  /** A part of speech as the dictionary labels it. */
  private static String label(net.sf.extjwnl.data.POS pos) {
    return pos == net.sf.extjwnl.data.POS.NOUN ? "n." : pos == net.sf.extjwnl.data.POS.VERB ? "v." : pos == net.sf.extjwnl.data.POS.ADJECTIVE ? "adj." : "adv.";
  }

  /** A word as WordTranslationEntity: up to three WordNet senses of each part of speech of its base form, and that form's translations. */
  private JsonElement lookUp(String word) throws IOException {
    JsonArray explains = new JsonArray();
    String lemma = word;
    try {
      for (net.sf.extjwnl.data.IndexWord entry : wordNet().lookupAllIndexWords(word).getIndexWordArray()) {
        if (explains.size() == 0) lemma = entry.getLemma();
        String label = label(entry.getPOS());
        List<net.sf.extjwnl.data.Synset> senses = entry.getSenses();
        for (int i = 0; i < Math.min(3, senses.size()); i++) explains.add(label + " " + senses.get(i).getGloss());
      }
    } catch (net.sf.extjwnl.JWNLException e) {
      throw new IOException(e);
    }
    if (explains.size() == 0 && seed.getAsJsonObject("words").has(word)) explains = seed.getAsJsonObject("words").getAsJsonArray(word);
    JsonObject entry = new JsonObject();
    entry.addProperty("query", word);
    entry.addProperty("errorCode", explains.size() == 0 ? "-1" : "0");
    JsonArray translation = seed.getAsJsonObject("translations").getAsJsonArray(lemma);
    entry.add("translation", translation == null ? new JsonArray() : translation);
    JsonObject basic = new JsonObject();
    basic.add("explains", explains);
    entry.add("basic", basic);
    JsonObject o = new JsonObject();
    o.add("youdao", entry);
    o.add("sentences", new JsonArray());
    return o;
  }

  /** The parts of speech WordNet gives word (n., v., adj., adv.), joined by "/"; "-" for none. */
  private String partsOfSpeech(String word) throws IOException {
    List<String> labels = new ArrayList<>();
    try {
      for (net.sf.extjwnl.data.IndexWord entry : wordNet().lookupAllIndexWords(word).getIndexWordArray()) {
        labels.add(label(entry.getPOS()));
      }
    } catch (net.sf.extjwnl.JWNLException e) {
      throw new IOException(e);
    }
    return labels.isEmpty() ? "-" : String.join("/", labels);
  }

  /** AutoCompleteResponse: the first WordNet words (of any part of speech, in order) that begin with prefix, at most size. */
  private JsonElement complete(String prefix, int size) throws IOException {
    java.util.TreeSet<String> words = new java.util.TreeSet<>();
    try {
      for (net.sf.extjwnl.data.POS pos : net.sf.extjwnl.data.POS.getAllPOS()) {
        java.util.Iterator<net.sf.extjwnl.data.IndexWord> it = wordNet().getIndexWordIterator(pos, prefix);
        while (it.hasNext()) {
          String lemma = it.next().getLemma();
          if (lemma.startsWith(prefix)) words.add(lemma);
        }
      }
    } catch (net.sf.extjwnl.JWNLException e) {
      throw new IOException(e);
    }
    JsonArray predictions = new JsonArray();
    for (String w : words) if (predictions.size() < size) predictions.add(w);
    JsonObject o = new JsonObject();
    o.add("predictions", predictions);
    return o;
  }

  private static JsonObject ok() {
    JsonObject o = new JsonObject();
    o.addProperty("msg", "success");
    return o;
  }

}
