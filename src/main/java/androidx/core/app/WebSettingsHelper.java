package androidx.core.app;

import android.webkit.WebSettings;

/**
 * WebView setting (API 23): no raster of the page while it is off screen.
 */
public final class WebSettingsHelper {
    public static void b(WebSettings settings) {
        settings.setOffscreenPreRaster(false);
    }
}
