// Stand-in for the services page's part of the app's API server (see ApiServer): the services of
// seed/services.json (pitaya_service/list), each with its kind and coupons.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

final class PitayaServiceRoutes implements ApiServer.Routes {
  private final JsonArray services = ApiServer.seed("services").getAsJsonArray("services");

  @Override
  public JsonElement api(String route, HttpExchange ex) {
    return route.equals("GET pitaya_service/list") ? services.deepCopy() : null;
  }
}
