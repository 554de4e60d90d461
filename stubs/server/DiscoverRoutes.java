// Stand-in for the app's API server, discover area: the banner, the recommended searches, the feed
// by tag (discover/mobile_index/byTag, and the whole feed discover/mobile_index: "new_recommend" is every item, start is the page number; a
// book, quote or transcript list node gets its books, quotes or shows),
// a rank node's sets (seed "sets": discover/mobile_index/byTag with set_id),
// the search (discover/search/all, discover/autocomplete) and the book library (discover/books: type,
// difficulty and language filters, sort by difficulty),
// one item (discover/contentInfo), the samples and poems (discover/samples/byTag, byKeyword,
// discover/poems/byKeyword), the quotes (discover/quotes, discover/quotes/byKeyword) and the transcripts library (discover/transcript, discover/searchTranscript;
// its seasons and episodes are added to ApiServer's), all computed from seed/discover.json; and My Q&A's answers
// (readmark/queryReadMarkReplyList: the user's replies in read marks' threads); the discover page's head
// notice (head_notice: the seed's first one the user has not closed, close_head_notice); the games
// page's games (discover/game, the seed's).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class DiscoverRoutes implements ApiServer.Routes {
  private final ApiServer server;
  private final JsonObject seed = ApiServer.seed("discover");
  private final List<JsonObject> items = new ArrayList<>();
  /** User id -> the head notices that user closed. */
  private final Map<Long, Set<String>> closedNotices = new HashMap<>();

  DiscoverRoutes(ApiServer server) {
    this.server = server;
    for (JsonElement tag : seed.getAsJsonArray("tags")) server.addSampleTag(tag.getAsString());
    for (JsonElement item : seed.getAsJsonArray("items")) items.add(item.getAsJsonObject());
    for (JsonElement show : seed.getAsJsonArray("transcripts")) {
      for (JsonElement season : show.getAsJsonObject().getAsJsonArray("seasons")) {
        JsonObject s = season.getAsJsonObject();
        server.addTranscriptSeason(show.getAsJsonObject().get("id").getAsString(), s.get("id").getAsString(), s.get("title_en").getAsString(), null);
        for (JsonElement e : s.getAsJsonArray("episodes")) {
          server.addTranscriptEpisode(s.get("id").getAsString(), e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().get("title_en").getAsString());
        }
      }
    }
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    Map<String, String> q = ApiServer.query(ex);
    switch (route) {
      case "GET discover/banner_with_version": return seed.get("banner").deepCopy();
      case "GET discover/game": return seed.get("games").deepCopy();
      case "GET discover/recommendedSearch": return seed.get("recommended_searches").deepCopy();
      case "GET head_notice": {
        // The first of the seed's head notices the user has not closed; none left: exist false.
        Set<String> closed = closedNotices.computeIfAbsent(server.session(ex).user.id, k -> new HashSet<>());
        for (JsonElement n : seed.getAsJsonArray("head_notices")) {
          if (closed.contains(n.getAsJsonObject().get("id").getAsString())) continue;
          JsonObject o = n.getAsJsonObject().deepCopy();
          o.addProperty("exist", true);
          return o;
        }
        JsonObject none = new JsonObject();
        none.addProperty("exist", false);
        return none;
      }
      case "PUT close_head_notice": {
        closedNotices.computeIfAbsent(server.session(ex).user.id, k -> new HashSet<>()).add(ApiServer.required(ApiServer.queryJson(ex), "id"));
        JsonObject o = new JsonObject();
        o.addProperty("msg", "success");
        return o;
      }
      case "GET discover/mobile_index":
      case "GET discover/mobile_index/byTag": {
        if (q.containsKey("set_id")) {
          // A set (a rank node's "check all"): all its items.
          JsonArray nodes = new JsonArray();
          for (JsonElement set : seed.getAsJsonArray("sets")) {
            if (set.getAsJsonObject().get("id").getAsString().equals(q.get("set_id"))) for (JsonObject item : ofSet(set.getAsJsonObject())) nodes.add(item.deepCopy());
          }
          JsonObject o = new JsonObject();
          o.add("nodes", nodes);
          return o;
        }
        // The whole feed (the older DiscoverActivity's) is the "new_recommend" tag's.
        String tag = route.endsWith("byTag") ? ApiServer.required(ApiServer.queryJson(ex), "tag") : "new_recommend";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : items) {
          if (tag.equals("new_recommend") || item.getAsJsonArray("tags").toString().contains('"' + tag + '"')) found.add(item);
        }
        JsonObject o = new JsonObject();
        JsonArray nodes = page(found, q, 10);
        for (JsonElement node : nodes) fillList(node.getAsJsonObject());
        o.add("nodes", nodes);
        return o;
      }
      case "GET discover/search/all": {
        String query = ApiServer.required(ApiServer.queryJson(ex), "query");
        JsonArray results = new JsonArray(), types = new JsonArray();
        List<String> typeIds = new ArrayList<>();
        for (JsonObject item : matching(query, null)) {
          JsonObject r = item.getAsJsonObject("metadata").deepCopy();
          String type = item.get("type").getAsString();
          r.addProperty("type", type);
          results.add(r);
          if (!typeIds.contains(type)) typeIds.add(type);
        }
        for (String type : typeIds) {
          JsonObject t = new JsonObject();
          t.addProperty("id", type);
          t.addProperty("showName", type);
          types.add(t);
        }
        JsonObject o = new JsonObject();
        o.add("results", results);
        o.add("types", types);
        return o;
      }
      case "GET discover/autocomplete": {
        JsonArray predictions = new JsonArray();
        for (JsonObject item : matching(ApiServer.required(ApiServer.queryJson(ex), "query"), null)) {
          JsonObject p = new JsonObject();
          p.addProperty("prediction", ApiServer.string(item.getAsJsonObject("metadata"), "title_en"));
          if (predictions.size() < Integer.parseInt(q.getOrDefault("size", "10"))) predictions.add(p);
        }
        JsonObject o = new JsonObject();
        o.add("predictions", predictions);
        return o;
      }
      case "GET discover/books": {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : matching(q.getOrDefault("keyword", ""), "book")) {
          JsonObject book = item.getAsJsonObject("metadata");
          String type = q.get("type"), difficulty = q.get("difficulty");
          // Type "null" is every type.
          if (type != null && !type.isEmpty() && !type.equals("null") && !(type.equals("audio_book") ? book.has("has_audio") && book.get("has_audio").getAsBoolean() : type.equals(ApiServer.string(book, "book_type")))) continue;
          if (difficulty != null && !difficulty.equals("0") && !difficulty.equals(ApiServer.string(book, "difficulty"))) continue;
          // A book without a language is an English one.
          String language = q.get("language"), bookLanguage = book.has("language") ? ApiServer.string(book, "language") : "en";
          if (language != null && (language.equals("en") || language.equals("zh")) && !language.equals(bookLanguage)) continue;
          found.add(item);
        }
        // Sort "true": the easiest first, "false": the hardest first.
        String sort = q.get("sort");
        if ("true".equals(sort) || "false".equals(sort)) {
          found.sort((a, b) -> a.getAsJsonObject("metadata").get("difficulty").getAsInt() - b.getAsJsonObject("metadata").get("difficulty").getAsInt());
          if ("false".equals(sort)) java.util.Collections.reverse(found);
        }
        JsonArray books = new JsonArray();
        for (JsonElement item : page(found, q, 20)) books.add(item.getAsJsonObject().get("metadata").deepCopy());
        return books;
      }
      case "GET discover/samples/byTag":
      case "GET discover/samples/byKeyword":
      case "GET discover/poems/byKeyword": {
        // The seed's samples (of the tag and language, none given: all) or poems (of the author),
        // whose titles hold the keyword; start is the page number.
        String type = route.contains("poems") ? "poem" : "sample";
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : matching(q.getOrDefault("keyword", ""), type)) {
          JsonObject m = item.getAsJsonObject("metadata");
          if (!matches(q.get("tag"), m, "tag") || !matches(q.get("language"), m, "language") || !matches(q.get("author"), m, "author_en")) continue;
          found.add(m);
        }
        return page(found, q, 20);
      }
      case "GET discover/quotes":
      case "GET discover/quotes/byKeyword": {
        // The seed's quotes whose text, author or source holds the keyword (all, for the library); start is the page number.
        String w = q.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement quote : seed.getAsJsonArray("quotes")) {
          JsonObject o = quote.getAsJsonObject();
          if ((ApiServer.string(o, "image_text") + " " + ApiServer.string(o, "title_en") + " " + ApiServer.string(o, "from")).toLowerCase(Locale.ROOT).contains(w)) found.add(o);
        }
        return page(found, q, 20);
      }
      case "GET discover/transcript":
      case "GET discover/searchTranscript": {
        // The shows (level-0 transcript sets) whose titles hold the keyword (any, for the library), start/limit a page.
        server.session(ex);
        String w = q.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement show : seed.getAsJsonArray("transcripts")) {
          JsonObject o = show.getAsJsonObject().deepCopy();
          o.remove("seasons");
          if ((ApiServer.string(o, "title_en") + " " + ApiServer.string(o, "title_zh")).toLowerCase(Locale.ROOT).contains(w)) found.add(o);
        }
        int start = Integer.parseInt(q.getOrDefault("start", "0")), limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        JsonArray shows = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + limit); i++) shows.add(found.get(i));
        return shows;
      }
      case "GET discover/contentInfo": {
        // One item of the seed, by its metadata's id and its type.
        server.session(ex);
        for (JsonObject item : items) {
          if (item.get("type").getAsString().equals(q.get("discover_type")) && item.has("metadata")
              && item.getAsJsonObject("metadata").get("id").getAsString().equals(q.get("discover_id"))) return item.deepCopy();
        }
        throw new ApiServer.ApiError(404, ApiServer.BAD_REQUEST, "No such item");
      }
      case "GET readmark/queryReadMarkReplyList": {
        // The user's answers: replies (comments with a root) in the threads of read marks, newest first.
        ApiServer.User user = server.session(ex).user;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : server.comments.values()) {
          JsonObject root = c.has("root") ? server.comments.get(c.get("root").getAsInt()) : null;
          if (root == null || c.get("uid").getAsLong() != user.id || !"readmark".equals(ApiServer.string(root, "discover_type"))) continue;
          JsonObject r = new JsonObject();
          r.add("replyId", c.get("id"));
          r.add("commentId", root.get("id"));
          r.add("content", c.get("content"));
          r.add("uid", c.get("uid"));
          r.add("username", c.get("username"));
          r.add("createTime", c.get("create_time"));
          found.add(0, r);
        }
        int start = Integer.parseInt(q.getOrDefault("start", "0")), limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        JsonArray replies = new JsonArray();
        for (int i = start; i < Math.min(found.size(), start + limit); i++) replies.add(found.get(i));
        return replies;
      }
      default: return null;
    }
  }

  /**
   * A list node of the feed ("list_of" quote, transcript or book, no metadata of its own) gets its
   * data: the seed's quotes or shows, or the metadata of the books that share the node's first tag.
   * (The my_works and my_collection nodes carry nothing: the app lists the user's files itself.)
   */
  private void fillList(JsonObject node) {
    String of = ApiServer.string(node, "list_of");
    if (of == null) return;
    JsonArray data = new JsonArray();
    if (of.equals("quote")) data = seed.getAsJsonArray("quotes").deepCopy();
    if (of.equals("transcript")) data = seed.getAsJsonArray("transcripts").deepCopy();
    if (of.equals("set")) {
      // A rank node: each set of the seed with its first three items.
      for (JsonElement set : seed.getAsJsonArray("sets")) {
        JsonObject rank = set.getAsJsonObject().deepCopy();
        rank.remove("items");
        JsonArray preview = new JsonArray();
        for (JsonObject item : ofSet(set.getAsJsonObject())) if (preview.size() < 3) preview.add(item.deepCopy());
        rank.add("preview", preview);
        data.add(rank);
      }
    }
    for (JsonObject item : items) {
      if (of.equals(item.get("type").getAsString()) && item.getAsJsonArray("tags").contains(node.getAsJsonArray("tags").get(0))) data.add(item.get("metadata").deepCopy());
    }
    JsonObject metadata = new JsonObject();
    metadata.add("data", data);
    node.add("metadata", metadata);
  }

  /** The items of a seed set, in the set's order. */
  private List<JsonObject> ofSet(JsonObject set) {
    List<JsonObject> found = new ArrayList<>();
    for (JsonElement id : set.getAsJsonArray("items")) {
      for (JsonObject item : items) if (item.has("metadata") && id.getAsString().equals(ApiServer.string(item.getAsJsonObject("metadata"), "id"))) found.add(item);
    }
    return found;
  }

  /** The items (of the type, or any) whose title or author holds the words, case aside. */
  private List<JsonObject> matching(String words, String type) {
    String w = words.trim().toLowerCase(Locale.ROOT);
    List<JsonObject> found = new ArrayList<>();
    for (JsonObject item : items) {
      JsonObject m = item.getAsJsonObject("metadata");
      if (m == null) continue;
      String text = (ApiServer.string(m, "title_en") + " " + ApiServer.string(m, "title_zh") + " " + ApiServer.string(m, "author_en")).toLowerCase(Locale.ROOT);
      if ((type == null || type.equals(item.get("type").getAsString())) && text.contains(w)) found.add(item);
    }
    return found;
  }

  /** A filter asked for (not empty) holds when the metadata's field is the same. */
  private static boolean matches(String asked, JsonObject m, String field) {
    return asked == null || asked.isEmpty() || asked.equals(ApiServer.string(m, field));
  }

  /** Page "start" (a page number) of limit items, limit as asked or the given default. */
  private static JsonArray page(List<JsonObject> all, Map<String, String> q, int defaultLimit) {
    int limit = Integer.parseInt(q.getOrDefault("limit", String.valueOf(defaultLimit)));
    int start = Integer.parseInt(q.getOrDefault("start", "0")) * limit;
    JsonArray a = new JsonArray();
    for (int i = start; i < Math.min(all.size(), start + limit); i++) a.add(all.get(i).deepCopy());
    return a;
  }
}
