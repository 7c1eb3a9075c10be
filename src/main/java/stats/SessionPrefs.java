/*
 * Static accessors over one SharedPreferences file,
 * com.baidu.homework.Preference.CommonPreference, opened in private mode from AppContext.context
 * and holding the logged-in user's session data. Keys are the name() strings of
 * LoginModulePreference constants, except in getPreferenceString and removePreference, which take
 * any key. Each method first offers the call to the Robust PatchProxy. When isSupported is set it
 * returns the patch's result; otherwise it runs its own body.
 */
package stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.login.LoginModulePreference;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.gson.GsonUtils;

public final class SessionPrefs {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void clearPassport() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16951, new Class[0], Void.TYPE).isSupported) {
            removePreference(LoginModulePreference.KEY_PASSPORT_ZYBUSS.name());
        }
    }

    public static void clearUserInfo() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16953, new Class[0], Void.TYPE).isSupported) {
            // After this, getUser reads an empty string and returns null.
            removePreference(LoginModulePreference.KEY_USER_INFO.name());
        }
    }

    public static User getUser() {
        User user = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16952, new Class[0], User.class);
        if (result.isSupported) {
            return (User) result.result;
        }
        String name = LoginModulePreference.KEY_USER_INFO.name();
        // A second patch point for the inner typed read of the user key, with a (String, Class)
        // signature that returns Object.
        PatchProxyResult readResult = PatchProxy.proxy(new Object[]{name, User.class}, null, changeQuickRedirect, true, 16960, new Class[]{String.class, Class.class}, Object.class);
        if (readResult.isSupported) {
            return (User) readResult.result;
        }
        SharedPreferences sharedPreferences = AppContext.context.getSharedPreferences("com.baidu.homework.Preference.CommonPreference", Context.MODE_PRIVATE);
        // A missing key reads as "", which TextUtils.isEmpty treats like a stored empty value, so
        // user stays null.
        String string = sharedPreferences.getString(name, "");
        if (!TextUtils.isEmpty(string)) {
            try {
                // Any parse failure is printed and leaves user null, so callers get null both when
                // no user is stored and when the stored data cannot be read.
                user = (User) GsonUtils.fromJsonSafe(string, User.class);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return user;
    }

    public static int getUserVipStatus() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16955, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns 0 when no VIP status has been stored.
        return AppContext.context.getSharedPreferences("com.baidu.homework.Preference.CommonPreference", Context.MODE_PRIVATE).getInt(LoginModulePreference.KEY_USER_VIP_STATUS_VALUE.name(), 0);
    }

    public static String getPreferenceString(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 16956, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A missing key gives "" rather than null.
        return AppContext.context.getSharedPreferences("com.baidu.homework.Preference.CommonPreference", Context.MODE_PRIVATE).getString(str, "");
    }

    public static void removePreference(String str) {
        if (!PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 16957, new Class[]{String.class}, Void.TYPE).isSupported) {
            SharedPreferences.Editor edit = AppContext.context.getSharedPreferences("com.baidu.homework.Preference.CommonPreference", Context.MODE_PRIVATE).edit();
            edit.remove(str);
            // apply() updates the in-memory map at once and writes to disk in the background, so a
            // following read in this process already misses the key.
            edit.apply();
        }
    }
}
