// Stands in for the app's API server (part of stubs/server): the login area's routes. A third-party
// sign-in (WeChat, QQ, Huawei) hands the server a token that only that provider can check; no
// provider can be reached from here, so every such token is refused: no account is made and none is
// bound (mobileBind/wechat, mobileBind/qq, by the signed-in user). login/is_registered tells whether
// an account has the phone or email and whether it has a password.
package server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;

final class LoginRoutes implements ApiServer.Routes {
  private final ApiServer server;

  LoginRoutes(ApiServer server) {
    this.server = server;
  }

  @Override
  public JsonElement api(String route, HttpExchange ex) throws IOException {
    switch (route) {
      case "POST third_party/login": {
        String type = ApiServer.required(ApiServer.body(ex), "thirdPartyType");
        throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Cannot check the " + type + " sign-in");
      }
      case "POST mobileBind/wechat":
      case "POST mobileBind/qq":
        server.session(ex);
        throw new ApiServer.ApiError(400, ApiServer.BAD_REQUEST, "Cannot check the " + route.substring(16) + " sign-in");
      case "GET login/is_registered": {
        ApiServer.User user = server.findUser(ApiServer.required(ApiServer.queryJson(ex), "account"));
        com.google.gson.JsonObject o = new com.google.gson.JsonObject();
        o.addProperty("is_registered", user != null);
        o.addProperty("password_exist", user != null && user.passwordHash != null);
        o.addProperty("email", user == null ? null : user.email);
        o.addProperty("phone", user == null ? null : user.phone);
        return o;
      }
      default: return null;
    }
  }
}
