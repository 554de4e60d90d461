// Stands in for the app's API server (part of stubs/server): the payment area's routes. Orders
// (huawei/order, algorithm_service/purchase) are created for the signed-in user and stay unpaid:
// no payment provider runs here, so huawei/order/verify is refused and membership never changes.
// shop/order/add takes an expert review's order (priced by PitayaServiceRoutes), unpaid as well;
// user/service_order lists the user's orders of a kind ("all_check": the algorithm services other
// than membership, "expert_review"), paid or not, newest first.
// invoice/orders lists the user's paid orders (only a test's markPaid makes one). pkg/mobile/info
// offers the app version of seed/payments.json, or the one a test offers; sendForcedNotice gives a
// user a notice notice/unread hands out as one to show at once.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PaymentRoutes implements ApiServer.Routes {
  private final ApiServer server;
  /** Every order made, oldest first (fields of PurchaseRecord, with uid and paid). */
  private final List<JsonObject> orders = new ArrayList<>();
  private JsonObject appVersion = ApiServer.seed("payments").getAsJsonObject("app_version");
  private long nextOrder = 1;

  PaymentRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "POST huawei/order": {
        JsonObject b = ApiServer.body(ex);
        JsonObject order = order(server.session(ex).user, ApiServer.required(b, "specification_id"), null);
        JsonObject o = new JsonObject();
        o.add("order_no", order.get("order_no"));
        o.addProperty("order_type", "huawei");
        return o;
      }
      case "POST huawei/order/verify":
        server.session(ex);
        throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Purchase not verified");
      case "POST algorithm_service/purchase": {
        JsonObject f = form(ex);
        JsonObject order = order(server.session(ex).user, ApiServer.required(f, "specification_id"), ApiServer.string(f, "algorithm_type"));
        JsonObject o = new JsonObject();
        o.add("code_url", null);
        order.addProperty("pay_method", ApiServer.string(f, "pay_method"));
        order.addProperty("kind", "membership".equals(ApiServer.string(f, "algorithm_type")) ? "membership" : "all_check");
        order.add("product_name", order.get("algorithm_type"));
        return o;
      }
      case "POST shop/order/add": {
        JsonObject f = form(ex);
        ApiServer.User user = server.session(ex).user;
        PitayaServiceRoutes review = server.area(PitayaServiceRoutes.class);
        String type = ApiServer.required(f, "type");
        float price = review.price(type, ApiServer.required(f, "turnaround"), ApiServer.required(f, "spec")).get("actualPrice").getAsFloat();
        JsonObject order = order(user, ApiServer.required(f, "spec"), null);
        order.addProperty("kind", "expert_review");
        order.add("product_name", review.type(type).get("enName"));
        order.addProperty("price", price);
        order.addProperty("details", ApiServer.string(f, "message"));
        for (String k : new String[] {"pax_id", "country", "type", "turnaround", "email", "phone"}) order.addProperty(k, ApiServer.string(f, k));
        JsonObject result = serviceOrder(order);
        result.add("id", order.get("order_no"));
        JsonObject pay = new JsonObject();
        pay.add("order_no", order.get("order_no"));
        pay.add("mweb_url", null);
        JsonObject o = new JsonObject();
        o.addProperty("ErrCode", 0);
        o.addProperty("ErrMsg", "");
        o.add("result", result);
        o.add("wechatPay", pay);
        return o;
      }
      case "GET user/service_order": {
        long uid = server.session(ex).user.id;
        java.util.Map<String, String> q = ApiServer.query(ex);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders()) {
          if (o.get("uid").getAsLong() == uid && o.has("kind") && o.get("kind").getAsString().equals(q.get("type"))) mine.add(0, serviceOrder(o));
        }
        int start = Integer.parseInt(q.getOrDefault("start", "0"));
        int end = Math.min(mine.size(), start + Integer.parseInt(q.getOrDefault("limit", "20")));
        JsonArray page = new JsonArray();
        for (JsonObject o : mine.subList(Math.min(start, end), end)) page.add(o);
        JsonObject o = new JsonObject();
        o.add("result", page);
        return o;
      }
      case "GET invoice/orders": {
        long uid = server.session(ex).user.id;
        JsonArray paid = new JsonArray();
        for (JsonObject o : orders) {
          if (o.get("uid").getAsLong() == uid && o.get("paid").getAsBoolean()) paid.add(o);
        }
        return paid;
      }
      case "GET pkg/mobile/info":
        return appVersion;
      default:
        return null;
    }
  }

  private synchronized JsonObject order(ApiServer.User user, String specification, String algorithmType) {
    JsonObject o = new JsonObject();
    o.addProperty("order_no", "P" + (nextOrder++));
    o.addProperty("uid", user.id);
    o.addProperty("specification_id", specification);
    o.addProperty("algorithm_type", algorithmType);
    o.addProperty("create_timestamp", System.currentTimeMillis() / 1000);
    o.addProperty("price", 0f);
    o.addProperty("is_usd", false);
    o.addProperty("paid", false);
    orders.add(o);
    return o;
  }

  /** An order as the app's ServiceOrder reads it. */
  private static JsonObject serviceOrder(JsonObject order) {
    JsonObject o = new JsonObject();
    for (String k : new String[] {"order_no", "product_name", "price", "create_timestamp", "details"}) o.add(k, order.get(k));
    o.addProperty("status", order.get("paid").getAsBoolean() ? "paid" : "unpaid");
    return o;
  }

  /** A form-encoded body (@FieldMap) as a JSON object. */
  private static JsonObject form(HttpExchange ex) throws IOException {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    try (InputStream in = ex.getRequestBody()) {
      byte[] b = new byte[4096];
      for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
    }
    JsonObject o = new JsonObject();
    for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) o.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
    }
    return o;
  }

  /** The orders made so far (for tests). */
  public synchronized List<JsonObject> orders() {
    return new ArrayList<>(orders);
  }

  /** Tests only: the order counts as paid (price, vip type) in the purchase history. */
  public synchronized void markPaid(String orderNo, String vipType, float price) {
    for (JsonObject o : orders) {
      if (o.get("order_no").getAsString().equals(orderNo)) {
        o.addProperty("paid", true);
        o.addProperty("vip_type", vipType);
        o.addProperty("price", price);
      }
    }
  }

  /** A notice the user must see (notice/unread's forceNotices; fields of SystemNotification). */
  public synchronized void sendForcedNotice(long uid, String title, String content) {
    JsonObject n = new JsonObject();
    n.addProperty("ID", nextOrder++);
    n.addProperty("title", title);
    n.addProperty("content", content);
    n.addProperty("force", true);
    server.users.get(uid).unreadNotices.add(n);
  }

  /** Tests only: the version pkg/mobile/info offers from now on. */
  public synchronized void offerVersion(int versionCode, String version, String description) {
    appVersion = appVersion.deepCopy();
    appVersion.addProperty("versionCode", versionCode);
    appVersion.addProperty("version", version);
    appVersion.addProperty("description", description);
  }
}
