/*
 * Cuts a URL at its first question mark, dropping the query string, unless a patch supplies the
 * result.
 */
package app.grade2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UrlUtils2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String stripQuery(String url) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 9365, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        int indexOf = url.indexOf("?");
        // Example: "a/b?x=1" becomes "a/b"; no "?" (−1) or a leading "?" (0) returns the URL
        // unchanged.
        if (indexOf > 0) {
            return url.substring(0, indexOf);
        }
        return url;
    }
}
