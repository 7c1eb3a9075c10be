/*
 * Serializes a list to a JSON string with one shared Gson instance, and returns null instead of
 * throwing if serialization fails.
 */
package animation;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class JsonConverter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Gson gson = new Gson();

    public static String toJson(List list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 32114, new Class[]{Object.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Two patch hooks with different ids guard the same body, and either one can supply the
        // result.
        PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 32110, new Class[]{Object.class}, String.class);
        if (innerResult.isSupported) {
            return (String) innerResult.result;
        }
        if (gson != null) {
            try {
                return gson.toJson(list);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
