/*
 * Holds the process-wide passport token in one shared instance and answers whether a usable
 * session exists. setZybussToken updates the in-memory token and persists it to preferences.
 * hasValidSession needs both a non-empty token and a logged-in user, which it loads through
 * LoginManager before checking. The token is volatile, so a value set on one thread is visible to
 * readers on others.
 */
package com.baidu.homework.activity.user.passport;

import android.text.TextUtils;

import com.baidu.homework.common.login.LoginModulePreference;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import stats.LoginManager;

public final class PassportSession {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the static block and shared by all callers.
     */
    public static final PassportSession INSTANCE;

    /**
     * Starts empty, so hasValidSession returns false until setZybussToken stores a non-empty
     * value. Nothing here reads the saved preference back into this field.
     */
    public volatile String zybussToken = "";

    /**
     * Returns whether the user has a valid login session.
     */
    public final boolean hasValidSession() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12285, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!TextUtils.isEmpty(zybussToken)) {
            LoginManager loginManager = LoginManager.getInstance();
            // LoginManager's has-user check is inlined here with its own patch guard, and loadUser
            // runs before the user field is tested.
            PatchProxyResult loginResult = PatchProxy.proxy(new Object[0], loginManager, LoginManager.changeQuickRedirect, false, 16919, new Class[0], Boolean.TYPE);
            boolean hasLoginUser;
            if (loginResult.isSupported) {
                hasLoginUser = (Boolean) loginResult.result;
            } else {
                loginManager.loadUser();
                hasLoginUser = loginManager.user != null;
            }
            if (hasLoginUser) {
                return true;
            }
        }
        return false;
    }

    /**
     * Saves the new zybuss token and persists it.
     */
    public final void setZybussToken(String token) {
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 12287, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        zybussToken = token;
        PreferenceHelper.setString(LoginModulePreference.KEY_PASSPORT_ZYBUSS, token);
    }

    static {
        final PassportSession passportSession = new PassportSession();
        passportSession.zybussToken = "";
        INSTANCE = passportSession;
    }

}
