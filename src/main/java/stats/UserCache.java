/*
 * Reads a User from a private SharedPreferences file. The stored string is parsed with GsonUtils,
 * after decoding with PreferenceCipher when needed. An empty value or any failure yields null.
 */
package stats;

import android.content.Context;
import android.text.TextUtils;

import crypto.PreferenceCipher;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.login.LoginModulePreference;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;

public final class UserCache {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the enum constant's name; a null preference throws NullPointerException unless a
     * patch handles the call.
     */
    public static String getPreferenceName(LoginModulePreference preference) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{preference}, null, changeQuickRedirect, true, 16887, new Class[]{Enum.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : preference.name();
    }

    public static Object loadUser(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str, User.class}, null, changeQuickRedirect, true, 16884, new Class[]{String.class, Class.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // A missing key reads as empty, which the next check turns into null.
        String string = AppContext.context.getSharedPreferences("com.baidu.homework.Preference.ModuleUserPreference", Context.MODE_PRIVATE).getString(str, "");
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        try {
            // Values without JSON braces are stored encoded and decoded first
            return GsonUtils.fromJsonSafe(!string.contains("{") && !string.contains("}") ? PreferenceCipher.INSTANCE.decrypt(string) : string, User.class);
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
}
