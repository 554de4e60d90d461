// The store of the users' documents and folders for stubs/server (see ApiServer): store/doc (create,
// and PUT to update, keeping each replaced text as an edit history entry), store/getDelta (a
// document's content), store/files and store/files/v2 (a folder's files a page at a time, newest
// first, a collected book, poem or other discover item with the discover seed's metadata, or those whose name or text holds search_content anywhere below the folder),
// store/folder (a new folder), store/moveFile, store/renameFile, store/deleteFile (to the trash box,
// remembering where from), store/recoverFile (back there), store/deleteFileFromTrash and
// store/fileHistories, store/fileMeta (a file as the lists give it), store/read_txt (a text file's lines as reading parts), store/importHtml (a web page's link kept in a folder), store/fileToDoc (a document of an uploaded txt, md or docx file's text,
// in My works), store/uploadpax (such a file kept in a collection folder as its type), store/addToFolder (a text kept as a document in a folder) and store/docType (a document's kind). Every document belongs to the signed-in user who made it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MyWorkRoutes implements ApiServer.Routes {
  /** The folder ids of PaxFolderType: the trash box holds deleted files. */
  static final long TRASHBOX = -2;

  private final ApiServer server;

  MyWorkRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "POST store/doc": {
        JsonObject req = ApiServer.body(ex);
        JsonObject doc = server.addStoreDoc(server.session(ex).user, req.get("parent_id").getAsLong(), ApiServer.required(req, "name"));
        doc.addProperty("content", ApiServer.string(req, "content"));
        JsonObject o = new JsonObject();
        o.addProperty("pax_id", doc.get("pax_id").getAsLong());
        return o;
      }
      case "PUT store/doc": {
        JsonObject req = ApiServer.body(ex);
        JsonObject doc = own(server.session(ex).user, req.get("pax_id").getAsLong());
        if (ApiServer.string(req, "name") != null) doc.addProperty("name", ApiServer.required(req, "name"));
        String content = ApiServer.string(req, "content");
        if (content != null) {
          if (!doc.has("history")) doc.add("history", new JsonArray());
          JsonObject old = new JsonObject();
          old.addProperty("create_time", doc.get("update_time").getAsLong());
          old.addProperty("desc", text(doc));
          old.addProperty("enable", true);
          old.addProperty("auto_save", false);
          old.addProperty("source", "mobile");
          old.addProperty("id", doc.getAsJsonArray("history").size() + 1);
          doc.getAsJsonArray("history").add(old);
          doc.addProperty("content", content);
        }
        doc.addProperty("usn", doc.get("usn").getAsLong() + 1);
        doc.addProperty("update_time", now());
        JsonObject o = new JsonObject();
        o.addProperty("usn", doc.get("usn").getAsLong());
        return o;
      }
      case "GET store/getDelta": {
        JsonObject doc = own(server.session(ex).user, Long.parseLong(ApiServer.required(ApiServer.queryJson(ex), "pax_id")));
        JsonObject o = new JsonObject();
        for (String k : new String[] {"parent", "name", "content", "usn", "create_time", "update_time"}) o.add(k, doc.get(k));
        return o;
      }
      case "GET store/fileMeta":
        return paxDoc(own(server.session(ex).user, Long.parseLong(ApiServer.required(ApiServer.queryJson(ex), "pax_id"))));
      case "GET store/read_txt": { // a text file's lines as the reader's parts, one after another in its offsets
        JsonObject q = ApiServer.queryJson(ex);
        String[] lines = text(own(server.session(ex).user, Long.parseLong(ApiServer.required(q, "pax_id")))).split("\n");
        int start = q.has("start") ? q.get("start").getAsInt() : 0, limit = q.has("limit") ? q.get("limit").getAsInt() : 1, offset = 0;
        JsonArray parts = new JsonArray();
        for (int i = 0; i < lines.length; i++) {
          if (i >= start && i < start + limit) {
            JsonObject part = new JsonObject();
            part.addProperty("page_no", i);
            part.addProperty("title", "");
            part.addProperty("content", lines[i]);
            part.addProperty("part_start", offset);
            part.addProperty("part_end", offset + lines[i].length());
            parts.add(part);
          }
          offset += lines[i].length() + 1;
        }
        JsonObject o = new JsonObject();
        o.add("parts", parts);
        return o;
      }
      case "GET store/fileHistories": {
        JsonObject doc = own(server.session(ex).user, Long.parseLong(ApiServer.required(ApiServer.queryJson(ex), "pax_id")));
        // Newest version first.
        JsonArray versions = doc.has("history") ? doc.getAsJsonArray("history") : new JsonArray();
        JsonArray newestFirst = new JsonArray();
        for (int i = versions.size() - 1; i >= 0; i--) newestFirst.add(versions.get(i).deepCopy());
        return newestFirst;
      }
      case "GET store/files":
      case "GET store/files/v2":
        return files(server.session(ex).user, ApiServer.query(ex), types(ex));
      case "POST store/folder": {
        JsonObject req = ApiServer.body(ex);
        JsonObject folder = server.addStoreDoc(server.session(ex).user, req.get("parent_id").getAsLong(), ApiServer.required(req, "name"));
        folder.addProperty("type", "folder");
        if (req.has("cover_id")) folder.add("cover_id", req.get("cover_id"));
        JsonObject o = new JsonObject();
        o.addProperty("pax_id", folder.get("pax_id").getAsLong());
        return o;
      }
      case "POST store/moveFile": {
        JsonObject req = ApiServer.body(ex);
        long to = req.get("to_folder").getAsLong();
        for (JsonObject doc : owned(server.session(ex).user, req.getAsJsonArray("pax_ids"))) doc.addProperty("parent", to);
        return ok();
      }
      case "POST store/renameFile": {
        JsonObject req = ApiServer.body(ex);
        JsonObject doc = own(server.session(ex).user, req.get("pax_id").getAsLong());
        doc.addProperty("name", ApiServer.required(req, "new_name"));
        doc.addProperty("usn", doc.get("usn").getAsLong() + 1);
        return new JsonPrimitive(doc.get("usn").getAsLong());
      }
      case "POST store/deleteFile": {
        for (JsonObject doc : owned(server.session(ex).user, ApiServer.body(ex).getAsJsonArray("pax_ids"))) {
          if (doc.get("parent").getAsLong() == TRASHBOX) continue;
          doc.add("trashed_from", doc.get("parent"));
          doc.addProperty("parent", TRASHBOX);
        }
        return ok();
      }
      case "POST store/recoverFile": {
        for (JsonObject doc : owned(server.session(ex).user, ApiServer.body(ex).getAsJsonArray("pax_ids"))) {
          if (doc.get("parent").getAsLong() != TRASHBOX) continue;
          doc.add("parent", doc.remove("trashed_from"));
        }
        return ok();
      }
      case "POST store/deleteFileFromTrash": {
        for (JsonObject doc : owned(server.session(ex).user, ApiServer.body(ex).getAsJsonArray("pax_ids"))) {
          if (doc.get("parent").getAsLong() == TRASHBOX) server.storeDocs.remove(doc);
        }
        return ok();
      }
      case "POST store/uploadpax": // the file kept in the folder as its "type" part says (a txt one with its text, a pdf one without)
      case "POST store/fileToDoc": {
        ApiServer.User user = server.session(ex).user;
        Upload upload = new Upload(ex);
        String raw = upload.raw, boundary = upload.boundary, fileName = upload.fileName;
        byte[] data = upload.data;
        int dot = fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot).toLowerCase();
        String text;
        if (ext.equals(".txt") || ext.equals(".md")) text = new String(data, StandardCharsets.UTF_8);
        else if (ext.equals(".docx")) text = docxText(data);
        else if (ext.equals(".pdf") && route.equals("POST store/uploadpax")) text = null; // a PDF is kept with no text read from it
        else throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Cannot read a " + ext + " file");
        // The folder: the part parent_id when sent (a text input's import), else My works.
        int parentPart = raw.indexOf("name=\"parent_id\"");
        long parent = 0;
        if (parentPart >= 0) {
          int at = raw.indexOf("\r\n\r\n", parentPart) + 4;
          parent = Long.parseLong(raw.substring(at, raw.indexOf(boundary, at)).trim());
        }
        JsonObject doc = server.addStoreDoc(user, parent, dot < 0 ? fileName : fileName.substring(0, dot));
        doc.addProperty("content", text);
        int typePart = raw.indexOf("name=\"type\"");
        if (route.equals("POST store/uploadpax") && typePart >= 0) {
          int at = raw.indexOf("\r\n\r\n", typePart) + 4;
          doc.addProperty("type", raw.substring(at, raw.indexOf(boundary, at)).trim());
        }
        JsonObject o = new JsonObject();
        o.addProperty("pax_id", doc.get("pax_id").getAsLong());
        o.addProperty("part_num", 1);
        return o;
      }
      case "POST store/addToFolder": { // content kept as a new document in the folder, named by its first line
        JsonObject q = ApiServer.queryJson(ex);
        String content = ApiServer.required(q, "content");
        JsonObject doc = server.addStoreDoc(server.session(ex).user, Long.parseLong(ApiServer.required(q, "parent_id")), content.split("\n", 2)[0]);
        doc.addProperty("content", content);
        if (q.has("type")) doc.addProperty("doc_type", q.get("type").getAsInt());
        JsonObject o = new JsonObject();
        o.addProperty("pax_id", doc.get("pax_id").getAsLong());
        return o;
      }
      case "PUT store/docType": { // a document's kind by its number
        JsonObject q = ApiServer.queryJson(ex);
        own(server.session(ex).user, Long.parseLong(ApiServer.required(q, "pax_id"))).addProperty("doc_type", Integer.parseInt(ApiServer.required(q, "type")));
        return ok();
      }
      case "POST store/importHtml": {
        // The real server reads the page; here the page keeps its address, named by its host and path.
        JsonObject req = ApiServer.body(ex);
        String url = ApiServer.required(req, "url");
        java.net.URI uri;
        try {
          uri = new java.net.URI(url);
        } catch (java.net.URISyntaxException e) {
          throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Not a link: " + url);
        }
        if (uri.getHost() == null) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Not a link: " + url);
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("/+$", "");
        JsonObject page = server.addStoreDoc(server.session(ex).user, req.get("parent_id").getAsLong(), uri.getHost() + path);
        page.addProperty("type", "html");
        page.addProperty("url", url);
        return ok();
      }
      default:
        return null;
    }
  }

  /**
   * A page (start, limit) of the folder parent_id's files, newest first; with search_content, the
   * files anywhere below the folder (the trash box aside) whose name or text holds it; with types,
   * only files of those types.
   */
  private JsonArray files(ApiServer.User user, Map<String, String> q, List<String> types) {
    long parent = Long.parseLong(q.getOrDefault("parent_id", "0"));
    String keyword = q.get("search_content");
    boolean search = keyword != null && !keyword.trim().isEmpty();
    List<JsonObject> found = new ArrayList<>();
    for (JsonObject doc : server.storeDocs) {
      if (doc.get("owner").getAsLong() != user.id) continue;
      if (!types.isEmpty() && !types.contains(doc.has("type") ? doc.get("type").getAsString() : "delta")) continue;
      if (search) {
        String k = keyword.trim().toLowerCase();
        if (below(doc, parent) && (doc.get("name").getAsString().toLowerCase().contains(k) || text(doc).toLowerCase().contains(k))) found.add(doc);
      } else if (doc.get("parent").getAsLong() == parent) {
        found.add(doc);
      }
    }
    found.sort((a, b) -> Long.compare(b.get("update_time").getAsLong() * 100000 + b.get("pax_id").getAsLong(),
        a.get("update_time").getAsLong() * 100000 + a.get("pax_id").getAsLong()));
    int start = Integer.parseInt(q.getOrDefault("start", "0")), limit = Integer.parseInt(q.getOrDefault("limit", "20"));
    JsonArray list = new JsonArray();
    for (int i = start; i < Math.min(found.size(), start + limit); i++) {
      JsonObject o = paxDoc(found.get(i));
      if (search) o.add("path", path(found.get(i)));
      list.add(o);
    }
    return list;
  }

  /** A search hit's path: the folder holding it ("root" for the works' own folder). */
  private JsonArray path(JsonObject doc) {
    JsonObject folder = new JsonObject();
    long parent = doc.get("parent").getAsLong();
    JsonObject up = find(parent);
    folder.addProperty("id", parent);
    folder.addProperty("name", up == null ? "root" : up.get("name").getAsString());
    JsonArray path = new JsonArray();
    path.add(folder);
    return path;
  }

  /** Every value of the query's "type" parameters (Retrofit repeats the name for a list). */
  private static List<String> types(HttpExchange ex) throws IOException {
    List<String> types = new ArrayList<>();
    String raw = ex.getRequestURI().getRawQuery();
    if (raw != null) for (String pair : raw.split("&")) {
      if (pair.startsWith("type=")) types.add(java.net.URLDecoder.decode(pair.substring(5), "UTF-8"));
    }
    return types;
  }

  /** Whether doc lies in folder or a folder below it (the trash box is no folder of the others). */
  private boolean below(JsonObject doc, long folder) {
    for (long p = doc.get("parent").getAsLong(); ; ) {
      if (p == folder) return true;
      if (p == TRASHBOX) return false;
      JsonObject up = find(p);
      if (up == null) return false;
      p = up.get("parent").getAsLong();
    }
  }

  /** A stored file as the app's PaxDoc: type, pax_id, parent and the file's metadata. */
  private static JsonObject paxDoc(JsonObject doc) {
    JsonObject metadata = new JsonObject();
    metadata.add("id", doc.get("pax_id"));
    metadata.add("name", doc.get("name"));
    if (doc.has("url")) {
      metadata.add("title", doc.get("name"));
      metadata.add("url", doc.get("url"));
    }
    metadata.addProperty("desc", text(doc).length() > 100 ? text(doc).substring(0, 100) : text(doc));
    metadata.add("usn", doc.get("usn"));
    if (doc.has("locked")) metadata.add("locked", doc.get("locked"));
    metadata.add("create_time", doc.get("create_time"));
    metadata.add("update_time", doc.get("update_time"));
    if (doc.has("cover_id")) metadata.add("cover_id", doc.get("cover_id"));
    JsonObject seeded = seeded(doc);
    if ("book".equals(ApiServer.string(doc, "type")) || seeded != null) metadata = seeded;
    if (doc.has("discover_id") && "pdf".equals(ApiServer.string(doc, "type"))) { metadata.add("title", doc.get("name")); metadata.add("file", doc.get("discover_id")); }
    JsonObject o = new JsonObject();
    o.addProperty("type", doc.has("type") ? doc.get("type").getAsString() : "delta");
    o.add("pax_id", doc.get("pax_id"));
    o.add("parent", doc.get("parent"));
    o.add("metadata", metadata);
    return o;
  }

  /** A collected discover item's metadata: the discover seed's item of its type and id (none if the seed lacks it). */
  private static JsonObject seeded(JsonObject doc) {
    if (!doc.has("discover_id")) return null;
    for (JsonElement e : ApiServer.seed("discover").getAsJsonArray("items")) {
      JsonObject item = e.getAsJsonObject();
      if (item.get("type").getAsString().equals(ApiServer.string(doc, "type")) && item.getAsJsonObject("metadata").get("id").getAsString().equals(ApiServer.string(doc, "discover_id"))) return item.getAsJsonObject("metadata").deepCopy();
    }
    return null;
  }

  /** A multipart request's part "file": its file name and bytes, with the raw body and boundary for the other parts. */
  static final class Upload {
    final String raw, boundary, fileName;
    final byte[] data;

    Upload(HttpExchange ex) throws IOException {
      String type = ex.getRequestHeaders().getFirst("Content-Type");
      byte[] body = bytes(ex.getRequestBody());
      raw = new String(body, StandardCharsets.ISO_8859_1);
      int part = raw.indexOf("name=\"file\"");
      if (type == null || !type.contains("boundary=") || part < 0) throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Missing file");
      boundary = "\r\n--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
      int nameAt = raw.indexOf("filename=\"", part) + 10;
      fileName = new String(raw.substring(nameAt, raw.indexOf('"', nameAt)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
      int start = raw.indexOf("\r\n\r\n", part) + 4;
      data = Arrays.copyOfRange(body, start, raw.indexOf(boundary, start));
    }
  }

  /** The plain text of a document: its content, or the texts of the paragraphs its JSON content holds. */
  static String text(JsonObject doc) {
    String content = ApiServer.string(doc, "content");
    if (content == null) return "";
    try {
      JsonObject json = com.google.gson.JsonParser.parseString(content).getAsJsonObject();
      StringBuilder b = new StringBuilder();
      for (JsonElement p : json.getAsJsonArray("paras")) b.append(b.length() > 0 ? "\n" : "").append(ApiServer.string(p.getAsJsonObject(), "text"));
      return b.toString();
    } catch (RuntimeException notJson) {
      return content;
    }
  }

  /** The text of a Word (docx) file: its paragraphs (w:p) of runs (w:t), a line each. */
  static String docxText(byte[] docx) throws IOException {
    try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(docx))) {
      for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
        if (!e.getName().equals("word/document.xml")) continue;
        String xml = new String(bytes(zip), StandardCharsets.UTF_8);
        return xml.replace("</w:p>", "\n").replaceAll("<[^>]+>", "").replace("&lt;", "<").replace("&gt;", ">")
            .replace("&quot;", "\"").replace("&apos;", "'").replace("&amp;", "&").trim();
      }
    }
    throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Not a Word file");
  }

  private static byte[] bytes(InputStream in) throws IOException {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    byte[] b = new byte[4096];
    for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
    return buf.toByteArray();
  }

  JsonObject find(long paxId) {
    for (JsonObject doc : server.storeDocs) if (doc.get("pax_id").getAsLong() == paxId) return doc;
    return null;
  }

  /** The user's file paxId; another user's, or none, is refused. */
  JsonObject own(ApiServer.User user, long paxId) {
    JsonObject doc = find(paxId);
    if (doc == null || doc.get("owner").getAsLong() != user.id) throw new ApiServer.ApiError(404, ApiServer.BAD_REQUEST, "No file " + paxId);
    return doc;
  }

  private List<JsonObject> owned(ApiServer.User user, JsonArray ids) {
    List<JsonObject> docs = new ArrayList<>();
    for (JsonElement id : ids) docs.add(own(user, id.getAsLong()));
    return docs;
  }

  private static JsonObject ok() {
    JsonObject o = new JsonObject();
    o.addProperty("msg", "ok");
    return o;
  }

  static long now() {
    return System.currentTimeMillis() / 1000;
  }
}
