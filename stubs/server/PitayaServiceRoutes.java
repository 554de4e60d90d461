// Stand-in for the services page's part of the app's API server (see ApiServer): the services of
// seed/services.json (pitaya_service/list), each with its kind and coupons, and the expert review's
// kinds, word limits and prices (shop/expert_review/*; a price is the word limit's, times the rush
// factor for the rush turnaround). PaymentRoutes takes the review's orders.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

final class PitayaServiceRoutes implements ApiServer.Routes {
  private final JsonObject seed = ApiServer.seed("services");
  private final JsonObject review = seed.getAsJsonObject("expert_review");

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "GET pitaya_service/list":
        return seed.getAsJsonArray("services").deepCopy();
      case "GET shop/expert_review/types":
        return review.getAsJsonArray("types").deepCopy();
      case "GET shop/expert_review/specs": {
        JsonArray specs = new JsonArray();
        for (JsonElement s : review.getAsJsonArray("specs")) {
          JsonObject o = new JsonObject();
          o.add("spec", s.getAsJsonObject().get("spec"));
          specs.add(o);
        }
        return specs;
      }
      case "GET shop/expert_review/price": {
        JsonObject q = ApiServer.queryJson(ex);
        return price(ApiServer.required(q, "type"), ApiServer.required(q, "turnaround"), ApiServer.required(q, "spec"));
      }
      default:
        return null;
    }
  }

  /** The review's kind of the given code; an unknown code is refused. */
  JsonObject type(String type) {
    for (JsonElement t : review.getAsJsonArray("types")) {
      if (t.getAsJsonObject().get("type").getAsString().equals(type)) return t.getAsJsonObject();
    }
    throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "No expert review type " + type);
  }

  /** A review's price (actualPrice, price, description) for its kind, turnaround and word limit. */
  JsonObject price(String type, String turnaround, String spec) {
    type(type);
    JsonObject rush = review.getAsJsonObject("rush");
    boolean rushed = rush.get("turnaround").getAsString().equals(turnaround);
    float factor = rushed ? rush.get("factor").getAsFloat() : 1f;
    for (JsonElement s : review.getAsJsonArray("specs")) {
      JsonObject o = s.getAsJsonObject();
      if (o.get("spec").getAsString().equals(spec)) {
        JsonObject p = new JsonObject();
        p.addProperty("actualPrice", o.get("actualPrice").getAsFloat() * factor);
        p.addProperty("price", o.get("price").getAsFloat() * factor);
        p.add("description", rushed ? rush.get("description") : null);
        return p;
      }
    }
    throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "No expert review spec " + spec);
  }
}
