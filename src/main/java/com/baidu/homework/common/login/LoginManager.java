/*
 * Wraps a shared login store (stats.LoginManager) and preference stores behind one singleton that
 * starts login screens, clears sessions, and exposes cached user, phone and VIP data. Most methods
 * first offer their call to PatchProxy and return the patched result when isSupported is true;
 * otherwise they run the body that follows. The login-starting methods share a one-second debounce
 * on lastClickTime, clear any existing session through clearLoginState, then route through
 * buildLoginPostcardForMode, which picks one of two login activities. An optional
 * LoginStateHandler delegate, fixed once by setDelegate, gets first say in the login-result,
 * user-info, save and transform hooks, with built-in fallbacks when it is absent.
 */
package com.baidu.homework.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.android.volley.Request;
import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity;
import com.baidu.homework.activity.user.newpassport.JiguangApproveNewActivity;
import com.baidu.homework.activity.user.newpassport.JiguangLoginManager;
import com.baidu.homework.base.AppContextHolder;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserCommonInfo;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.AccountChangeCleaner;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.api.ApiCore;

/**
 * Extends LoginStateHandler so it exposes the same hooks it forwards to its delegate, letting
 * callers treat the manager and the delegate alike.
 */
public class LoginManager extends LoginStateHandler {
    /**
     * Redirect handle given to every PatchProxy.proxy call in this class; when a replacement is
     * installed, proxy.isSupported is true and the method returns proxy.result instead of running
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Caller-set label returned by getSource; nothing else in this class reads it, and it starts
     * empty rather than null.
     */
    private String source = "";
    /** App key for third-party sign-in, set at launch by ShareLoginConfigTask. */
    private String thirdLoginAppKey = "";
    private static LoginManager instance;
    /**
     * SystemClock.elapsedRealtime() in milliseconds of the last accepted login start, shared by
     * navigateToLogin, loginForResultWithSource, loginWithSourceForResult and loginFromFragment,
     * so a call to any of them throttles all four.
     */
    private long lastClickTime = 0;
    /**
     * Optional hook target; stays null until setDelegate is called, and every forwarding method
     * checks for null before using it.
     */
    private LoginStateHandler delegate;

    public static LoginManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14250, new Class[0], LoginManager.class);
        if (proxy.isSupported) {
            return (LoginManager) proxy.result;
        }
        // Lazy creation with a second null check inside the class lock, so two threads that both
        // saw null do not each build an instance.
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    private LoginManager() {
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String str) {
        this.source = str;
    }

    public void setThirdLoginAppKey(String str) {
        this.thirdLoginAppKey = str;
    }

    @Override // com.baidu.homework.common.login.LoginStateHandler
    public boolean onLoginResult(boolean z) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14251, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        LoginStateHandler loginStateHandler = this.delegate;
        if (loginStateHandler != null && loginStateHandler.onLoginResult(z)) {
            return true;
        }
        // A failed login, or a success that left no stored user, wipes account-scoped data through
        // AccountChangeCleaner; in every path not handled by the delegate this method returns
        // false.
        if (!z || getUser() == null) {
            AccountChangeCleaner.clean();
            return false;
        }
        return false;
    }

    /**
     * Shortcut that always asks for login mode 1.
     */
    private Postcard buildLoginPostcard(Context context, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, this, changeQuickRedirect, false, 14252, new Class[]{Context.class, String.class}, Postcard.class);
        if (proxy.isSupported) {
            return (Postcard) proxy.result;
        }
        return buildLoginPostcardForMode(context, 1, str);
    }

    /**
     * Chooses the target screen by shouldUseNewPassport: when it is true, the
     * JiguangApproveNewActivity postcard is used, otherwise the ChoiceLoginModeNewActivity one;
     * the mode and source are passed through unchanged.
     */
    public Postcard buildLoginPostcardForMode(Context context, int i, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(i), str}, this, changeQuickRedirect, false, 14253, new Class[]{Context.class, Integer.TYPE, String.class}, Postcard.class);
        if (proxy.isSupported) {
            return (Postcard) proxy.result;
        }
        if (shouldUseNewPassport(context)) {
            return JiguangApproveNewActivity.createLoginPostcard(i, str);
        }
        return ChoiceLoginModeNewActivity.newLoginPostcardByType(i, str);
    }

    @Override // com.baidu.homework.common.login.LoginStateHandler
    public boolean onUserInfoReceived(UserInfo userInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 14254, new Class[]{UserInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        LoginStateHandler loginStateHandler = this.delegate;
        if (loginStateHandler != null) {
            return loginStateHandler.onUserInfoReceived(userInfo);
        }
        return false;
    }

    @Override // com.baidu.homework.common.login.LoginStateHandler
    public boolean shouldSaveUserInfo(UserInfo userInfo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 14255, new Class[]{UserInfo.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        LoginStateHandler loginStateHandler = this.delegate;
        if (loginStateHandler != null) {
            return loginStateHandler.shouldSaveUserInfo(userInfo);
        }
        return false;
    }

    /**
     * Decided entirely by JiguangLoginManager.isJiguangEnabled for the given context.
     */
    public boolean shouldUseNewPassport(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14257, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return JiguangLoginManager.isJiguangEnabled(context);
    }

    public void navigateToLogin(Context context) {
        // Ignore repeated login requests within one second
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14258, new Class[]{Context.class}, Void.TYPE).isSupported || SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
            return;
        }
        // The timestamp is taken only after the debounce passes, so a burst of taps measures from
        // the first accepted one: accepted at 5000 ms, a tap at 5600 is dropped (600 < 1000) and
        // one at 6000 opens login again.
        this.lastClickTime = SystemClock.elapsedRealtime();
        // Clears the current session before opening the screen, so the login flow always starts
        // with no stored user.
        clearLoginState(true);
        buildLoginPostcard(context, null).navigation(context);
    }

    public void loginForResult(Activity activity, int i) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(i)}, this, changeQuickRedirect, false, 14259, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates with a null source, which also runs the shared debounce and session clear.
        loginForResultWithSource(activity, i, null);
    }

    /**
     * Same order as navigateToLogin, but navigates with the request code so the result comes back
     * to this activity.
     */
    public void loginForResultWithSource(Activity activity, int i, String str) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(i), str}, this, changeQuickRedirect, false, 14261, new Class[]{Activity.class, Integer.TYPE, String.class}, Void.TYPE).isSupported || SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        clearLoginState(true);
        buildLoginPostcard(activity, str).navigation(activity, i);
    }

    public void loginWithSourceForResult(Activity activity, int i, String str, String str2) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(i), str, str2}, this, changeQuickRedirect, false, 14262, new Class[]{Activity.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported || SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        clearLoginState(true);
        // Uses login mode 3 and passes the last string argument as the postcard source.
        buildLoginPostcardForMode(activity, 3, str2).navigation(activity, i);
    }

    /**
     * Fragments cannot use Postcard.navigation for results, so the intent is built by hand and
     * started from the fragment, which routes the result to the fragment's own onActivityResult.
     */
    public void loginFromFragment(Fragment fragment, int i) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(i)}, this, changeQuickRedirect, false, 14264, new Class[]{Fragment.class, Integer.TYPE}, Void.TYPE).isSupported || SystemClock.elapsedRealtime() - this.lastClickTime < 1000) {
            return;
        }
        this.lastClickTime = SystemClock.elapsedRealtime();
        clearLoginState(true);
        // fragment.getActivity() must be non-null here, so the fragment has to be attached when
        // this is called.
        Postcard buildLoginPostcard = buildLoginPostcard(fragment.getActivity(), null);
        fragment.startActivityForResult(createFragmentIntent(fragment.getActivity(), buildLoginPostcard), i);
    }

    /**
     * Turns a router postcard into a plain explicit Intent carrying the same extras.
     */
    public static Intent createFragmentIntent(Context context, Postcard postcard) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, postcard}, null, changeQuickRedirect, true, 14265, new Class[]{Context.class, Postcard.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // Resolves the route path into a destination class; getDestination on the next line
        // depends on this having run.
        com.alibaba.android.arouter.core.LogisticsCenter.completion(postcard);
        Intent intent = new Intent(context, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }

    /**
     * The flag is passed only to logout2, and only when the shared store reports a logged-in
     * session; the local clearing below runs either way.
     */
    public void clearLoginState(boolean z) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14266, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (stats.LoginManager.getInstance().isLoggedIn()) {
            stats.LoginManager.getInstance().logout2(z);
        }
        // Clears the saved user, the phone number (set to an empty string, not null) and
        // LoginStorage's copy, in that order.
        setUser(null);
        setPhoneNumber("");
        LoginStorage.clearUser();
        // Runs after the clearing so that onLoginResult sees getUser() as null and, unless the
        // delegate handles it, triggers AccountChangeCleaner.clean().
        onLoginResult(false);
    }

    /**
     * Reads the shared store's login flag, which can differ from hasCachedUser: one tracks the
     * session, the other only whether a User object is stored.
     */
    public boolean isLoggedIn() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14267, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return stats.LoginManager.getInstance().isLoggedIn();
    }

    /** The names some callers use for isLoggedIn, loginForResult, navigateToLogin and getGradeId. */
    public boolean isLogin() { return isLoggedIn(); }
    public void login(Activity activity, int requestCode) { loginForResult(activity, requestCode); }
    public void login(Activity activity) { navigateToLogin(activity); }
    public int getGrade() { return getGradeId(); }

    public boolean hasCachedUser() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14268, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return getUser() != null;
    }

    public User getUser() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14269, new Class[0], User.class);
        if (proxy.isSupported) {
            return (User) proxy.result;
        }
        return stats.LoginManager.getInstance().getUser();
    }

    /**
     * Builds a new object on each call holding only the avatar; null when there is no stored user.
     */
    public UserCommonInfo getUserCommonInfo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14270, new Class[0], UserCommonInfo.class);
        if (proxy.isSupported) {
            return (UserCommonInfo) proxy.result;
        }
        User user = getUser();
        if (user != null) {
            UserCommonInfo userCommonInfo = new UserCommonInfo();
            userCommonInfo.avatar = user.avatar;
            return userCommonInfo;
        }
        return null;
    }

    /**
     * Writes through to the shared store; clearLoginState passes null here to drop the user.
     */
    public void setUser(User user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 14271, new Class[]{User.class}, Void.TYPE).isSupported) {
            return;
        }
        stats.LoginManager.getInstance().saveUser(user);
    }

    public void setPhoneNumber(String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 14272, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored under the enum key, while getPhoneNumber reads the raw string stored under that
        // key's name().
        ModulePreferences.putObject(LoginModulePreference.KEY_PHONE_NUMBER, str);
    }

    public String getPhoneNumber() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14273, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return ModulePreferences.getRawString(LoginModulePreference.KEY_PHONE_NUMBER.name());
    }

    /**
     * Returns the stored user's gradeId when a user exists; otherwise it asks the delegate's
     * getLoginType, and returns 0 when neither exists.
     */
    public int getGradeId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14274, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        User user = getUser();
        if (user != null) {
            return user.gradeId;
        }
        LoginStateHandler loginStateHandler = this.delegate;
        if (loginStateHandler != null) {
            return loginStateHandler.getLoginType();
        }
        return 0;
    }

    /**
     * Returns -1 when the session is not logged in or when no user is stored, so callers can test
     * for a negative uid instead of null.
     */
    public Long getUid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14275, new Class[0], Long.class);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        if (isLoggedIn()) {
            User user = getUser();
            if (user != null) {
                return user.uid;
            }
        }
        return -1L;
    }

    /**
     * Convenience form that uses request code -1; under Android's rules a negative request code
     * starts the screen without delivering a result back.
     */
    public void handleLoginExpire(String str, String str2, boolean z, boolean z2) {
        if (PatchProxy.proxy(new Object[]{str, str2, new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14277, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        handleLoginExpireWithRequestCode(str, str2, z, z2, -1);
    }

    public void handleLoginExpireWithRequestCode(String str, String str2, boolean z, boolean z2, int i) {
        if (PatchProxy.proxy(new Object[]{str, str2, new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), new Integer(i)}, this, changeQuickRedirect, false, 14278, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The expiry event is logged before any check, so it is recorded even when no activity is
        // in the foreground.
        LoginLogSender.logEventWithSource("LOGIN_EXPIRE", str);
        Activity activity = AppContextHolder.getCurrentActivity();
        // With no current activity there is nothing to launch from: only the optional toast is
        // shown, and the session is left as it is.
        if (activity == null) {
            if (z) {
                // An empty or null message is shown as an empty toast rather than skipped.
                DialogUtils.showToast(AppContextHolder.getContext(), TextUtils.isEmpty(str2) ? "" : str2, false);
            }
            return;
        }
        // The second flag is the one forwarded to logout2; the first only controls the toast.
        getInstance().clearLoginState(z2);
        // When the expiry hits while the login chooser is already open, a fresh login screen is
        // launched and the current one finished, so there is no toast and only one login screen
        // stays on the back stack.
        if (activity instanceof ChoiceLoginModeNewActivity) {
            getInstance().loginForResult(activity, i);
            activity.finish();
        } else {
            if (z) {
                DialogUtils.showToast(AppContextHolder.getContext(), TextUtils.isEmpty(str2) ? "" : str2, false);
            }
            // This goes through loginForResult and its debounce, so an expiry within a second of
            // another login start clears the session but opens no screen.
            getInstance().loginForResult(activity, i);
        }
    }

    public void setAskVip(UserInfo.Vip vip) {
        if (PatchProxy.proxy(new Object[]{vip}, this, changeQuickRedirect, false, 14279, new Class[]{UserInfo.Vip.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored as a serialized object in PreferenceUtils2.
        PreferenceUtils2.putObject(LoginModulePreference.KEY_USER_ASK_VIP, vip);
    }

    public UserInfo.Vip getAskVip() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14280, new Class[0], UserInfo.Vip.class);
        if (proxy.isSupported) {
            return (UserInfo.Vip) proxy.result;
        }
        // One-time migration: if the new store has nothing, the value is read from LoginStorage,
        // copied into PreferenceUtils2 and removed from LoginStorage, so later reads hit only the
        // new store.
        UserInfo.Vip vip = PreferenceUtils2.getObject(LoginModulePreference.KEY_USER_ASK_VIP, UserInfo.Vip.class);
        if (vip == null && (vip = LoginStorage.getUserVip()) != null) {
            PreferenceUtils2.putObject(LoginModulePreference.KEY_USER_ASK_VIP, vip);
            LoginStorage.removePref(LoginModulePreference.KEY_USER_ASK_VIP.name());
        }
        return vip;
    }

    public void setVipStatusValue(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 14281, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception from the preference write is swallowed, so the call never throws and the
        // value may simply not be saved.
        try {
            PreferenceUtils2.putInt(LoginModulePreference.KEY_USER_VIP_STATUS_VALUE, i);
        } catch (Exception unused) {
        }
    }

    public int getVipStatusValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14283, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            int storedStatus = PreferenceUtils2.getInt(LoginModulePreference.KEY_USER_VIP_STATUS_VALUE);
            // Zero counts as "not set": a stored 2 returns 2 at once; a stored 0 with LoginStorage
            // holding 3 copies 3 over, removes the old key and returns 3; if both are 0 the result
            // is 0.
            if (storedStatus != 0) {
                return storedStatus;
            }
            int vipStatus = LoginStorage.getVipStatus();
            if (vipStatus != 0) {
                PreferenceUtils2.putInt(LoginModulePreference.KEY_USER_VIP_STATUS_VALUE, vipStatus);
                LoginStorage.removePref(LoginModulePreference.KEY_USER_VIP_STATUS_VALUE.name());
                return vipStatus;
            }
            return storedStatus;
        } catch (Exception unused) {
            return 0;
        }
    }

    public void clearPassportSession() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        stats.LoginManager.getInstance().loadPassportToken();
    }

    /**
     * Only the first assignment sticks: once a delegate is set, later calls return this without
     * replacing it. A null argument on the first call leaves the slot open.
     */
    public LoginManager setDelegate(LoginStateHandler loginStateHandler) throws Exception {
        if (this.delegate == null) {
            this.delegate = loginStateHandler;
        }
        return this;
    }

    @Override // com.baidu.homework.common.login.LoginStateHandler
    public String transformValue(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 14285, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        LoginStateHandler loginStateHandler = this.delegate;
        if (loginStateHandler != null) {
            return loginStateHandler.transformValue(str);
        }
        return "https://h5.app.example/" + str;
    }

    public static Postcard buildGradePostcard(String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 14287, new Class[]{String.class}, Postcard.class);
        if (proxy.isSupported) {
            return (Postcard) proxy.result;
        }
        // Builds a router postcard for the grade screen with the source under the "source" extra;
        // nothing is started until the caller navigates.
        return com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/login/grade").withString("source", str);
    }

    public static Postcard buildAccountPostcard() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14288, new Class[0], Postcard.class);
        if (proxy.isSupported) {
            return (Postcard) proxy.result;
        }
        // FLAG_ACTIVITY_CLEAR_TOP makes the router reuse an existing account screen and finish the
        // activities above it instead of stacking a second copy.
        return com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/app/login/account").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    public Request<?> fetchUserInfo(Context context, final NetRequest.ResponseListener<UserInfo> responseListener, final NetRequest.ErrorListener errorListener) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, responseListener, errorListener}, this, changeQuickRedirect, false, 14282, new Class[]{Context.class, NetRequest.ResponseListener.class, NetRequest.ErrorListener.class}, Request.class);
        // Returns the network request so callers can cancel it; the wrappers below add local
        // processing before handing results to the caller's listeners, either of which may be
        // null.
        return proxy.isSupported ? (Request) proxy.result : NetRequest.request(context, UserInfo.Input.buildInput(), new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 14290, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                processUserInfo((UserInfo) obj);
            }

            public void processUserInfo(UserInfo userInfo) {
                if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 14289, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // userInfo.user must be non-null here, since it is dereferenced directly.
                User user = userInfo.user;
                // A non-empty phone field is replaced by its decrypted form via ApiCore; an empty
                // one is kept as received.
                user.phone = StringUtils.isEmpty(user.phone) ? userInfo.user.phone : ApiCore.getInstance().decryptString(userInfo.user.phone);
                // Order matters: the delegate sees the decrypted info first, then the caller's
                // listener, then the save hook; the hooks' boolean results are ignored here.
                LoginManager.this.onUserInfoReceived(userInfo);
                NetRequest.ResponseListener responseListener2 = responseListener;
                if (responseListener2 != null) {
                    responseListener2.onResponse(userInfo);
                }
                LoginManager.this.shouldSaveUserInfo(userInfo);
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onErrorResponse(NetError netError) {
                NetRequest.ErrorListener errorListener2;
                // Errors are forwarded only when the caller supplied a listener; otherwise they
                // are dropped silently.
                if (PatchProxy.proxy(new Object[]{netError}, this, changeQuickRedirect, false, 14291, new Class[]{NetError.class}, Void.TYPE).isSupported || (errorListener2 = errorListener) == null) {
                    return;
                }
                errorListener2.onErrorResponse(netError);
            }
        });
    }
}
