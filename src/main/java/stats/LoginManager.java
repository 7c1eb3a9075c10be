/*
 * Keeps the signed-in account for the app: a lazily loaded cached User, plus the passport token,
 * phone number and VIP status held in shared preferences, and it builds and opens the login
 * routes. Reads go through getUser, which loads the stored user once and moves an older
 * SessionPrefs copy into the new store. fetchUserInfo refreshes that cache from the server and
 * applies the profile's switches, grade, city and mode. Each of the four login launchers first
 * logs out, and logout clears the token, user, phone and account data in that order. Nearly every
 * method first asks PatchProxy whether an installed patch replaces it and, if so, returns that
 * result instead.
 */
package stats;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.android.volley.Request;
import com.baidu.android.db.table.WordCollectionTable;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeHelper;
import com.baidu.homework.activity.live.helper.LivePreference;
import com.baidu.homework.activity.message.MessagePreference;
import com.baidu.homework.activity.message.MessageUnreadManager;
import com.baidu.homework.activity.user.UserCommon;
import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity;
import com.baidu.homework.activity.user.newpassport.OneKeyApproveNewActivity;
import com.baidu.homework.activity.user.newpassport.OneKeyLoginManager;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.activity.user.UserInfoRequests;
import com.baidu.homework.activity.word.WordCollectionManager;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.login.LoginModulePreference;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.UserAskRecordSynchronous;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.net.model.v1.Vip_vipols_vip_present;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.AccountChangeCleaner;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import crypto.PreferenceCipher;
import eventbus.EventBus;
import com.baidu.homework.common.task.TaskExecutor;
import app.usergrade.GradeCatalog;
import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.api.ApiCore;
import com.dradenor.gson.GsonUtils;

/**
 * Used as one shared instance through getInstance; the anonymous response listener in
 * fetchUserInfo also reaches it that way.
 */
public final class LoginManager extends PreferenceBase {
    /**
     * Patch hook handed to PatchProxy.proxy at the top of each method; when no patch is installed
     * the methods run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first getInstance call; nothing in this class resets it afterwards.
     */
    public static LoginManager instance;

    /**
     * Cached account; null means no user is signed in or none has been loaded yet. It is written
     * under lock in loadUser and saveUser.
     */
    public volatile User user;
    /**
     * Once set, getUser returns the field without touching storage again. Nothing here clears it,
     * so saveUser keeps the field current instead.
     */
    public volatile boolean userLoaded;
    /**
     * Elapsed-realtime stamp of the last login launch, shared by all four launchers to drop repeat
     * launches within 1000 ms.
     */
    public long lastNavigateTime = 0L;
    /**
     * When set, it enables the profile handling in fetchUserInfo, the GradeCatalog fallback in
     * getGradeId and the extra cleanup in clearAccountData; nothing in this class assigns it.
     */
    public PreferenceRegistry accountListener;
    /**
     * Empty array used only as a monitor around loading and writing user.
     */
    public final Object[] lock = new Object[0];
    public String source = "";

    /**
     * Builds an ARouter route to the grade login page carrying the caller's source string; the
     * caller decides how to navigate it.
     */
    public static Postcard gradeLoginPostcard(String source) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true,
                16938, new Class[]{String.class}, Postcard.class);
        if (proxy.isSupported) {
            return (Postcard) proxy.result;
        }
        ARouter.getInstance();
        return ARouter.getInstance().build("/app/login/grade").withString("source", source);
    }

    /**
     * Turns a route into a plain Intent so a Fragment can start it for a result: the destination
     * is resolved first, then the route's extras are copied into the Intent.
     */
    public static Intent createFragmentIntent(Context context, Postcard postcard) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, postcard}, null,
        changeQuickRedirect, true, 16916, new Class[]{Context.class, Postcard.class},
        Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // Must run before getDestination, because ARouter only fills in the destination class
        // during completion.
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(context, postcard.getDestination());
        intent.putExtras(postcard.getExtras());
        return intent;
    }

    /**
     * Double-checked locking: the outer null test avoids taking the class lock on every call, and
     * the inner test stops two racing threads from both creating an instance.
     */
    public static LoginManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 16901, new Class[0], LoginManager.class);
        if (proxy.isSupported) {
            return (LoginManager) proxy.result;
        }
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the cached user into the field. After the first completed load, the userLoaded check
     * returns at once without taking the lock. It prefers the copy under KEY_USER_INFO and falls
     * back to SessionPrefs.
     */
    public final void loadUser() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16927, new Class[0], Void.TYPE).isSupported || this.userLoaded) {
            return;
        }

        synchronized (this.lock) {
            this.user = (User) UserCache.loadUser(LoginModulePreference.KEY_USER_INFO.name());
            // Migration: when the new store is empty but SessionPrefs still holds a user, that
            // user is rewritten through saveUser and the old copy is cleared. The next start then
            // reads from the new store. saveUser re-enters the same lock, which Java monitors
            // allow.
            if (this.user == null && (this.user = SessionPrefs.getUser()) != null) {
                saveUser(this.user);
                SessionPrefs.clearUserInfo();
            }
            // Set even when both sources are empty, so a signed-out state is not reloaded on every
            // getUser call.
            this.userLoaded = true;
        }
    }

    /**
     * Chooses the login route: the one-key route when OneKeyLoginManager allows one-key login for
     * this context, otherwise the choose-a-mode route. Both routes get the same extras, keyed by
     * inputType.
     */
    public final Postcard buildLoginPostcard(int inputType, String value, Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(inputType), value},
                this, changeQuickRedirect, false, 16904,
                new Class[]{Context.class, Integer.TYPE, String.class},
                Postcard.class);
        if (proxy.isSupported) {
            return (Postcard) proxy.result;
        }
        // The one-key check has its own patch hook, so a patch can force either route without
        // replacing the whole method.
        PatchProxyResult oneKeyProxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16908,
                new Class[]{Context.class}, Boolean.TYPE);
        boolean useOneKeyLogin = oneKeyProxy.isSupported ? (Boolean) oneKeyProxy.result
                : OneKeyLoginManager.isUseOneKeyLogin(context);
        if (useOneKeyLogin) {
            PatchProxyResult activityProxy = PatchProxy.proxy(new Object[]{new Integer(inputType), value}, null,
                    OneKeyApproveNewActivity.changeQuickRedirect, true, 11944, new Class[]{Integer.TYPE, String.class},
                    Postcard.class);
            if (activityProxy.isSupported) {
                return (Postcard) activityProxy.result;
            }
            ARouter.getInstance();
            Postcard postcard = ARouter.getInstance().build("/login/suyanLogin");
            postcard.withInt("INPUT_TYPE", inputType);
            // inputType decides how value is read. 1 passes it as INPUT_HINT. 2 turns it into a
            // force-login flag, where only the string "1" gives true and null gives false. 3
            // passes it as INPUT_FROM. Any other type carries INPUT_TYPE alone, without
            // INPUT_STYLE_TYPE.
            if (inputType == 1) {
                postcard.withString("INPUT_HINT", value).withInt("INPUT_STYLE_TYPE", 1);
            } else if (inputType == 2) {
                postcard.withBoolean("INPUT_IS_FORCE_LOGIN", "1".equals(value)).withInt("INPUT_STYLE_TYPE", 1);
            } else if (inputType == 3) {
                postcard.withString("INPUT_FROM", value).withInt("INPUT_STYLE_TYPE", 1);
            }
            return postcard;
        }
        PatchProxyResult activityProxy = PatchProxy.proxy(new Object[]{new Integer(inputType), value}, null,
                ChoiceLoginModeNewActivity.changeQuickRedirect, true, 11867, new Class[]{Integer.TYPE, String.class},
                Postcard.class);
        if (activityProxy.isSupported) {
            return (Postcard) activityProxy.result;
        }
        ARouter.getInstance();
        Postcard postcard = ARouter.getInstance().build("/login/choiceLogin");
        postcard.withInt("INPUT_TYPE", inputType);
        // Mirrors the one-key branch above key for key, so the two routes receive identical
        // extras.
        if (inputType == 1) {
            postcard.withString("INPUT_HINT", value).withInt("INPUT_STYLE_TYPE", 1);
        } else if (inputType == 2) {
            postcard.withBoolean("INPUT_IS_FORCE_LOGIN", "1".equals(value)).withInt("INPUT_STYLE_TYPE", 1);
        } else if (inputType == 3) {
            postcard.withString("INPUT_FROM", value).withInt("INPUT_STYLE_TYPE", 1);
        }
        return postcard;
    }

    /**
     * Always uses inputType 1, so value becomes the INPUT_HINT extra; launchLogin and
     * startLoginForFragment pass null here.
     */
    public final Postcard buildDefaultLoginPostcard(Context context, String value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, value},
                this, changeQuickRedirect, false, 16903,
                new Class[]{Context.class, String.class},
                Postcard.class);
        if (proxy.isSupported) {
            return (Postcard) proxy.result;
        }
        return buildLoginPostcard(1, value, context);
    }

    /**
     * Prefers the cached user's gradeId. With no user, it falls back to GradeCatalog's live grade
     * id, but only when accountListener is set.
     */
    public final int getGradeId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16925, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        User user = getUser();
        if (user != null) {
            return user.gradeId;
        }
        // Returned as 0 when there is neither a cached user nor an accountListener.
        int liveGradeId = 0;
        PreferenceRegistry preferenceRegistry = this.accountListener;
        if (preferenceRegistry != null) {
            PatchProxyResult registryProxy = PatchProxy.proxy(new Object[0], preferenceRegistry,
                    PreferenceRegistry.changeQuickRedirect, false, 16948, new Class[0], Integer.TYPE);
            if (registryProxy.isSupported) {
                return ((Integer) registryProxy.result).intValue();
            }
            liveGradeId = GradeCatalog.getLiveGradeId();
        }
        return liveGradeId;
    }

    /**
     * Reads the encrypted phone number from the module's private preference file under the
     * KEY_PHONE_NUMBER name and decrypts it; savePhoneNumber writes to the same file.
     */
    public final String getPhoneNumber() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16924, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String key = LoginModulePreference.KEY_PHONE_NUMBER.name();
        PatchProxyResult cacheProxy = PatchProxy.proxy(new Object[]{key}, null, UserCache.changeQuickRedirect, true,
                16888, new Class[]{String.class}, String.class);
        if (cacheProxy.isSupported) {
            return (String) cacheProxy.result;
        }
        // A missing entry defaults to the empty string before decryption.
        String phoneNumber = AppContext.context.getSharedPreferences("com.baidu.homework.Preference.ModuleUserPreference", Context.MODE_PRIVATE)
                .getString(key, "");
        return PreferenceCipher.INSTANCE.decrypt(phoneNumber);
    }

    /**
     * Returns -1 both when the passport session is invalid and when a session exists but no user
     * is cached, so callers cannot tell these cases apart by the value.
     */
    public final Long getUid() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16926, new Class[0], Long.class);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        if (!isLoggedIn()) {
            return -1L;
        }
        User user = getUser();
        return user != null ? user.uid : -1L;
    }

    /**
     * Every read goes through loadUser, so the first call performs the storage load on the calling
     * thread.
     */
    public final User getUser() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16920, new Class[0], User.class);
        if (proxy.isSupported) {
            return (User) proxy.result;
        }
        loadUser();
        return this.user;
    }

    /**
     * Requests the user profile and returns the request so callers can keep or cancel it. On
     * success, the listener decrypts the phone, stores the profile and its settings (only when
     * accountListener is set), calls the caller's listener, then runs the follow-up checks. Errors
     * go to output through ErrorCallback, which accepts null.
     */
    public final Request<?> fetchUserInfo(final Context context,
        final NetRequest.ResponseListener<UserInfo>  input,
        final NetRequest.ErrorListener output) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, input, output}, this, changeQuickRedirect, false, 16933,
                new Class[]{Context.class, NetRequest.ResponseListener.class, NetRequest.ErrorListener.class}, Request.class);
        if (proxy.isSupported) {
            return (Request) proxy.result;
        }
        return NetRequest.request(context, UserInfo.Input.buildInput(), new NetRequest.ResponseListener<UserInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(UserInfo response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 16940, new Class[]{UserInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a non-empty phone is decrypted; an empty or null value is kept as it came.
                response.user.phone = StringUtils.isEmpty(response.user.phone) ? response.user.phone : ApiCore.getInstance().decryptString(response.user.phone);
                LoginManager loginManager = LoginManager.this;
                PatchProxyResult responseProxy = PatchProxy.proxy(new Object[]{response}, loginManager,
                        LoginManager.changeQuickRedirect, false, 16905, new Class[]{UserInfo.class}, Boolean.TYPE);
                // First stage, run before the caller's listener. It is skipped entirely when a
                // patch takes over or when no accountListener is set.
                if (!responseProxy.isSupported) {
                    PreferenceRegistry preferenceRegistry = loginManager.accountListener;
                    if (preferenceRegistry != null) {
                        PatchProxyResult registryProxy = PatchProxy.proxy(new Object[]{response}, preferenceRegistry,
                                PreferenceRegistry.changeQuickRedirect, false, 16945, new Class[]{UserInfo.class}, Boolean.TYPE);
                        if (!registryProxy.isSupported) {
                            if (response != null && response.user != null) {
                                // Storing the user first means getUser inside the caller's
                                // listener already sees the fresh profile.
                                LoginManager.getInstance().saveUser(response.user);
                                int homeworkUserMode = response.user.homeworkUserMode;
                                // Mode handling runs only when the compliance switch is on. Mode 1
                                // sets user mode 1. Mode 2 sets user mode 3 and, if teacher mode
                                // was not already active, first logs EUH_001 and shows a toast.
                                // Other values leave the mode untouched.
                                if (!PatchProxy.proxy(new Object[]{new Integer(homeworkUserMode)}, null,
                                        ComplianceModeHelper.changeQuickRedirect, true, 3489,
                                        new Class[]{Integer.TYPE}, Void.TYPE).isSupported
                                        && ComplianceModeHelper.isJzmsSwitchOn()) {
                                    if (homeworkUserMode == 1) {
                                        ComplianceModeHelper.setUserModeAndReport(1, false);
                                    } else if (homeworkUserMode == 2) {
                                        if (!ComplianceModeHelper.isTeacherMode()) {
                                            StatisticsLogger.logEvent("EUH_001", 100);
                                            ToastUtil.showToast("\u8be5\u8d26\u53f7\u5df2\u9a8c\u8bc1\u5bb6\u957f\u6a21\u5f0f\uff0c\u8bf7\u77e5\u6089");
                                        }
                                        ComplianceModeHelper.setUserModeAndReport(3, false);
                                    }
                                }
                                // Keeps GradeCatalog's live grade in step with the grade the
                                // server returned.
                                GradeCatalog.setLiveGradeId(response.user.gradeId);
                            }
                            if (response != null && response.vip != null) {
                                LoginManager vipManager = LoginManager.getInstance();
                                UserInfo.Vip vip = response.vip;
                                // The whole VIP object is stored under KEY_USER_ASK_VIP.
                                if (!PatchProxy.proxy(new Object[]{vip}, vipManager, LoginManager.changeQuickRedirect, false,
                                        16930, new Class[]{UserInfo.Vip.class}, Void.TYPE).isSupported) {
                                    PreferenceHelper.setObject(LoginModulePreference.KEY_USER_ASK_VIP, vip);
                                }
                            }
                            if (response != null) {
                                // vipStatus is a plain int, so it is saved even when the response
                                // carries no VIP block.
                                LoginManager.getInstance().saveVipStatus(response.vipStatus);
                            }
                            if (response != null) {
                                User responseUser = response.user;
                                if (responseUser != null) {
                                    User.MessageSwitch messageSwitch = responseUser.messageSwitch;
                                    if (messageSwitch != null) {
                                        // Each server switch uses 1 for closed, so each stored
                                        // preference is true for any other value. For example,
                                        // askClose 0 stores true and askClose 1 stores false.
                                        PreferenceHelper.setBoolean(MessagePreference.IS_RIGNGTONE_WHEN_NEW_MESSAGE,
                                                messageSwitch.allSoundClose != 1);
                                        PreferenceHelper.setBoolean(MessagePreference.IS_RECEIVE_ASK_MESSAGE_NOTIFICATION,
                                                responseUser.messageSwitch.askClose != 1);
                                        PreferenceHelper.setBoolean(MessagePreference.IS_RECEIVE_ANSWER_MESSAGE_NOTIFICATION,
                                                responseUser.messageSwitch.answerClose != 1);
                                        PreferenceHelper.setBoolean(MessagePreference.IS_RECEIVE_FUDAO_CHAT_NOTIFICATION,
                                                responseUser.messageSwitch.ATChatMessageClose != 1);
                                        PreferenceHelper.setBoolean(MessagePreference.IS_RECEIVE_NEW_FRIEND_MESSAGE_NOTIFICATION,
                                                responseUser.messageSwitch.chatClose != 1);
                                        PreferenceHelper.setBoolean(MessagePreference.IS_RECEIVE_HOT_ARTICLE_NOTIFICATION,
                                                responseUser.messageSwitch.hotpushClose != 1);
                                        PreferenceHelper.setBoolean(MessagePreference.IS_RECEIVE_SYSTEM_MESSAGE_NOTIFICATION,
                                                response.messageSwitchNew.commentMsgClose != 1);
                                        PreferenceHelper.setBoolean(MessagePreference.IS_RECEIVE_EDIT_PLAN_NOTIFICATION,
                                                response.messageSwitchNew.practiceNotice != 1);
                                    }
                                }
                                // The guess-photograph setting depends only on messageSwitchNew,
                                // whether or not the user has a messageSwitch.
                                UserInfo.MessageSwitchNew messageSwitchNew = response.messageSwitchNew;
                                if (messageSwitchNew != null) {
                                    PreferenceHelper.setBoolean(MessagePreference.IS_GUESS_PHOTOGRAPH,
                                            messageSwitchNew.recommendSearchClose != 1);
                                }
                            }
                        }
                    }
                }
                // The caller's listener runs between the two stages: after the profile is stored,
                // and before the account-status check that may log the user out.
                NetRequest.ResponseListener responseListener = input;
                if (responseListener != null) {
                    responseListener.onResponse(response);
                }
                // Second stage, also skipped when a patch takes over or when no accountListener is
                // set.
                PatchProxyResult afterResponseProxy = PatchProxy.proxy(new Object[]{response}, loginManager,
                        LoginManager.changeQuickRedirect, false, 16906, new Class[]{UserInfo.class}, Boolean.TYPE);
                if (!afterResponseProxy.isSupported) {
                    PreferenceRegistry preferenceRegistry = loginManager.accountListener;
                    if (preferenceRegistry != null) {
                        PatchProxyResult registryProxy = PatchProxy.proxy(new Object[]{response}, preferenceRegistry,
                                PreferenceRegistry.changeQuickRedirect, false, 16946, new Class[]{UserInfo.class}, Boolean.TYPE);
                        if (!registryProxy.isSupported) {
                            if (response != null) {
                                User responseUser = response.user;
                                // accountStatus 1 forces a full logout and then starts a
                                // ForcedLogoutChecker on the task executor, with retryCount
                                // starting at 0.
                                if (responseUser != null && responseUser.accountStatus == 1) {
                                    LoginManager.getInstance().logout(true);
                                    UserInfoRequests.ForcedLogoutChecker forcedLogoutChecker = new UserInfoRequests.ForcedLogoutChecker();
                                    forcedLogoutChecker.retryCount = 0;
                                    TaskExecutor.execute(forcedLogoutChecker);
                                }
                            }
                            if (response != null) {
                                User responseUser = response.user;
                                if (responseUser != null) {
                                    User.CityInfo cityInfo = responseUser.cityInfo;
                                    if (cityInfo != null) {
                                        int cityId = cityInfo.cityId;
                                        String cityName = cityInfo.cityName;
                                        // City id and name are written to the live preferences
                                        // under the school-city keys, unless a GradeCatalog patch
                                        // takes over.
                                        if (!PatchProxy.proxy(new Object[]{new Integer(cityId), cityName}, null,
                                                GradeCatalog.changeQuickRedirect, true, 16772,
                                                new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                                            PreferenceHelper.setInt(LivePreference.KEY_USER_SCHOOL_CITY_ID, cityId);
                                            PreferenceHelper.setString(LivePreference.KEY_USER_SCHOOL_CITY, cityName);
                                        }
                                    }
                                }
                            }
                            if (response != null) {
                                User responseUser = response.user;
                                if (responseUser != null) {
                                    User.CityInfo cityInfo = responseUser.cityInfo;
                                }
                            }
                            if (response != null) {
                                User responseUser = response.user;
                                if (responseUser != null) {
                                    User.CityInfo cityInfo = responseUser.cityInfo;
                                }
                            }
                            if (LoginManager.getInstance().getUser() != null && LoginManager.getInstance().getUser().cityInfo != null) {
                                int cityId = LoginManager.getInstance().getUser().cityInfo.cityId;
                            }
                            // Then the education-system list is reloaded, lastChangeGradeTime is
                            // recorded, and a VIP present request tagged "login" is sent with no
                            // listeners, so its outcome is not observed here.
                            GradeCatalog.loadEduSystemList();
                            LoginManager.getInstance().isLoggedIn();
                            if (response != null) {
                                GradeCatalog.saveLastChangeGradeTime(response.lastChangeGradeTime);
                            }
                            NetRequest.request(BaseApplication.getApplication(), Vip_vipols_vip_present.Input.buildInput("login"), null, null);
                        }
                    }
                }
            }
        }, new ErrorCallback(output));
    }

    /**
     * Reads the stored VIP status. A stored 0 triggers a one-way copy from SessionPrefs, but the 0
     * just read is still returned. Example: new store 0 and old store 2; the first call returns 0
     * and copies 2, and the next call returns 2. Any exception returns the value read so far.
     */
    public final int getVipStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16934, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        int i2 = 0;
        try {
            LoginModulePreference loginModulePreference = LoginModulePreference.KEY_USER_VIP_STATUS_VALUE;
            i2 = PreferenceHelper.getInt(loginModulePreference);
            if (i2 == 0) {
                int userVipStatus = SessionPrefs.getUserVipStatus();
                if (userVipStatus != 0) {
                    PreferenceHelper.setInt(loginModulePreference, userVipStatus);
                    SessionPrefs.removePreference(loginModulePreference.name());
                }
            }
            return i2;
        } catch (Exception unused) {
            return i2;
        }
    }

    /**
     * Fills PassportSession's token from the KEY_PASSPORT_ZYBUSS preference. If that is empty, it
     * takes the token from SessionPrefs and, when one is found, copies it into the new store and
     * clears the old passport entry.
     */
    public final void loadPassportToken() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16935, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PassportSession passportSession = PassportSession.INSTANCE;
        if (!PatchProxy.proxy(new Object[0], passportSession, PassportSession.changeQuickRedirect, false, 12283, new Class[0], Void.TYPE).isSupported) {
            LoginModulePreference preference = LoginModulePreference.KEY_PASSPORT_ZYBUSS;
            passportSession.zybussToken = PreferenceHelper.getString(preference);
            if (TextUtils.isEmpty(passportSession.zybussToken)) {
                PatchProxyResult tokenProxy = PatchProxy.proxy(new Object[0], null, SessionPrefs.changeQuickRedirect, true,
                        16950, new Class[0], String.class);
                passportSession.zybussToken = tokenProxy.isSupported ? (String) tokenProxy.result : SessionPrefs.getPreferenceString(preference.name());
                if (!TextUtils.isEmpty(passportSession.zybussToken)) {
                    PreferenceHelper.setString(preference, passportSession.zybussToken);
                    SessionPrefs.clearPassport();
                }
            }
        }
    }

    /**
     * Depends only on the passport session, not on whether a User is cached; getUid checks this
     * before reading the user.
     */
    public final boolean isLoggedIn() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16918, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return PassportSession.INSTANCE.hasValidSession();
    }

    /**
     * Delegates with a null source, so the default route carries a null INPUT_HINT.
     */
    public final void startLoginActivity(Activity activity, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode)}, this, changeQuickRedirect, false, 16910, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        startLoginWithSource(activity, requestCode, null);
    }

    /**
     * Debounced against the shared stamp. For example, calls at 5000 ms and 5600 ms of elapsed
     * time open one login screen, and a call at 6100 ms opens another.
     */
    public final void startLoginWithSource(Activity activity, int requestCode, String extraSource) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), extraSource}, this, changeQuickRedirect, false, 16912, new Class[]{Activity.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (SystemClock.elapsedRealtime() - this.lastNavigateTime < 1000) {
            return;
        }
        // The stamp is set before logout and navigation, so later launches within the next second
        // are ignored even if this one fails.
        this.lastNavigateTime = SystemClock.elapsedRealtime();
        // Logs out with keepInfo true before routing, so the login screen starts from a cleared
        // account.
        logout(true);
        Postcard defaultLoginPostcard = buildDefaultLoginPostcard(activity, extraSource);
        defaultLoginPostcard.navigation(activity, requestCode);
    }

    /**
     * Uses inputType 3, so upgrade is sent as the INPUT_FROM extra on whichever route
     * buildLoginPostcard picks.
     */
    public final void startLoginWithFrom(Activity activity, int requestCode, String from, String upgrade) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(requestCode), from, upgrade}, this, changeQuickRedirect, false, 16913, new Class[]{Activity.class, Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (SystemClock.elapsedRealtime() - this.lastNavigateTime < 1000) {
            return;
        }
        this.lastNavigateTime = SystemClock.elapsedRealtime();
        logout(true);
        Postcard buildLoginPostcard = buildLoginPostcard(3, upgrade, activity);
        buildLoginPostcard.navigation(activity, requestCode);
    }

    /**
     * Navigates from a plain Context without a request code, so no result is delivered back to the
     * caller.
     */
    public final void launchLogin(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 16909, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (SystemClock.elapsedRealtime() - this.lastNavigateTime < 1000) {
            return;
        }
        this.lastNavigateTime = SystemClock.elapsedRealtime();
        logout(true);
        Postcard buildDefaultLoginPostcard = buildDefaultLoginPostcard(context, null);
        buildDefaultLoginPostcard.navigation(context);
    }

    /**
     * Builds an Intent through createFragmentIntent so the fragment's own startActivityForResult
     * receives the result, rather than its activity.
     */
    public final void startLoginForFragment(Fragment fragment, int requestCode) {
        if (PatchProxy.proxy(new Object[]{fragment, new Integer(requestCode)}, this, changeQuickRedirect, false, 16915, new Class[]{Fragment.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (SystemClock.elapsedRealtime() - this.lastNavigateTime < 1000) {
            return;
        }
        this.lastNavigateTime = SystemClock.elapsedRealtime();
        logout(true);
        Postcard buildDefaultLoginPostcard = buildDefaultLoginPostcard(fragment.getActivity(), null);
        Intent createFragmentIntent = createFragmentIntent(fragment.getActivity(), buildDefaultLoginPostcard);
        fragment.startActivityForResult(createFragmentIntent, requestCode);
    }

    /**
     * Clears the session in a fixed order. The token is wiped only if a valid session exists. Then
     * the cached user, the phone number and the SessionPrefs user info are cleared, and
     * clearAccountData(false) runs last. When keepInfo is true, ApiCore is also asked to log out.
     */
    public final void logout(boolean keepInfo) {
        if (PatchProxy.proxy(new Object[]{new Byte(keepInfo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16917, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PassportSession passportSession = PassportSession.INSTANCE;
        if (passportSession.hasValidSession() && !PatchProxy.proxy(new Object[]{new Byte(keepInfo ? (byte) 1 : (byte) 0)}, passportSession, PassportSession.changeQuickRedirect, false, 12284, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            if (keepInfo) {
                ApiCore.getInstance().logout(AppContext.context, null, null);
            }
            // The token is cleared in memory, in SessionPrefs and in the KEY_PASSPORT_ZYBUSS
            // preference, the two places loadPassportToken reads from.
            passportSession.zybussToken = "";
            SessionPrefs.clearPassport();
            PreferenceHelper.setString(LoginModulePreference.KEY_PASSPORT_ZYBUSS, "");
        }
        // Runs even without a valid session, so a stale cached user is still dropped.
        saveUser(null);
        savePhoneNumber("");
        SessionPrefs.clearUserInfo();
        // false selects the sign-out cleanup path, which cancels notifications and always resets
        // the cached entity files and enums.
        clearAccountData(false);
    }

    /**
     * Resets account-bound state. With an accountListener, it refreshes unread counts. For
     * configChange true, it requests ask-record sync and seeds live and homepage preferences from
     * the current user; for false, it cancels seven notifications. Both paths clear the word
     * collection and post a RegistryOption event. Returns true only when a patch answers the
     * registry step with true.
     */
    public final boolean clearAccountData(boolean configChange) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(configChange ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16902, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        PreferenceRegistry preferenceRegistry = this.accountListener;
        if (preferenceRegistry != null) {
            WordCollectionManager wordCollectionManager = WordCollectionManager.Holder.INSTANCE;
            PatchProxyResult registryProxy = PatchProxy.proxy(new Object[]{new Byte(configChange ? (byte) 1 : (byte) 0)}, preferenceRegistry, PreferenceRegistry.changeQuickRedirect, false, 16943, new Class[]{Boolean.TYPE}, Boolean.TYPE);
            // Holds the registry step's answer; true returns at once and skips the file and enum
            // reset below.
            boolean z;
            if (registryProxy.isSupported) {
                z = ((Boolean) registryProxy.result).booleanValue();
            } else {
                MessageUnreadManager.fetchUnread(null);
                if (configChange) {
                    if (!PatchProxy.proxy(new Object[0], preferenceRegistry, PreferenceRegistry.changeQuickRedirect, false, 16944, new Class[0], Void.TYPE).isSupported) {
                        NetRequest.request(BaseApplication.getApplication(), UserAskRecordSynchronous.Input.buildInput(), null, null);
                    }
                    User user = getInstance().getUser();
                    if (user != null) {
                        PreferenceHelper.setBoolean(LivePreference.KEY_LIVE_IS_FIRST_ENTER, true);
                        PreferenceHelper.setString(LivePreference.KEY_LIVE_GRADE_NAME, "");
                        PreferenceHelper.setInt(UserCommon.USER_IDENTITY_ID, user.playRole);
                        PreferenceHelper.setBoolean(LivePreference.KEY_LIVE_REFRESH_NEW_TABUSER, true);
                        PreferenceHelper.setBoolean(IndexPreference.KEY_HOMEPAGE_LOGIN_BUBBLE_SHOWED, true);
                        PreferenceHelper.setInt(LivePreference.KEY_LIVE_SHOW_ENTRANCE, user.showLiveClass);
                    }
                    if (!PatchProxy.proxy(new Object[0], wordCollectionManager, WordCollectionManager.changeQuickRedirect, false, 14695, new Class[0], Void.TYPE).isSupported) {
                        try {
                            // Errors while deleting the word table are ignored, so the rest of the
                            // cleanup still runs.
                            WordCollectionTable.deleteAll();
                        } catch (Exception unused) {
                        }
                    }
                } else {
                    // These notifications are cancelled only on the false path, which logout uses.
                    NotificationManager notificationManager = (NotificationManager) BaseApplication.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
                    notificationManager.cancel(2131299765);
                    notificationManager.cancel(2131299772);
                    notificationManager.cancel(2131299771);
                    notificationManager.cancel(2131299773);
                    notificationManager.cancel(2131299768);
                    notificationManager.cancel(2131299763);
                    notificationManager.cancel(2131299769);
                    if (!PatchProxy.proxy(new Object[0], wordCollectionManager, WordCollectionManager.changeQuickRedirect, false, 14695, new Class[0], Void.TYPE).isSupported) {
                        try {
                            WordCollectionTable.deleteAll();
                        } catch (Exception unused2) {
                        }
                    }
                }
                PreferenceHelper.setBoolean(CommonPreference.KEY_USER_RESOURCE_ITEM_LOGIN_REFRESH, true);
                // Subscribers learn which path ran from the configChange flag carried by the
                // event.
                EventBus.getDefault().post(new PreferenceRegistry.RegistryOption(configChange));
                z = false;
            }
            if (z) {
                return true;
            }
        }
        // Example: logout passes false, so the reset below runs; with true, it runs only when no
        // user is cached.
        if (!configChange || getUser() == null) {
            // Holds AccountChangeCleaner's class lock while the shared state is reset.
            synchronized (AccountChangeCleaner.class) {
                if (!PatchProxy.proxy(new Object[0], null, AccountChangeCleaner.changeQuickRedirect, true, 20647, new Class[0], Void.TYPE).isSupported) {
                    if (!PatchProxy.proxy(new Object[0], null, NetRequest.changeQuickRedirect, true, 17163, new Class[0], Void.TYPE).isSupported) {
                        // Deletes the whole ENTITY directory unless a NetRequest patch takes over.
                        FileUtils.deleteFile(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.ENTITY));
                    }
                    for (Class cleanClass : AccountChangeCleaner.resetClasses) {
                        try {
                            // A failing class is logged and skipped, so the remaining classes are
                            // still reset.
                            AccountChangeCleaner.resetEnumsForLogout(cleanClass);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reacts to an expired session. It logs LOGIN_EXPIRE with from. If an activity is on top, it
     * logs out (passing remoteLogout as keepInfo) and opens the login screen. With no top
     * activity, it can only show the toast.
     */
    public final void handleLoginExpired(String from, String errmsg, boolean showMessage, boolean remoteLogout) {
        if (PatchProxy.proxy(new Object[]{from, errmsg, new Byte(showMessage ? (byte) 1 : (byte) 0), new Byte(remoteLogout ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16928, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A second patch hook, with an extra -1 argument, can also take over before any work is
        // done.
        if (PatchProxy.proxy(new Object[]{from, errmsg, new Byte(showMessage ? (byte) 1 : (byte) 0), new Byte(remoteLogout ? (byte) 1 : (byte) 0), new Integer(-1)}, this, changeQuickRedirect, false, 16929, new Class[]{String.class, String.class, Boolean.TYPE, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{"LOGIN_EXPIRE", from}, null, StatsLogger.changeQuickRedirect, true, 16893,
                new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            StatisticsLogger.logEvent("LOGIN_EXPIRE", from);
        }
        final Activity topActivity = AppContext.getTopActivity();
        // Default toast text, used when errmsg is empty or null.
        final String str = "登录过期，请重新登录";
        if (topActivity != null) {
            getInstance().logout(remoteLogout);
            // When the top screen is already the choose-mode login screen, a fresh login screen is
            // started and the old one is finished, and no toast is shown. Because
            // startLoginActivity is debounced, an expiry within 1000 ms of a launch logs out but
            // opens nothing.
            if (topActivity instanceof ChoiceLoginModeNewActivity) {
                getInstance().startLoginActivity(topActivity, -1);
                topActivity.finish();
                return;
            }
            if (showMessage) {
                ToastUtil.showToast(AppContext.context, 0, TextUtils.isEmpty(errmsg) ? str : errmsg);
            }
            // startLoginActivity logs out again before routing; this repeats the logout just done
            // above.
            getInstance().startLoginActivity(topActivity, -1);
        } else if (showMessage) {
            ToastUtil.showToast(AppContext.context, 0, TextUtils.isEmpty(errmsg) ? str : errmsg);
        }
    }

    /**
     * Encrypts the number and writes it under UserCache's preference name for KEY_PHONE_NUMBER in
     * the module preference file, holding the UserCache class lock. logout passes the empty string
     * here.
     */
    public final void savePhoneNumber(String phoneNumber) {
        if (PatchProxy.proxy(new Object[]{phoneNumber}, this, changeQuickRedirect, false, 16923, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginModulePreference preference = LoginModulePreference.KEY_PHONE_NUMBER;
        synchronized (UserCache.class) {
            if (!PatchProxy.proxy(new Object[]{preference, phoneNumber}, null, UserCache.changeQuickRedirect, true, 16889,
                    new Class[]{Enum.class, String.class}, Void.TYPE).isSupported) {
                SharedPreferences.Editor editor = AppContext.context.getSharedPreferences("com.baidu.homework.Preference.ModuleUserPreference",
                        0).edit();
                editor.putString(UserCache.getPreferenceName(preference), PreferenceCipher.INSTANCE.encrypt(phoneNumber));
                // apply writes to disk asynchronously; reads in the same process see the new value
                // at once.
                editor.apply();
            }
        }
    }

    /**
     * Updates the in-memory user under lock first, then persists it: a non-null user is stored as
     * encrypted JSON, and null removes the stored entry. The in-memory write happens even when a
     * patch takes over the storage step.
     */
    public final void saveUser(User user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 16922, new Class[]{User.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this.lock) {
            this.user = user;
        }
        LoginModulePreference preference = LoginModulePreference.KEY_USER_INFO;
        if (PatchProxy.proxy(new Object[]{preference, user}, null, UserCache.changeQuickRedirect, true, 16885,
                new Class[]{Enum.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        SharedPreferences sharedPreferences = AppContext.context.getSharedPreferences("com.baidu.homework.Preference.ModuleUserPreference",
                0);
        // Example: logout calls saveUser(null), which skips this branch and removes the
        // KEY_USER_INFO entry, so the next loadUser finds nothing there and falls back to
        // SessionPrefs.
        if (user != null) {
            String json = GsonUtils.toJson(user);
            String encrypted = PreferenceCipher.INSTANCE.encrypt(json);
            String key = UserCache.getPreferenceName(preference);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, encrypted);
            editor.apply();
            return;
        }
        String key = preference.name();
        if (!PatchProxy.proxy(new Object[]{key}, null, UserCache.changeQuickRedirect, true, 16886,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            SharedPreferences.Editor editor = AppContext.context.getSharedPreferences("com.baidu.homework.Preference.ModuleUserPreference",
                    0).edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * Any exception from the preference write is swallowed, and the previous status stays stored.
     */
    public final void saveVipStatus(int vipStatus) {
        if (PatchProxy.proxy(new Object[]{new Integer(vipStatus)}, this, changeQuickRedirect, false, 16932, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            PreferenceHelper.setInt(LoginModulePreference.KEY_USER_VIP_STATUS_VALUE, vipStatus);
        } catch (Exception unused) {
        }
    }

    // The names callers use for the members above.
    public final boolean isLogin() { return isLoggedIn(); }
    /**
     * Each alias below passes straight through, so both names share the same patch hooks and
     * behaviour.
     */
    public final Long getUserId() { return getUid(); }
    public final User getUserInfo() { return getUser(); }
    public final int getGrade() { return getGradeId(); }
    public final int getStatus() { return getVipStatus(); }
    public final String getUserPhone() { return getPhoneNumber(); }
    public final void setUser(User user) { saveUser(user); }
    public final void setPhone(String phoneNumber) { savePhoneNumber(phoneNumber); }
    public final void setPhoneNumber(String phoneNumber) { savePhoneNumber(phoneNumber); }
    /**
     * Same as logout, including the ApiCore logout call when keepInfo is true.
     */
    public final void logout2(boolean keepInfo) { logout(keepInfo); }
    /**
     * Same debounce and logout-first behaviour as launchLogin.
     */
    public final void login(Context context) { launchLogin(context); }
    public final void login(Activity activity, int requestCode) { startLoginActivity(activity, requestCode); }
    /**
     * Static alias, so callers do not need the instance to build the grade route.
     */
    public static Postcard buildRoute(String source) { return gradeLoginPostcard(source); }
}
