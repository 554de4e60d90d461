// Stand-in for the words area's part of the app's API server (see ApiServer): each user's own word
// books, learning/vocab_book (GET one by id; POST adds, PUT replaces, DELETE removes, each answering
// the user's list) and learning/vocab_book_list (the user's books, in the order added). A book is
// {id, name, desc, words, word_count}; word_count is counted from its words. The user's word book
// (ApiServer.User.vocab, listed by dict/vocabListWithInfo): dict/vocab adds a word, dict/vocab/v2
// removes words; english_word/dismiss/add marks words mastered and english_word/dismiss/delete puts them
// back into study (a word not in the word book gets an entry with add_time 0, keeping the state).
// Reciting: dict/vocab/sync records the words as studied now (learn_time); the multiple-choice
// questions come from WordNet 3.1 (extjwnl): dict/similar_words/v2 gives each word's example
// sentences and, to choose among, the other words asked for; dict/english_choice_words gives its
// first definition and the choices with the word among them (answer).
// dict/vocab_learning_by_example_sentence: a question a word, one of its WordNet example sentences.
// dict/vocabV2: the word book's words with their first WordNet definition (the word card stack).
// reciting_rank_list: the users ranked by the words they recited (a learn_time set by dict/vocab/sync),
// most first, the earlier account first on a tie; rankList holds the first 50 with any word, myRank
// the signed-in user's place (rank 0 while the user has recited none).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class WordsRoutes implements ApiServer.Routes {
  private final ApiServer server;
  /** The user's word books by id, in the order added. */
  private final Map<ApiServer.User, Map<Integer, JsonObject>> books = new HashMap<>();
  private int lastId = 100;

  WordsRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "GET learning/vocab_book_list": return list(server.session(ex).user);
      case "GET learning/vocab_book": {
        JsonObject book = books(server.session(ex).user).get(id(ApiServer.queryJson(ex)));
        if (book == null) throw new ApiServer.ApiError(404, 404, "No such word book");
        return book.deepCopy();
      }
      case "POST learning/vocab_book":
      case "PUT learning/vocab_book": {
        JsonObject req = ApiServer.body(ex);
        Map<Integer, JsonObject> mine = books(server.session(ex).user);
        String name = ApiServer.required(req, "name");
        int id = route.startsWith("POST") ? ++lastId : id(req);
        if (!mine.containsKey(id) && route.startsWith("PUT")) throw new ApiServer.ApiError(404, 404, "No such word book");
        JsonObject book = new JsonObject();
        book.addProperty("id", id);
        book.addProperty("name", name);
        book.addProperty("desc", ApiServer.string(req, "desc"));
        JsonArray words = req.has("words") && req.get("words").isJsonArray() ? req.getAsJsonArray("words") : new JsonArray();
        book.add("words", words.deepCopy());
        book.addProperty("word_count", words.size());
        mine.put(id, book);
        return list(server.session(ex).user);
      }
      case "DELETE learning/vocab_book": {
        books(server.session(ex).user).remove(id(ApiServer.queryJson(ex)));
        return list(server.session(ex).user);
      }
      case "POST dict/vocab": {
        // Added now (add_time in seconds); a word added before keeps its mastered and learn state.
        String word = ApiServer.required(ApiServer.body(ex), "word");
        JsonObject info = server.session(ex).user.vocab.computeIfAbsent(word, w -> {
          JsonObject o = new JsonObject();
          o.addProperty("word", w);
          o.addProperty("learn_time", 0);
          o.addProperty("mastered", false);
          return o;
        });
        info.addProperty("add_time", System.currentTimeMillis() / 1000);
        return success();
      }
      case "DELETE dict/vocab/v2": {
        // A removed word leaves the word book (add_time 0) and keeps its mastered and learn state.
        JsonObject req = ApiServer.body(ex);
        Map<String, JsonObject> vocab = server.session(ex).user.vocab;
        if (req.has("words") && req.get("words").isJsonArray()) {
          for (JsonElement w : req.getAsJsonArray("words")) {
            JsonObject info = w.isJsonNull() ? null : vocab.get(w.getAsString());
            if (info != null) info.addProperty("add_time", 0);
          }
        }
        return success();
      }
      case "POST english_word/dismiss/add":
      case "DELETE english_word/dismiss/delete": {
        JsonObject req = ApiServer.body(ex);
        Map<String, JsonObject> vocab = server.session(ex).user.vocab;
        if (req.has("words") && req.get("words").isJsonArray()) {
          for (JsonElement w : req.getAsJsonArray("words")) {
            JsonObject info = vocab.computeIfAbsent(w.getAsString(), k -> {
              JsonObject o = new JsonObject();
              o.addProperty("word", k);
              o.addProperty("learn_time", 0);
              o.addProperty("add_time", 0);
              return o;
            });
            info.addProperty("mastered", route.startsWith("POST"));
          }
        }
        return new com.google.gson.JsonPrimitive("success");
      }
      case "POST dict/vocab/sync": {
        Map<String, JsonObject> vocab = server.session(ex).user.vocab;
        for (JsonElement w : ApiServer.body(ex).getAsJsonArray("words")) {
          vocab.computeIfAbsent(w.getAsString(), k -> {
            JsonObject o = new JsonObject();
            o.addProperty("word", k);
            o.addProperty("add_time", 0);
            o.addProperty("mastered", false);
            return o;
          }).addProperty("learn_time", System.currentTimeMillis() / 1000);
        }
        return new JsonObject();
      }
      case "GET reciting_rank_list": {
        ApiServer.User me = server.session(ex).user;
        java.util.List<ApiServer.User> ranked = new java.util.ArrayList<>();
        for (ApiServer.User u : server.users.values()) if (recited(u) > 0) ranked.add(u);
        ranked.sort(java.util.Comparator.comparingInt((ApiServer.User u) -> -recited(u)).thenComparingLong(u -> u.id));
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(50, ranked.size()); i++) list.add(rankItem(ranked.get(i), i + 1));
        JsonObject o = new JsonObject();
        o.add("myRank", rankItem(me, ranked.indexOf(me) + 1));
        o.add("rankList", list);
        return o;
      }
      case "GET dict/vocabV2": {
        // The word book's words (added, add_time set) as dictionary entries: the first WordNet definition.
        JsonArray words = new JsonArray();
        for (JsonObject info : server.session(ex).user.vocab.values()) {
          if (info.get("add_time").getAsLong() <= 0) continue;
          String word = info.get("word").getAsString();
          JsonArray explains = glosses(word, true);
          JsonObject basic = new JsonObject();
          basic.add("explains", explains);
          JsonObject entry = new JsonObject();
          entry.addProperty("query", word);
          entry.addProperty("errorCode", explains.size() == 0 ? "-1" : "0");
          entry.add("basic", basic);
          words.add(entry);
        }
        JsonObject o = new JsonObject();
        o.add("words", words);
        return o;
      }
      case "POST dict/vocab_learning_by_example_sentence": {
        // Each word's question: one of its WordNet example sentences that holds it; the answer is the word.
        server.session(ex);
        JsonArray list = new JsonArray();
        for (JsonElement w : ApiServer.body(ex).getAsJsonArray("words")) {
          JsonArray sentences = glosses(w.getAsString(), false);
          JsonArray questions = new JsonArray();
          if (sentences.size() > 0) {
            JsonObject q = new JsonObject();
            q.addProperty("answer", w.getAsString());
            q.add("sentence", sentences.get(0));
            questions.add(q);
          }
          JsonObject entity = new JsonObject();
          entity.addProperty("word", w.getAsString());
          entity.add("questions", questions);
          list.add(entity);
        }
        return list;
      }
      case "POST dict/similar_words/v2":
      case "POST dict/english_choice_words": {
        server.session(ex);
        boolean definitions = route.endsWith("english_choice_words");
        java.util.List<String> asked = new java.util.ArrayList<>();
        for (JsonElement w : ApiServer.body(ex).getAsJsonArray("words")) asked.add(w.getAsString());
        JsonArray list = new JsonArray();
        for (int i = 0; i < asked.size(); i++) {
          String word = asked.get(i);
          JsonArray others = new JsonArray();
          if (definitions) others.add(word);
          for (int j = 1; j < asked.size() && others.size() < (definitions ? 4 : 3); j++) others.add(asked.get((i + j) % asked.size()));
          JsonObject item = new JsonObject();
          item.addProperty("query", word);
          item.add("words", others);
          item.add("sentences", glosses(word, definitions));
          if (definitions) item.addProperty("answer", word);
          list.add(item);
        }
        return list;
      }
      default: return null;
    }
  }

  private static net.sf.extjwnl.dictionary.Dictionary wordNet;

  /** The word's WordNet definitions (the first only), or its example sentences that hold the word. */
  private static synchronized JsonArray glosses(String word, boolean firstDefinition) throws IOException {
    JsonArray out = new JsonArray();
    try {
      if (wordNet == null) wordNet = net.sf.extjwnl.dictionary.Dictionary.getDefaultResourceInstance();
      java.util.regex.Pattern quoted = java.util.regex.Pattern.compile("\"([^\"]+)\"");
      for (net.sf.extjwnl.data.IndexWord entry : wordNet.lookupAllIndexWords(word).getIndexWordArray()) {
        for (net.sf.extjwnl.data.Synset sense : entry.getSenses()) {
          String gloss = sense.getGloss();
          if (firstDefinition) {
            out.add(gloss.split(";")[0].trim());
            return out;
          }
          java.util.regex.Matcher m = quoted.matcher(gloss);
          while (m.find()) {
            if (m.group(1).toLowerCase(java.util.Locale.ROOT).contains(word.toLowerCase(java.util.Locale.ROOT))) out.add(m.group(1));
          }
        }
      }
    } catch (net.sf.extjwnl.JWNLException e) {
      throw new IOException(e);
    }
    return out;
  }

  /** The words the user recited: those with a learn_time. */
  private static int recited(ApiServer.User u) {
    int n = 0;
    for (JsonObject info : u.vocab.values()) if (info.has("learn_time") && info.get("learn_time").getAsLong() > 0) n++;
    return n;
  }

  /** A WordReciteRankItem: rank, username, figureUrl (none kept here), reciteNum. */
  private static JsonObject rankItem(ApiServer.User u, int rank) {
    JsonObject o = new JsonObject();
    o.addProperty("rank", rank);
    o.addProperty("username", u.username);
    o.addProperty("reciteNum", recited(u));
    return o;
  }

  private static int id(JsonObject o) {
    return Integer.parseInt(ApiServer.required(o, "id"));
  }

  private Map<Integer, JsonObject> books(ApiServer.User user) {
    return books.computeIfAbsent(user, u -> new LinkedHashMap<>());
  }

  private static JsonObject success() {
    JsonObject o = new JsonObject();
    o.addProperty("msg", "success");
    return o;
  }

  /** A CustomWordBookResponse: {list: [the user's books]}. */
  private JsonObject list(ApiServer.User user) {
    JsonArray list = new JsonArray();
    for (JsonObject book : books(user).values()) list.add(book.deepCopy());
    JsonObject o = new JsonObject();
    o.add("list", list);
    return o;
  }
}
