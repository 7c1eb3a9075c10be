/*
 * Keeps one share-icon string in a lazily created static map under a fixed key. setShareIcon
 * writes it and getShareIcon reads it back, returning null until a value has been stored.
 */
package app.util2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class ShareIconCache {

    private static String KEY = "baseHybridShareIcon";
    /**
     * Null until the first setShareIcon call creates it.
     */
    public static HashMap cache;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getShareIcon() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{KEY}, null, changeQuickRedirect, true, 40702, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (cache == null || cache.size() <= 0 || !cache.containsKey(KEY)) {
            return null;
        } else {
            return (String) cache.get(KEY);
        }
    }

    public static void setShareIcon(String iconUrl) {
        if (!PatchProxy.proxy(new Object[]{KEY, iconUrl}, null, changeQuickRedirect, true, 40701, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            if (cache == null) {
                // Created on first write, so a read before any write finds null and returns null.
                cache = new HashMap(5);
            }
            cache.put(KEY, iconUrl);
        }
    }
}
