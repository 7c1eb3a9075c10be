package androidx.core.app;

import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;

/**
 * API 24 helpers: HTML text in the legacy mode, and the first locale of a list.
 */
public final class HtmlLocaleHelper {
    public static Spanned b(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static Locale c(LocaleList locales) {
        return locales.get(0);
    }
}
