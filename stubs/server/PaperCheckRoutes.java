// Stands in for the app's API server (part of stubs/server): the paper check of the Me area. A
// paper is uploaded from My works (document_upload_resource_check, by pax_id) or as a Word file
// (word_upload_resource_check); the products of seed/papercheck.json are priced for its words: the
// daily free check while the user has checks left today and the paper fits its word limit, the
// standard check only when paid (no order is paid here, see PaymentRoutes), the members' check
// only for members (no account is one here), the self-built library check free once the user's
// library holds a reference. duplicate_checking/submit checks the paper: its repetition rate is
// the share of its 5-word runs found in the seed's library or in other users' papers (for every
// product: no text is read from the self-built library's PDFs); paper_report_list lists the user's
// reports newest first, paper_report_delete removes one.
// The self-built library: duplicate_checking/user_share/files lists the user's references (GET, with
// shared_count, the references of the other users who share theirs), adds PDFs of the user's
// collection by pax id (POST) and removes one by id (DELETE); user_share/operation reads and sets
// whether the user shares them ("open" or "close", closed at first).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PaperCheckRoutes implements ApiServer.Routes {
  private static final int RUN = 5;
  /** The collection's folder id (PaxFolderType.COLLECTION). */
  private static final long COLLECTION = -1;
  private static final Pattern WORD = Pattern.compile("[\\p{IsHan}]|[\\p{L}\\p{N}']+");

  private final ApiServer server;
  private final JsonArray products;
  private final List<String> library = new ArrayList<>();
  /** The uploaded papers (uid, original_doc_id, title, text, word_count), oldest first. */
  private final List<JsonObject> papers = new ArrayList<>();
  /** The reports (fields of PaperCheckResult, with uid and specification_id), oldest first. */
  private final List<JsonObject> reports = new ArrayList<>();
  /** The self-built libraries' references (id, uid, pax_id, pax_name), oldest first. */
  private final List<JsonObject> references = new ArrayList<>();
  /** The users who share their self-built library. */
  private final Set<Long> sharing = new HashSet<>();
  private long nextId = 1;

  PaperCheckRoutes(ApiServer server) {
    this.server = server;
    JsonObject seed = ApiServer.seed("papercheck");
    products = seed.getAsJsonArray("products");
    for (JsonElement e : seed.getAsJsonArray("library")) library.add(e.getAsString());
  }

  @Override
  public synchronized JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "GET products/resource_check":
        return products(server.session(ex).user, 0);
      case "POST document_upload_resource_check": {
        ApiServer.User user = server.session(ex).user;
        JsonObject b = ApiServer.body(ex);
        JsonObject doc = server.area(MyWorkRoutes.class).own(user, Long.parseLong(ApiServer.required(b, "pax_id")));
        String title = ApiServer.string(b, "title");
        return upload(user, title == null || title.isEmpty() ? ApiServer.string(doc, "name") : title, MyWorkRoutes.text(doc));
      }
      case "POST word_upload_resource_check": {
        ApiServer.User user = server.session(ex).user;
        MyWorkRoutes.Upload file = new MyWorkRoutes.Upload(ex);
        String fileName = file.fileName;
        if (!fileName.toLowerCase(Locale.ROOT).endsWith(".docx")) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Only .docx files can be read");
        String text = MyWorkRoutes.docxText(file.data);
        return upload(user, fileName.substring(0, fileName.lastIndexOf('.')), text);
      }
      case "POST duplicate_checking/submit": {
        ApiServer.User user = server.session(ex).user;
        JsonObject b = ApiServer.body(ex);
        JsonObject paper = paper(user, ApiServer.required(b, "original_doc_id"));
        int spec = Integer.parseInt(ApiServer.required(b, "specification_id"));
        JsonObject product = null;
        for (JsonElement p : products(user, paper.get("word_count").getAsInt())) {
          if (p.getAsJsonObject().get("specification_id").getAsInt() == spec) product = p.getAsJsonObject();
        }
        if (product == null) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "No product " + spec);
        if (product.get("itemType").getAsInt() == 4 && references.stream().noneMatch(r -> r.get("uid").getAsLong() == user.id)) {
          throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "The self-built library holds no references");
        }
        if (!product.get("is_unlimited_times").getAsBoolean() && product.get("times_usable").getAsInt() <= 0) {
          throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "The check is not paid for");
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId++);
        r.addProperty("uid", user.id);
        r.addProperty("specification_id", spec);
        r.add("original_doc_id", paper.get("original_doc_id"));
        r.addProperty("type", "paper_check");
        r.add("title", paper.get("title"));
        r.add("product_name", product.get("name"));
        r.addProperty("status", "SUCCESS");
        r.addProperty("repetitive_rate", String.format(Locale.ROOT, "%.1f%%", rate(user, paper.get("text").getAsString())));
        r.addProperty("create_time_unix", System.currentTimeMillis() / 1000);
        r.addProperty("day", today());
        reports.add(r);
        JsonObject o = new JsonObject();
        o.add("id", r.get("id"));
        return o;
      }
      case "GET duplicate_checking/paper_report_list": {
        ApiServer.User user = server.session(ex).user;
        Map<String, String> q = ApiServer.query(ex);
        int start = Integer.parseInt(q.getOrDefault("start", "0")), limit = Integer.parseInt(q.getOrDefault("limit", "20"));
        List<JsonObject> mine = new ArrayList<>();
        for (int i = reports.size() - 1; i >= 0; i--) {
          JsonObject r = reports.get(i);
          if (r.get("uid").getAsLong() == user.id && (q.get("type") == null || q.get("type").equals(ApiServer.string(r, "type")))) mine.add(r);
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(mine.size(), start + limit); i++) page.add(mine.get(i));
        JsonObject o = new JsonObject();
        o.add("result", page);
        return o;
      }
      case "DELETE duplicate_checking/paper_report_delete":
        return delete(reports, "report", ex);
      case "GET duplicate_checking/user_share/files": {
        ApiServer.User user = server.session(ex).user;
        JsonArray mine = new JsonArray();
        int shared = 0;
        for (JsonObject r : references) {
          long uid = r.get("uid").getAsLong();
          if (uid == user.id) {
            JsonObject doc = new JsonObject();
            doc.add("id", r.get("id"));
            doc.add("pax_name", r.get("pax_name"));
            mine.add(doc);
          } else if (sharing.contains(uid)) {
            shared++;
          }
        }
        JsonObject o = new JsonObject();
        o.add("result", mine);
        o.addProperty("shared_count", shared);
        return o;
      }
      case "POST duplicate_checking/user_share/files": {
        ApiServer.User user = server.session(ex).user;
        MyWorkRoutes store = server.area(MyWorkRoutes.class);
        List<JsonObject> docs = new ArrayList<>();
        for (JsonElement id : ApiServer.body(ex).getAsJsonArray("pax_ids")) {
          JsonObject doc = store.own(user, id.getAsLong());
          if (!"pdf".equals(ApiServer.string(doc, "type")) || !inCollection(store, doc)) {
            throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Not a PDF of the collection: " + id);
          }
          docs.add(doc);
        }
        for (JsonObject doc : docs) {
          long paxId = doc.get("pax_id").getAsLong();
          if (references.stream().anyMatch(r -> r.get("uid").getAsLong() == user.id && r.get("pax_id").getAsLong() == paxId)) continue;
          JsonObject r = new JsonObject();
          r.addProperty("id", nextId++);
          r.addProperty("uid", user.id);
          r.addProperty("pax_id", paxId);
          r.add("pax_name", doc.get("name"));
          references.add(r);
        }
        JsonObject o = new JsonObject();
        o.addProperty("msg", "success");
        return o;
      }
      case "DELETE duplicate_checking/user_share/files":
        return delete(references, "reference", ex);
      case "GET duplicate_checking/user_share/operation": {
        JsonObject o = new JsonObject();
        o.addProperty("status", sharing.contains(server.session(ex).user.id) ? "open" : "close");
        return o;
      }
      case "POST duplicate_checking/user_share/operation": {
        ApiServer.User user = server.session(ex).user;
        String status = ApiServer.required(ApiServer.body(ex), "status");
        if (status.equals("open")) sharing.add(user.id);
        else if (status.equals("close")) sharing.remove(user.id);
        else throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "No status " + status);
        JsonObject o = new JsonObject();
        o.addProperty("msg", "success");
        return o;
      }
      default:
        return null;
    }
  }

  /** Removes the signed-in user's item of list by the query's id. */
  private JsonObject delete(List<JsonObject> list, String what, HttpExchange ex) throws IOException {
    ApiServer.User user = server.session(ex).user;
    long id = Long.parseLong(ApiServer.required(ApiServer.queryJson(ex), "id"));
    if (!list.removeIf(r -> r.get("id").getAsLong() == id && r.get("uid").getAsLong() == user.id)) {
      throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "No " + what + " " + id);
    }
    JsonObject o = new JsonObject();
    o.addProperty("msg", "success");
    return o;
  }

  /** Whether the stored file lies in the collection or a folder below it. */
  private static boolean inCollection(MyWorkRoutes store, JsonObject doc) {
    for (JsonObject d = doc; d != null; d = store.find(d.get("parent").getAsLong())) {
      if (d.get("parent").getAsLong() == COLLECTION) return true;
    }
    return false;
  }

  private JsonObject upload(ApiServer.User user, String title, String text) {
    JsonObject paper = new JsonObject();
    paper.addProperty("uid", user.id);
    paper.addProperty("original_doc_id", "D" + (nextId++));
    paper.addProperty("title", title);
    paper.addProperty("text", text);
    paper.addProperty("word_count", words(text).size());
    papers.add(paper);
    JsonObject o = new JsonObject();
    o.add("original_doc_id", paper.get("original_doc_id"));
    o.addProperty("algorithm_service_order_id", "A" + paper.get("original_doc_id").getAsString().substring(1));
    o.add("title", paper.get("title"));
    o.add("word_count", paper.get("word_count"));
    o.add("allCheckProducts", products(user, paper.get("word_count").getAsInt()));
    return o;
  }

  private JsonObject paper(ApiServer.User user, String id) {
    for (JsonObject p : papers) {
      if (p.get("original_doc_id").getAsString().equals(id) && p.get("uid").getAsLong() == user.id) return p;
    }
    throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "No paper " + id);
  }

  /** The seed's products as the user may use them for a paper of that many words (0: none yet). */
  private JsonArray products(ApiServer.User user, int words) {
    JsonArray list = new JsonArray();
    for (JsonElement e : products) {
      JsonObject seed = e.getAsJsonObject();
      int spec = seed.get("specification_id").getAsInt(), limit = seed.get("words_limit").getAsInt();
      JsonObject p = new JsonObject();
      for (String k : new String[] {"specification_id", "itemType", "name", "description", "words_limit"}) p.add(k, seed.get(k));
      int left = seed.has("daily_times") ? Math.max(0, seed.get("daily_times").getAsInt() - usedToday(user, spec)) : 0;
      boolean fits = words > 0 && words <= limit;
      boolean member = false; // no account is a member here: no membership is ever paid for
      boolean unlimited = seed.has("members_only") && member || seed.has("free");
      int usable = left > 0 && fits ? 1 : 0;
      float perThousand = seed.has("price_thousand_words") ? seed.get("price_thousand_words").getAsFloat() : 0f;
      p.addProperty("times_left", left);
      p.addProperty("times_usable", usable);
      p.addProperty("is_unlimited_times", unlimited);
      p.addProperty("price_thousand_words", perThousand);
      p.addProperty("production_price", seed.has("production_price") ? seed.get("production_price").getAsFloat() : 0f);
      p.addProperty("price_single_calculate", perThousand * (float) Math.ceil(words / 1000.0));
      String why = !fits ? (words > 0 ? "The paper has more than " + limit + " words" : null)
          : seed.has("members_only") && !member ? "For members only"
          : seed.has("daily_times") && left == 0 ? "No free checks left today" : null;
      p.addProperty("is_available", why == null && words > 0);
      if (why != null) {
        JsonObject extra = new JsonObject();
        extra.addProperty("message", why);
        p.add("extra", extra);
      }
      list.add(p);
    }
    return list;
  }

  private int usedToday(ApiServer.User user, int spec) {
    int n = 0;
    for (JsonObject r : reports) {
      if (r.get("uid").getAsLong() == user.id && r.get("specification_id").getAsInt() == spec && today().equals(r.get("day").getAsString())) n++;
    }
    return n;
  }

  private static String today() {
    return LocalDate.now(ZoneOffset.UTC).toString();
  }

  /** The percentage of the text's 5-word runs that the library or other users' papers hold. */
  private double rate(ApiServer.User user, String text) {
    List<String> runs = runs(words(text));
    if (runs.isEmpty()) return 0;
    Set<String> known = new HashSet<>();
    for (String s : library) known.addAll(runs(words(s)));
    for (JsonObject p : papers) if (p.get("uid").getAsLong() != user.id) known.addAll(runs(words(p.get("text").getAsString())));
    int found = 0;
    for (String r : runs) if (known.contains(r)) found++;
    return 100.0 * found / runs.size();
  }

  private static List<String> words(String text) {
    List<String> words = new ArrayList<>();
    Matcher m = WORD.matcher(text == null ? "" : text.toLowerCase(Locale.ROOT));
    while (m.find()) words.add(m.group());
    return words;
  }

  private static List<String> runs(List<String> words) {
    List<String> runs = new ArrayList<>();
    for (int i = 0; i + RUN <= words.size(); i++) runs.add(String.join(" ", words.subList(i, i + RUN)));
    return runs;
  }
}
