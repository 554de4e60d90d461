/*
 * Signs in against the stub server and checks the headers of the last request it received,
 * including the JSON DeviceInfo header.
 */
package net.quameren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/** The headers the app's HTTP client adds to every request (RequestInterceptor modes 1 to 5). */
@RunWith(RobolectricTestRunner.class)
public class RequestInterceptorTest {
  @Test
  public void everyRequestCarriesTheAppHeaders() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13500000001");
    // startsWith lets a charset suffix follow the JSON media type.
    assertTrue(server.lastRequestHeader("Content-Type").startsWith("application/json"));
    assertEquals("Android", server.lastRequestHeader("User-Agent"));
    assertEquals("Domestic", server.lastRequestHeader("Locale"));
    // Only a non-empty value is required; the test fixes no exact language.
    assertTrue(server.lastRequestHeader("Language").length() > 0);
    // DeviceInfo is parsed as a JSON object, and only its packageName is compared, against the
    // running application's package.
    JSONObject device = new JSONObject(server.lastRequestHeader("DeviceInfo"));
    assertEquals(RuntimeEnvironment.getApplication().getPackageName(), device.getString("packageName"));
  }
}
