// Stand-in for the app's API server (the backend behind AppEnvironment.baseUrl, reached through the
// Retrofit interfaces in api/*.java at http://127.0.0.1:<port>/api/). It keeps users, SMS codes and
// tokens in memory and answers the endpoints of the start path: serverkey, sendSMS/v2 (signed with
// that key), login/v4, userInfo, refresh and bind/phone, and of the forgotten password: set/verify
// (the texted code signs the user in), sms/verify_status (whether a step can be verified by a texted
// code: only with a phone) and set/forgetpswd (the signed-in user's new password), and
// the new-user questionnaire: user/questionnaire_guide (the questions, and whether the user has
// answered) and user/upload_questionnaire_record (the answers), and ali/token (a speech-service
// token for the signed-in user), and of the account settings: email/verifycode/v2 and email/bind (a
// mailed code binds the email, with a password or keeping the account's own), user/cancel (closes the account), userInfoByUID
// (a user's info by id) and userConfig (GET/PUT one of the signed-in user's settings by key, e.g.
// hide_follow); the campaign pop-up: active/detail (the first campaign the user has not acted on)
// and active/report (the user's action); discover/samples/tags (the discover tags, in the order
// added); learning/recent_record/report and /list (what the user opened last),
// discover/preloadBooks (the catalogue's books, most read first); translation_exercise/random_exercise
// (a random one of the exercises added, of the asked tag or, for ALL, of any); the word list loaded
// at app start: dict/vocabListWithInfo (the signed-in user's words and their state); the transcript catalogue:
// discover/seasons (a show's seasons) and discover/episode (a season's episodes), as added through
// addTranscriptSeason / addTranscriptEpisode; also read at app start: sys/font (the fonts to
// download) and discover/random_chicken_soup (one of the sentences, at random); the brief flow:
// discover/mobile_stream (pages of the items of a type added through addBrief, page 0 starting at
// the asked item); samples: discover/pc_read (a sample added through addSample, parent being the
// folder of the user's collected copy or 0), store/createpax (a store document, e.g. a collected
// sample; a collected discover item is a file of its discover type) and store/applySampleToDoc (a new document holding the sample's text). Errors
// carry the JSON the app parses into DataErrorResponse. Paths under /_stub/ are for tests only: the
// SMS code last "texted" to a phone, the requests received, expiring a token.
// Comments on discover items (a book ...): comment/create (by the signed-in user) and comment/like.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ApiServer implements AutoCloseable {
  static final long SMS_CODE_TTL = 10 * 60 * 1000L;
  /** How far (seconds) a signed request's timestamp may be from the server clock. */
  static final long SIGN_WINDOW = 5 * 60;
  static final long ACCESS_TTL = 2 * 60 * 60 * 1000L;
  static final long REFRESH_TTL = 30 * 24 * 60 * 60 * 1000L;
  /** Storage quota of every account, in bytes. */
  static final long ACCOUNT_SIZE = 100L * 1024 * 1024;

  // Error codes. The app's TokenRefreshInterceptor refreshes on a 401 unless the code is 2002 or
  // 2003 (those log out), so an expired token answers 2001 and an unknown one 2002.
  static final int BAD_REQUEST = 1000, WRONG_SMS_CODE = 1002, WRONG_PASSWORD = 1003, BAD_SIGN = 1004;
  static final int NO_ACCOUNT = 1005;
  static final int TOKEN_EXPIRED = 2001, TOKEN_INVALID = 2002, ACCOUNT_CLOSED = 2003;

  static final class User {
    long id;
    String username, phone, email, salt, passwordHash;
    long registerTime;
    /** Set by user/cancel: its tokens answer ACCOUNT_CLOSED. */
    boolean closed;
    /** Notices sent to the user and not read yet; a "force" one is shown at once. */
    final List<JsonObject> unreadNotices = new ArrayList<>();
    /** The answers of user/upload_questionnaire_record; null until the user answers. */
    JsonArray questionnaireAnswers;
    /** The user's settings of userConfig, by key. */
    final Map<String, String> config = new HashMap<>();
    /** Campaign id -> the last action the user reported on it (show, click, close ...). */
    final Map<Integer, String> campaignActions = new HashMap<>();
    /** The user's words, in the order added: word -> its WordInfo (word, add_time, learn_time, mastered). */
    final Map<String, JsonObject> vocab = new LinkedHashMap<>();
    /** learning/recent_record/report: what the user opened last (fields of RecentRecord), newest first. */
    final List<JsonObject> recentRecords = new ArrayList<>();
    /** learning/record/do_exam: the milliseconds studied, by UTC day (yyyy-MM-dd). */
    final Map<String, Long> studyMillis = new java.util.TreeMap<>();
  }

  static final class SmsCode {
    String code;
    long sentAt;
    boolean used;
  }

  /** One login: an access token and the refresh token that replaces it. */
  static final class Session {
    User user;
    String access, refresh;
    long accessExpiresAt, refreshExpiresAt;
  }

  private final HttpServer http;
  final SecureRandom random = new SecureRandom();
  final Map<Long, User> users = new LinkedHashMap<>();
  private final Map<String, SmsCode> smsCodes = new HashMap<>();
  private final Map<String, Session> byAccess = new HashMap<>();
  private final Map<String, Session> byRefresh = new HashMap<>();
  private final List<String> requests = new ArrayList<>();
  private com.sun.net.httpserver.Headers lastHeaders;
  /** The key GET serverkey hands out; signed requests are checked against it. */
  private final String serverKey = randomToken(16);
  /** Request ids of signed requests already accepted (each may be used once). */
  private final java.util.Set<String> usedRequestIds = new java.util.HashSet<>();
  /** The questions of the new-user questionnaire, as user/questionnaire_guide lists them. */
  private final JsonArray questionnaireGuides = new JsonArray();
  /** The campaigns active/detail hands out, oldest first (fields of ActInfo). */
  private final List<JsonObject> campaigns = new ArrayList<>();
  /** The discover tags discover/samples/tags lists, in the order added. */
  private final List<String> sampleTags = new ArrayList<>();
  /** The fonts sys/font lists, in the order added (fields of FontItem). */
  private final JsonArray fonts = new JsonArray();
  /** The sentences discover/random_chicken_soup picks from (fields of ChickenSoupSentence). */
  private final List<JsonObject> sentences = new ArrayList<>();
  /** The book catalogue (fields of Book), in the order added. */
  private final List<JsonObject> books = new ArrayList<>();
  /** Comments by id (fields of CommentEntity, and the discover_type/discover_id they are on). */
  final Map<Integer, JsonObject> comments = new LinkedHashMap<>();
  /** Comment id -> ids of the users who like it. */
  final Map<Integer, java.util.Set<Long>> commentLikes = new HashMap<>();
  /** The translation exercises (fields of TranslationExercise, and their tag). */
  final List<JsonObject> translationExercises = new ArrayList<>();

  /** Samples (type + " " + id -> fields of PcReadResponse but parent), and the users' store documents. */
  private final Map<String, JsonObject> samples = new HashMap<>();
  final List<JsonObject> storeDocs = new ArrayList<>();
  private long nextPaxId = 1000;

  /** Transcript catalogue: show id -> its seasons, season id -> its episodes (in the order added). */
  private final Map<String, JsonArray> seasons = new HashMap<>(), episodes = new HashMap<>();
  /** Brief flow: discover type -> its items (fields of BriefDetail), in the order added. */
  private final Map<String, List<JsonObject>> briefs = new HashMap<>();
  /** Items in one page of discover/mobile_stream. */
  static final int BRIEF_PAGE = 10;

  /** One area's routes (a class of this folder): its answer to a route, or null when not its own. */
  interface Routes {
    JsonElement api(String route, HttpExchange ex) throws IOException;
  }

  /** Returned by a route that has sent its own reply (a stream); handle() then sends none. */
  static final JsonObject ANSWERED = new JsonObject();

  /** The areas' routes, asked in turn for a route api() does not answer itself. */
  private final List<Routes> areas = new ArrayList<>();

  /** The registered routes of the given class. */
  <T extends Routes> T area(Class<T> type) {
    for (Routes r : areas) if (type.isInstance(r)) return type.cast(r);
    throw new IllegalStateException(type.getName());
  }

  /** Binds 127.0.0.1:port (0 = any free port) and starts serving. */
  public ApiServer(int port) throws IOException {
    areas.add(new StudyRoutes(this));
    areas.add(new MyWorkRoutes(this));
    areas.add(new DiscoverRoutes(this));
    areas.add(new MediaRoutes(this));
    areas.add(new ReadingRoutes(this));
    areas.add(new MeRoutes(this));
    areas.add(new WordsRoutes(this));
    areas.add(new ExamRoutes(this));
    areas.add(new ChatRoutes(this));
    areas.add(new LoginRoutes(this));
    areas.add(new PaymentRoutes(this));
    areas.add(new ShareRoutes(this));
    areas.add(new PaperCheckRoutes(this));
    areas.add(new PhotoAskingRoutes(this));
    areas.add(new HelpRoutes(this));
    areas.add(new PitayaServiceRoutes());
    areas.add(new AigcRoutes(this));
    areas.add(new DocLockRoutes(this));
    areas.add(new FolderCoverRoutes(this));
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    http.createContext("/", this::handle);
    http.start();
  }

  /** The payment routes (orders, app version), for tests. */
  public PaymentRoutes payments() {
    return area(PaymentRoutes.class);
  }

  public int port() {
    return http.getAddress().getPort();
  }

  /** The value for APP_ENV_CUSTOM_BASE_URL. */
  public String baseUrl() {
    return "http://127.0.0.1:" + port() + "/api/";
  }

  @Override
  public void close() {
    http.stop(0);
  }

  /** The last code sent to phone (as the request named it), or null. */
  public synchronized String lastSmsCode(String phone) {
    SmsCode sms = smsCodes.get(phone);
    return sms == null ? null : sms.code;
  }

  /** A header of the last API request, or null. */
  public synchronized String lastRequestHeader(String name) {
    return lastHeaders == null ? null : lastHeaders.getFirst(name);
  }

  /** The share reports (daily_task/share) the user with this phone has sent. */
  public synchronized int shareReports(String phone) {
    return area(ShareRoutes.class).reports(phone);
  }

  /** "METHOD /api/path" of every API request so far, oldest first. */
  public synchronized List<String> requests() {
    return new ArrayList<>(requests);
  }

  /** Makes an access or refresh token expired; false when no such token was issued. */
  public synchronized boolean expireToken(String token) {
    Session access = byAccess.get(token), refresh = byRefresh.get(token);
    if (access != null) access.accessExpiresAt = 0;
    if (refresh != null) refresh.refreshExpiresAt = 0;
    return access != null || refresh != null;
  }

  /** Adds a question to the new-user questionnaire (fields of UserQuestionnaireData). */
  public synchronized void addQuestionnaireGuide(int id, String tag, boolean isTail, int next) {
    JsonObject o = new JsonObject();
    o.addProperty("id", id);
    o.addProperty("tag", tag);
    o.addProperty("isTail", isTail);
    o.addProperty("next", next);
    questionnaireGuides.add(o);
  }

  /** Adds a campaign pop-up (fields of ActInfo). */
  public synchronized void addCampaign(int id, String title, String description, String button, String link) {
    JsonObject o = new JsonObject();
    o.addProperty("id", id);
    o.addProperty("title", title);
    o.addProperty("description", description);
    o.addProperty("button", button);
    o.addProperty("link", link);
    campaigns.add(o);
  }

  /** Adds a translation exercise: its passage in Chinese (zh) and in English (en). */
  public synchronized void addTranslationExercise(int id, String tag, String title, String zh, String en) {
    JsonObject o = new JsonObject();
    o.addProperty("id", id);
    o.addProperty("tag", tag);
    o.addProperty("title", title);
    o.addProperty("zh", zh);
    o.addProperty("en", en);
    translationExercises.add(o);
  }

  /** Adds a sample (a model text) of the given discover type. */
  public synchronized void addSample(String type, String id, String title, String header, String content, String footer) {
    JsonObject o = new JsonObject();
    o.addProperty("title", title);
    o.addProperty("header", header);
    o.addProperty("content", content);
    o.addProperty("footer", footer);
    samples.put(type + " " + id, o);
  }

  /** The store documents of all users (pax_id, owner, parent, name, discover_id, content). */
  public synchronized List<JsonObject> storeDocs() {
    return new ArrayList<>(storeDocs);
  }

  JsonObject addStoreDoc(User user, long parent, String name) {
    JsonObject doc = new JsonObject();
    doc.addProperty("pax_id", nextPaxId++);
    doc.addProperty("owner", user.id);
    doc.addProperty("parent", parent);
    doc.addProperty("name", name);
    doc.addProperty("usn", 1);
    doc.addProperty("create_time", MyWorkRoutes.now());
    doc.addProperty("update_time", MyWorkRoutes.now());
    storeDocs.add(doc);
    return doc;
  }

  /** Adds a discover tag (once; a repeat keeps its place). */
  public synchronized void addSampleTag(String tag) {
    if (!sampleTags.contains(tag)) sampleTags.add(tag);
  }

  /** Adds a book to the catalogue (fields of Book). */
  public synchronized void addBook(String id, String titleEn, int partNum) {
    JsonObject o = new JsonObject();
    o.addProperty("id", id);
    o.addProperty("title_en", titleEn);
    o.addProperty("part_num", partNum);
    books.add(o);
  }

  /** Adds a font to sys/font's list (fields of FontItem). */
  public synchronized void addFont(int id, String name, String downloadUrl, String imageUrl, long size, String language) {
    JsonObject o = new JsonObject();
    o.addProperty("ID", id);
    o.addProperty("font", name);
    o.addProperty("download_url", downloadUrl);
    o.addProperty("image_url", imageUrl);
    o.addProperty("size", size);
    o.addProperty("language", language);
    fonts.add(o);
  }

  /** Adds a sentence for discover/random_chicken_soup (fields of ChickenSoupSentence). */
  public synchronized void addChickenSoup(String enContent, String zhContent) {
    JsonObject o = new JsonObject();
    o.addProperty("enContent", enContent);
    o.addProperty("zhContent", zhContent);
    sentences.add(o);
  }

  /** Adds a season (a level-1 transcript set, fields of TranscriptSet) to the show transcriptId. */
  public synchronized void addTranscriptSeason(String transcriptId, String id, String titleEn, String imageUrl) {
    JsonObject o = new JsonObject();
    o.addProperty("id", id);
    o.addProperty("level", 1);
    o.addProperty("title_en", titleEn);
    o.addProperty("image_url", imageUrl);
    seasons.computeIfAbsent(transcriptId, k -> new JsonArray()).add(o);
  }

  /** Adds an episode (fields of Transcript) to the season seasonId. */
  public synchronized void addTranscriptEpisode(String seasonId, String id, String titleEn) {
    JsonObject o = new JsonObject();
    o.addProperty("id", id);
    o.addProperty("title_en", titleEn);
    episodes.computeIfAbsent(seasonId, k -> new JsonArray()).add(o);
  }

  /** Adds an item to the brief flow of type (discover/mobile_stream). */
  public synchronized void addBrief(String type, String id, String title, String content, String author) {
    JsonObject o = new JsonObject();
    o.addProperty("type", type);
    o.addProperty("id", id);
    o.addProperty("title", title);
    o.addProperty("content", content);
    o.addProperty("author", author);
    briefs.computeIfAbsent(type, k -> new ArrayList<>()).add(o);
  }

  /** Leaves the new-user questionnaire without questions. */
  public synchronized void clearQuestionnaire() {
    while (questionnaireGuides.size() > 0) questionnaireGuides.remove(0);
  }

  /** Sets the password of the user with this phone, creating the user if needed. */
  public synchronized void setPassword(String phone, String password) {
    User user = findUser(phone);
    if (user == null) user = newUser(phone);
    user.salt = randomToken(8);
    user.passwordHash = hash(user.salt, password);
  }

  // ---- HTTP ----

  private void handle(HttpExchange ex) throws IOException {
    String method = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
    int status = 200;
    JsonElement reply;
    try {
      synchronized (this) {
        if (path.startsWith("/api/")) {
          requests.add(method + " " + path);
          lastHeaders = ex.getRequestHeaders();
          reply = api(method + " " + path.substring("/api/".length()), ex);
        } else if (path.startsWith("/_stub/")) {
          reply = testHook(method + " " + path.substring("/_stub/".length()), query(ex));
        } else {
          throw new ApiError(404, 404, "No such endpoint");
        }
      }
    } catch (ApiError e) {
      status = e.status;
      reply = error(e, ex);
    } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
      status = 400;
      reply = error(new ApiError(400, BAD_REQUEST, "Malformed request body"), ex);
    } catch (RuntimeException e) {
      status = 500;
      reply = error(new ApiError(500, 500, "Server error: " + e), ex);
    }
    if (reply == ANSWERED) return;
    byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(bytes);
    }
  }

  private JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "GET serverkey": return new JsonPrimitive(serverKey);
      case "POST sendSMS/v2": return sendSms(body(ex));
      case "POST login/v4": return login(body(ex));
      case "GET userInfo": return userJson(session(ex).user);
      case "POST refresh": return refresh(body(ex));
      case "PUT bind/phone": return bindPhone(session(ex).user, body(ex));
      case "POST set/verify": return verifyCode(body(ex));
      case "GET sms/verify_status": return verifyStatus(session(ex).user);
      case "PUT set/forgetpswd": return setPassword(session(ex).user, body(ex));
      case "POST email/verifycode/v2": return sendEmailCode(body(ex));
      case "POST email/bind": return bindEmail(session(ex).user, body(ex));
      case "POST user/cancel": return cancelAccount(session(ex).user, body(ex));
      case "GET notice/unread": return unreadNotices(session(ex).user);
      case "POST comment/create": {
        User user = session(ex).user;
        JsonObject b = body(ex);
        JsonObject c = new JsonObject();
        int id = comments.isEmpty() ? 1 : java.util.Collections.max(comments.keySet()) + 1;
        c.addProperty("id", id);
        c.addProperty("uid", user.id);
        c.addProperty("username", user.username);
        c.addProperty("content", required(b, "content"));
        c.addProperty("create_time", System.currentTimeMillis() / 1000);
        c.addProperty("like_count", 0);
        c.addProperty("reply_count", 0);
        c.addProperty("discover_type", required(b, "discover_type"));
        c.addProperty("discover_id", required(b, "discover_id"));
        comments.put(id, c);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        return o;
      }
      case "PUT comment/like": {
        // A second like by the same user takes the first back.
        User user = session(ex).user;
        String q = query(ex).get("id");
        JsonObject c = q == null ? null : comments.get(Integer.valueOf(q));
        if (c == null) throw new ApiError(400, BAD_REQUEST, "No comment " + q);
        java.util.Set<Long> likes = commentLikes.computeIfAbsent(c.get("id").getAsInt(), k -> new java.util.HashSet<>());
        if (!likes.remove(user.id) && likes.add(user.id)) area(MeRoutes.class).interaction(user, c, "like", c);
        c.addProperty("like_count", likes.size());
        JsonObject o = new JsonObject();
        o.addProperty("msg", "success");
        return o;
      }
      case "GET user/questionnaire_guide": {
        JsonObject o = new JsonObject();
        o.addProperty("is_user_questionnaire_filled", session(ex).user.questionnaireAnswers != null);
        o.add("questionnaire_guides", questionnaireGuides.deepCopy());
        return o;
      }
      case "GET active/detail": {
        User user = session(ex).user;
        JsonObject o = new JsonObject();
        for (JsonObject c : campaigns) {
          if (!user.campaignActions.containsKey(c.get("id").getAsInt())) {
            o.add("data", c.deepCopy());
            break;
          }
        }
        o.addProperty("exist", o.has("data"));
        return o;
      }
      case "PUT active/report": {
        Map<String, String> q = query(ex);
        if (q.get("id") == null || q.get("action") == null) throw new ApiError(400, BAD_REQUEST, "Missing id or action");
        session(ex).user.campaignActions.put(Integer.parseInt(q.get("id")), q.get("action"));
        JsonObject o = new JsonObject();
        o.addProperty("msg", "success");
        return o;
      }
      case "POST user/upload_questionnaire_record": {
        session(ex).user.questionnaireAnswers = body(ex).getAsJsonArray("answers");
        JsonObject o = new JsonObject();
        o.addProperty("msg", "success");
        return o;
      }
      case "GET ali/token": {
        // The real server asks Alibaba Cloud for a speech (NLS) token; here the signed-in user gets
        // a fresh random one (the NLS stand-in reaches no speech service with it).
        session(ex);
        JsonObject o = new JsonObject();
        o.addProperty("token", randomToken(16));
        return o;
      }
      case "GET userInfoByUID": {
        session(ex);
        User user = users.get(Long.parseLong(required(queryJson(ex), "uid")));
        if (user == null) throw new ApiError(400, NO_ACCOUNT, "No such user");
        return userJson(user);
      }
      case "GET sys/font": return fonts.deepCopy();
      case "GET discover/random_chicken_soup": {
        // With no sentence stored, both fields are absent (null in the app).
        if (sentences.isEmpty()) return new JsonObject();
        return sentences.get(random.nextInt(sentences.size())).deepCopy();
      }
      case "GET discover/samples/tags": {
        JsonArray a = new JsonArray();
        for (String tag : sampleTags) a.add(tag);
        return a;
      }
      case "GET discover/preloadBooks": return hotBooks();
      case "POST learning/recent_record/report": {
        JsonObject record = body(ex);
        // A word book's entry names its book by wordbook_id instead of an id.
        String key = record.has("id") ? "id" : "wordbook_id";
        String id = required(record, key), type = required(record, "type");
        List<JsonObject> records = session(ex).user.recentRecords;
        // Opening the same thing again moves it to the front.
        records.removeIf(r -> id.equals(string(r, key)) && type.equals(string(r, "type")));
        records.add(0, record);
        JsonObject o = new JsonObject();
        o.addProperty("msg", "success");
        return o;
      }
      case "GET learning/recent_record/list": {
        JsonArray a = new JsonArray();
        for (JsonObject r : session(ex).user.recentRecords) a.add(r.deepCopy());
        return a;
      }
      case "GET userConfig": {
        // A setting never stored reads as an empty string.
        String value = session(ex).user.config.get(required(queryJson(ex), "key"));
        return new JsonPrimitive(value == null ? "" : value);
      }
      case "PUT userConfig": {
        JsonObject q = queryJson(ex);
        session(ex).user.config.put(required(q, "key"), required(q, "value"));
        JsonObject o = new JsonObject();
        o.addProperty("msg", "success");
        return o;
      }
      case "GET dict/vocabListWithInfo": {
        // The signed-in user's words with their state (VocabListWithInfo), as loaded at app start.
        JsonArray list = new JsonArray();
        for (JsonObject info : session(ex).user.vocab.values()) list.add(info.deepCopy());
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
      }
      case "GET discover/pc_read": {
        User user = session(ex).user;
        Map<String, String> q = query(ex);
        JsonObject sample = samples.get(q.get("type") + " " + q.get("id"));
        if (sample == null) throw new ApiError(400, BAD_REQUEST, "No sample " + q.get("id"));
        JsonObject o = sample.deepCopy();
        // parent: the folder holding the user's collected copy, 0 when not collected.
        long parent = 0;
        for (JsonObject d : storeDocs) {
          if (d.get("owner").getAsLong() == user.id && d.has("discover_id") && d.get("discover_id").getAsString().equals(q.get("id"))) parent = d.get("parent").getAsLong();
        }
        o.addProperty("parent", parent);
        return o;
      }
      case "POST store/createpax": {
        JsonObject req = body(ex);
        JsonObject doc = addStoreDoc(session(ex).user, req.get("parent").getAsLong(), required(req, "name"));
        if (req.has("discover_id")) doc.addProperty("discover_id", req.get("discover_id").getAsString());
        if ("discover".equals(string(req, "type")) && req.has("discover_type")) doc.addProperty("type", req.get("discover_type").getAsString());
        if ("pdf".equals(string(req, "type"))) doc.addProperty("type", "pdf");
        JsonObject o = new JsonObject();
        o.addProperty("pax_id", doc.get("pax_id").getAsLong());
        o.addProperty("part_num", 0);
        return o;
      }
      case "POST store/applySampleToDoc": {
        JsonObject req = body(ex);
        String id = required(req, "sample_id");
        JsonObject sample = null;
        for (Map.Entry<String, JsonObject> e : samples.entrySet()) if (e.getKey().endsWith(" " + id)) sample = e.getValue();
        if (sample == null) throw new ApiError(400, BAD_REQUEST, "No sample " + id);
        JsonObject doc = addStoreDoc(session(ex).user, req.get("parent_id").getAsLong(), sample.get("title").getAsString());
        doc.addProperty("content", sample.get("content").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("pax_id", doc.get("pax_id").getAsLong());
        return o;
      }
      case "GET translation_exercise/random_exercise": {
        session(ex);
        String tag = query(ex).get("tag");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject e : translationExercises) {
          if ("ALL".equals(tag) || e.get("tag").getAsString().equals(tag)) found.add(e);
        }
        if (found.isEmpty()) throw new ApiError(400, BAD_REQUEST, "No exercise with tag " + tag);
        return found.get(random.nextInt(found.size())).deepCopy();
      }
      case "GET discover/seasons": {
        JsonArray list = seasons.get(required(queryJson(ex), "transcript_id"));
        return list == null ? new JsonArray() : list.deepCopy();
      }
      case "GET discover/episode": {
        JsonArray list = episodes.get(required(queryJson(ex), "season_id"));
        return list == null ? new JsonArray() : list.deepCopy();
      }
      case "GET discover/mobile_stream": {
        // Page p holds items p*BRIEF_PAGE.. of the type; page 0 starts with the item discover_id.
        Map<String, String> q = query(ex);
        List<JsonObject> all = new ArrayList<>(briefs.getOrDefault(required(queryJson(ex), "discover_type"), new ArrayList<>()));
        int page = Integer.parseInt(q.getOrDefault("page", "0"));
        for (int i = 0; page == 0 && i < all.size(); i++) {
          if (all.get(i).get("id").getAsString().equals(q.get("discover_id"))) all.add(0, all.remove(i));
        }
        JsonArray list = new JsonArray();
        for (int i = page * BRIEF_PAGE; i < Math.min(all.size(), (page + 1) * BRIEF_PAGE); i++) list.add(all.get(i).deepCopy());
        return list;
      }
      default:
        for (Routes area : areas) {
          JsonElement reply = area.api(route, ex);
          if (reply != null) return reply;
        }
        throw new ApiError(404, 404, "No such endpoint");
    }
  }

  /** An area's seed file, server/seed/NAME.json on the class path: the content only the real server holds. */
  static JsonObject seed(String name) {
    try (InputStream in = ApiServer.class.getResourceAsStream("seed/" + name + ".json")) {
      return JsonParser.parseReader(new java.io.InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  private JsonElement testHook(String route, Map<String, String> query) {
    switch (route) {
      case "GET sms": {
        String code = lastSmsCode(query.get("phone"));
        if (code == null) throw new ApiError(404, 404, "No code sent to this phone");
        JsonObject o = new JsonObject();
        o.addProperty("phone", query.get("phone"));
        o.addProperty("code", code);
        return o;
      }
      case "GET requests": {
        JsonArray a = new JsonArray();
        for (String r : requests) a.add(r);
        return a;
      }
      case "POST expire": {
        JsonObject o = new JsonObject();
        o.addProperty("expired", expireToken(query.get("token")));
        return o;
      }
      default: throw new ApiError(404, 404, "No such endpoint");
    }
  }

  // ---- endpoints ----

  private JsonElement sendSms(JsonObject req) {
    String phone = required(req, "phone");
    checkSign(phone, req);
    SmsCode sms = new SmsCode();
    sms.code = String.format("%06d", random.nextInt(1000000));
    sms.sentAt = System.currentTimeMillis();
    smsCodes.put(phone, sms);
    JsonObject o = new JsonObject();
    o.addProperty("sms_send_info", "Code sent to " + phone);
    return o;
  }

  private JsonElement login(JsonObject req) {
    String account = required(req, "account"), type = required(req, "loginType");
    User user;
    if (type.equals("sms")) {
      useSmsCode(account, string(req, "verifyCode"));
      user = findUser(account);
      if (user == null) user = newUser(account);
    } else if (type.equals("password")) {
      user = findUser(account);
      String password = string(req, "password");
      if (user == null || user.passwordHash == null || password == null
          || !user.passwordHash.equals(hash(user.salt, password))) {
        throw new ApiError(400, WRONG_PASSWORD, "Wrong account or password");
      }
    } else {
      throw new ApiError(400, BAD_REQUEST, "Unknown loginType " + type);
    }
    JsonObject o = tokens(newSession(user));
    o.addProperty("phone", user.phone);
    return o;
  }

  /** Signs in the existing account of the phone (or e-mail) with the code texted to it. */
  private JsonElement verifyCode(JsonObject req) {
    String phone = string(req, "phone");
    String account = phone != null ? phone : required(req, "email");
    useSmsCode(account, string(req, "verificationCode"));
    User user = findUser(account);
    if (user == null) throw new ApiError(400, NO_ACCOUNT, "No account with " + account);
    JsonObject o = tokens(newSession(user));
    o.addProperty("phone", user.phone);
    return o;
  }

  /** A step of the account is verified by a code texted to its phone: none without one. */
  private JsonElement verifyStatus(User user) {
    if (user.phone == null || user.phone.isEmpty()) throw new ApiError(400, BAD_REQUEST, "No phone to text a code to");
    JsonObject o = new JsonObject();
    o.addProperty("msg", "ok");
    return o;
  }

  private JsonElement setPassword(User user, JsonObject req) {
    String password = required(req, "password");
    user.salt = randomToken(8);
    user.passwordHash = hash(user.salt, password);
    JsonObject o = new JsonObject();
    o.addProperty("msg", "ok");
    return o;
  }

  /** "Mails" a code to the email (kept with the texted codes, the code is one for either). */
  private JsonElement sendEmailCode(JsonObject req) {
    String email = required(req, "email");
    SmsCode sms = new SmsCode();
    sms.code = String.format("%06d", random.nextInt(1000000));
    sms.sentAt = System.currentTimeMillis();
    smsCodes.put(email, sms);
    JsonObject o = new JsonObject();
    o.addProperty("msg", "success");
    return o;
  }

  /**
   * Binds the email the mailed code proves, replacing the user's, and sets the password; without
   * one the account keeps its own, and one without a password is refused (the email could not log in).
   */
  private JsonElement bindEmail(User user, JsonObject req) {
    String email = required(req, "email"), password = string(req, "password");
    if (password == null && user.passwordHash == null) throw new ApiError(400, BAD_REQUEST, "Set a password to log in by email");
    useSmsCode(email, string(req, "verifyCode"));
    User owner = findUser(email);
    if (owner != null && owner != user) throw new ApiError(400, BAD_REQUEST, "Email already bound");
    user.email = email;
    if (password == null) {
      JsonObject o = new JsonObject();
      o.addProperty("msg", "ok");
      return o;
    }
    return setPassword(user, req);
  }

  /** Closes the account when the code is the one last sent to its email or, else, its phone. */
  private JsonElement cancelAccount(User user, JsonObject req) {
    String code = required(req, "verificationCode");
    SmsCode mailed = user.email == null ? null : smsCodes.get(user.email);
    useSmsCode(mailed != null && code.equals(mailed.code) ? user.email : user.phone, code);
    user.closed = true;
    users.remove(user.id);
    JsonObject o = new JsonObject();
    o.addProperty("msg", "success");
    return o;
  }

  /** The catalogue's books, most read first: by how many users have the book among their recent records. */
  private JsonArray hotBooks() {
    Map<String, Integer> readers = new HashMap<>();
    for (User u : users.values()) {
      for (JsonObject r : u.recentRecords) {
        if ("book".equals(string(r, "type"))) readers.merge(string(r, "id"), 1, Integer::sum);
      }
    }
    List<JsonObject> sorted = new ArrayList<>(books);
    sorted.sort((a, b) -> readers.getOrDefault(string(b, "id"), 0) - readers.getOrDefault(string(a, "id"), 0));
    JsonArray a = new JsonArray();
    for (JsonObject b : sorted) a.add(b.deepCopy());
    return a;
  }

  /** Spends the last code texted to phone, or refuses a wrong, used or expired one. */
  private void useSmsCode(String phone, String code) {
    SmsCode sms = smsCodes.get(phone);
    if (sms == null || sms.used || !sms.code.equals(code)
        || System.currentTimeMillis() - sms.sentAt > SMS_CODE_TTL) {
      throw new ApiError(400, WRONG_SMS_CODE, "Wrong or expired verification code");
    }
    sms.used = true;
  }

  private JsonElement bindPhone(User user, JsonObject req) {
    String phone = required(req, "phone");
    useSmsCode(phone, string(req, "verifyCode"));
    if (findUser(phone) != null) throw new ApiError(400, BAD_REQUEST, "Phone already bound");
    user.phone = phone;
    JsonObject o = new JsonObject();
    o.addProperty("msg", "success");
    return o;
  }

  private JsonElement refresh(JsonObject req) {
    Session old = byRefresh.get(required(req, "refreshToken"));
    if (old == null || old.user.closed || System.currentTimeMillis() > old.refreshExpiresAt) {
      throw new ApiError(401, TOKEN_INVALID, "Login expired, please log in again");
    }
    // The old pair is spent: its access token now answers "expired", its refresh token nothing.
    byRefresh.remove(old.refresh);
    old.accessExpiresAt = 0;
    return tokens(newSession(old.user));
  }

  /**
   * A signed request carries uuid, timestamp (seconds) and sign = MD5(value + timestamp + uuid +
   * server key) in lower-case hex; each uuid is accepted once, within SIGN_WINDOW of the clock.
   */
  private void checkSign(String value, JsonObject req) {
    String uuid = required(req, "uuid"), sign = required(req, "sign"), ts = required(req, "timestamp");
    long timestamp = Long.parseLong(ts);
    if (Math.abs(System.currentTimeMillis() / 1000 - timestamp) > SIGN_WINDOW
        || usedRequestIds.contains(uuid) || !sign.equals(md5(value + timestamp + uuid + serverKey))) {
      throw new ApiError(400, BAD_SIGN, "Bad request signature");
    }
    usedRequestIds.add(uuid);
  }

  /** The session of the request's Authorization header (the raw access token). */
  Session session(HttpExchange ex) {
    String token = ex.getRequestHeaders().getFirst("Authorization");
    Session s = token == null ? null : byAccess.get(token);
    if (s == null) throw new ApiError(401, TOKEN_INVALID, "Not logged in");
    if (s.user.closed) throw new ApiError(401, ACCOUNT_CLOSED, "This account has been closed");
    if (System.currentTimeMillis() > s.accessExpiresAt) {
      throw new ApiError(401, TOKEN_EXPIRED, "Token expired");
    }
    return s;
  }

  // ---- state ----

  User findUser(String account) {
    for (User u : users.values()) {
      if (account.equals(u.phone) || account.equals(u.email) || account.equals(u.username)) return u;
    }
    return null;
  }

  private long nextUserId = 1;

  private User newUser(String phone) {
    User u = new User();
    // A closed account leaves users: ids are never given twice.
    u.id = nextUserId++;
    u.username = "user" + u.id;
    // An account made by a mailed code has the email, not a phone.
    if (phone.contains("@")) u.email = phone;
    else u.phone = phone;
    u.registerTime = System.currentTimeMillis() / 1000;
    users.put(u.id, u);
    return u;
  }

  private Session newSession(User user) {
    Session s = new Session();
    long now = System.currentTimeMillis();
    s.user = user;
    s.access = randomToken(24);
    s.refresh = randomToken(24);
    s.accessExpiresAt = now + ACCESS_TTL;
    s.refreshExpiresAt = now + REFRESH_TTL;
    byAccess.put(s.access, s);
    byRefresh.put(s.refresh, s);
    return s;
  }

  String randomToken(int bytes) {
    byte[] b = new byte[bytes];
    random.nextBytes(b);
    return hex(b);
  }

  private static String hash(String salt, String password) {
    try {
      MessageDigest md = MessageDigest.getInstance("SHA-256");
      return hex(md.digest((salt + password).getBytes(StandardCharsets.UTF_8)));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String md5(String text) {
    try {
      return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }

  private static String hex(byte[] b) {
    StringBuilder sb = new StringBuilder();
    for (byte x : b) sb.append(String.format("%02x", x));
    return sb.toString();
  }

  // ---- JSON ----

  private static JsonObject tokens(Session s) {
    JsonObject o = new JsonObject();
    o.addProperty("token", s.access);
    o.addProperty("refreshToken", s.refresh);
    return o;
  }

  /** Field names of com.mobile.shannon.pax.entity.user.UserInfo. */
  private static JsonObject unreadNotices(User u) {
    JsonObject reply = new JsonObject();
    JsonArray force = new JsonArray();
    for (JsonObject notice : u.unreadNotices) {
      if (notice.get("force").getAsBoolean()) force.add(notice);
    }
    reply.addProperty("exist", !u.unreadNotices.isEmpty());
    reply.addProperty("support", false);
    reply.add("forceNotices", force);
    return reply;
  }

  static JsonObject userJson(User u) {
    JsonObject o = new JsonObject();
    o.addProperty("id", u.id);
    o.addProperty("username", u.username);
    o.addProperty("showName", u.username);
    o.addProperty("phone", u.phone);
    o.addProperty("email", u.email);
    o.addProperty("passwordExist", u.passwordHash != null);
    o.addProperty("wechatUnionIdExist", false);
    o.addProperty("qqUnionIdExist", false);
    o.addProperty("huaweiOpenidExist", false);
    o.addProperty("googleSubjectExist", false);
    o.addProperty("leftSize", ACCOUNT_SIZE);
    o.addProperty("accountSize", ACCOUNT_SIZE);
    o.addProperty("registerTime", u.registerTime);
    JsonObject vip = new JsonObject();
    vip.addProperty("vipType", "free");
    o.add("vipInfo", vip);
    return o;
  }

  /** The shape of com.mobile.shannon.base.entity.DataErrorResponse. */
  private static JsonObject error(ApiError e, HttpExchange ex) {
    JsonObject ext = new JsonObject();
    ext.addProperty("msg", e.getMessage());
    ext.addProperty("instance", ex.getRequestURI().getPath());
    ext.addProperty("source", ex.getRequestMethod() + " " + ex.getRequestURI());
    JsonObject o = new JsonObject();
    o.addProperty("detail", e.getMessage());
    o.addProperty("type", "about:blank");
    o.addProperty("title", e.status == 400 ? "Bad Request" : e.status == 401 ? "Unauthorized"
        : e.status == 404 ? "Not Found" : "Internal Server Error");
    o.addProperty("status", e.status);
    o.addProperty("code", e.code);
    o.add("extension", ext);
    return o;
  }

  static JsonObject body(HttpExchange ex) throws IOException {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    try (InputStream in = ex.getRequestBody()) {
      byte[] b = new byte[4096];
      for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
    }
    return JsonParser.parseString(new String(buf.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
  }

  static String string(JsonObject o, String name) {
    JsonElement e = o.get(name);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  static String required(JsonObject o, String name) {
    String s = string(o, name);
    if (s == null || s.trim().isEmpty()) throw new ApiError(400, BAD_REQUEST, "Missing " + name);
    return s;
  }

  static Map<String, String> query(HttpExchange ex) throws UnsupportedEncodingException {
    Map<String, String> q = new HashMap<>();
    String raw = ex.getRequestURI().getRawQuery();
    if (raw == null) return q;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
    }
    return q;
  }

  /** The query parameters as a JSON object, for required(). */
  static JsonObject queryJson(HttpExchange ex) throws UnsupportedEncodingException {
    JsonObject o = new JsonObject();
    for (Map.Entry<String, String> e : query(ex).entrySet()) o.addProperty(e.getKey(), e.getValue());
    return o;
  }

  static final class ApiError extends RuntimeException {
    final int status, code;

    ApiError(int status, int code, String msg) {
      super(msg);
      this.status = status;
      this.code = code;
    }
  }

  /** Runs standalone: java server.ApiServer [port] */
  public static void main(String[] args) throws IOException {
    ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
    System.out.println("stubs/server listening at " + server.baseUrl());
  }
}
