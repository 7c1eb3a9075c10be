/*
 * Parses an HTML string into styled text, using i as the flags value.
 */
package androidx.core.location;

import android.text.Html;
import android.text.Spanned;

public final class d {
    public static Spanned b(int i, String text) {
        return Html.fromHtml(text, i);
    }
}
