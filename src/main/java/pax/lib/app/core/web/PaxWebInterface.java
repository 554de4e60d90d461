package pax.lib.app.core.web;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * What the app's web views offer beside the platform WebView: the JS bridge and the page calls
 * the screens make through it.
 */
public interface PaxWebInterface {
    JsBridge getJsBridge();

    void loadUrlWithHeaders(String url, Map<String, String> additionalHttpHeaders);

    void navigateBack();

    Bitmap captureBitmap();

    Object getSettingsObject();

    void loadPage(String url);

    void evaluateScript(String script, Object value);

    boolean canNavigateBack();

    void destroyView();

    void setCustomWebViewClient(Object client);
}
