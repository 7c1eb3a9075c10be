/*
 * Reads one query parameter from a URI string. An empty URI or key, or a parse failure, returns an
 * empty string.
 */
package sensor;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UriQueryUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * If either argument is empty, the result is "" without parsing. For a query "?id=7" and key
     * "id" the result is "7". A key that is absent gives null from getQueryParameter.
     */
    public static String getQueryParam(String str, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 39150, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            Uri parse = Uri.parse(str);
            try {
                // getQueryParameter throws for non-hierarchical URIs such as "mailto:x"; that case
                // is caught below and returns "".
                return parse.getQueryParameter(str2);
            } catch (Exception e2) {
                e2.printStackTrace();
                return "";
            }
        }
        return "";
    }
}
