// Stands in for the app's API server (part of stubs/server): the login area's routes. A third-party
// sign-in (WeChat, QQ, Huawei) hands the server a token that only that provider can check; no
// provider can be reached from here, so every such token is refused and no account is made.
package server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

final class LoginRoutes implements ApiServer.Routes {
  LoginRoutes(ApiServer server) {
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "POST third_party/login": {
        String type = ApiServer.required(ApiServer.body(ex), "thirdPartyType");
        throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Cannot check the " + type + " sign-in");
      }
      default: return null;
    }
  }
}
