/*
 * Reads query parameters from a Uri and turns any exception into a default. Callers get null for a
 * text value or false for a flag instead of an error.
 */
package dralator;

import android.net.Uri;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UriQueryHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getQueryParam(Uri uri, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key}, this, changeQuickRedirect, false, 5755,
                new Class[]{Uri.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        try {
            // A missing key returns null. A null uri, or an opaque one such as mailto:, throws,
            // and that also ends here as null.
            return uri.getQueryParameter(key);
        } catch (Exception unused) {
            return null;
        }
    }

    public boolean getBooleanQueryParam(Uri uri, String key) {
        // The patch arguments pass the false default as Byte 0, typed as boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key, new Byte((byte) 0)}, this,
                changeQuickRedirect, false, 5756, new Class[]{Uri.class, String.class, boolean.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        try {
            // getBooleanQueryParameter reads "false" or "0", in any case, as false and any other
            // present value as true; a missing key gives the default false.
            return uri.getBooleanQueryParameter(key, false);
        } catch (Exception unused) {
            return false;
        }
    }
}
