/*
 * Shows a bottom-sheet prompt that asks a logged-in user with no bound phone to bind one. The
 * title and the analytics event depend on the type string passed to show. For type "6" the prompt
 * is throttled by two stored values: a show counter and the date of the last show. Each is read
 * from PreferenceHelper and, when empty, copied once from an older SharedPreferences file. show
 * stores the callback and type in fields before building the dialog, and it passes this instance
 * to the callback, action, keyboard-layout and dismiss objects it creates. Every method first asks
 * PatchProxy; when the result is isSupported, that result is used and the body is skipped.
 */
package com.baidu.homework.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.baidu.homework.activity.user.bind.BindDialogView;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.ResultCallback;
import com.baidu.homework.common.login.LoginModulePreference;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.utils.DateUtils2;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.dialog2.BottomSheetBuilder;
import app.dialog2.DialogFactory;
import app.camera.input.ActionHolder;
import app.stat2.StatisticsLogger;
import stats.LoginManager;
import stats.SessionPrefs;
import stats.StatsLogger;

public final class BindPhonePopupHelper {
    public final Activity activity;
    /**
     * Set only when the built dialog has a window. If a later dialog has no window, this keeps the
     * previous decor view.
     */
    public View decorView;
    public final DialogFactory dialogHelper;
    /**
     * Overwritten by every call to show, including calls that return early without showing
     * anything.
     */
    public ResultCallback<Boolean> resultCallback;
    /**
     * Read back while the dialog is built to choose the title and the analytics event.
     */
    public String type;
    /**
     * Consulted by PatchProxy on every method of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BindPhonePopupHelper(Activity activity) {
        this.activity = activity;
        this.dialogHelper = new DialogFactory();
    }

    /**
     * Returns the stored show counter. Zero means either never shown or not yet migrated. Example:
     * the new store holds 0 and the legacy file holds 1, so 1 is copied into the new store, the
     * legacy key is removed and 1 is returned. The next call reads 1 directly.
     */
    public final int getShowCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10637, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        LoginModulePreference preference = LoginModulePreference.KEY_HOME_BIND_PHONE_SHOW_NUM;
        int i = PreferenceHelper.getInt(preference);
        if (i == 0) {
            // Fall back to the legacy preference file and move its value over
            String name = preference.name();
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{name}, null, SessionPrefs.changeQuickRedirect, true, 16959, new Class[]{String.class}, Integer.TYPE);
            int legacyCount;
            if (patchProxyResult.isSupported) {
                legacyCount = ((Integer) patchProxyResult.result).intValue();
            } else {
                // The legacy value is looked up under the enum constant's name, with a default of
                // 0.
                legacyCount = AppContext.context.getSharedPreferences("com.baidu.homework.Preference.CommonPreference", Context.MODE_PRIVATE).getInt(name, 0);
            }
            // Only a nonzero legacy value is migrated. When both stores hold 0, nothing is written
            // and 0 is returned.
            if (legacyCount != 0) {
                PreferenceHelper.setInt(preference, legacyCount);
                SessionPrefs.removePreference(preference.name());
            }
            return legacyCount;
        }
        return i;
    }

    public final void show(String str, ResultCallback<Boolean> resultCallback) {
        if (PatchProxy.proxy(new Object[]{str, resultCallback}, this, changeQuickRedirect, false, 10630, new Class[]{String.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.resultCallback = resultCallback;
        this.type = str;
        // Set before any early return, so the source reflects this call even when no dialog
        // appears.
        StatsLogger.source = str;
        // Throttle for type "6". The prompt is skipped once the counter exceeds 1 or the stored
        // date equals today's. Trace: the first show sets the count to 1. A show on a later date
        // sets it to 2. Every call after that returns here.
        if ("6".equals(str)) {
            int showCount = getShowCount();
            // Formatted the same way as the date stored after a show, so an exact string
            // comparison detects a second show on the same day.
            String formatChineseDate = DateUtils2.formatChineseDate(System.currentTimeMillis());
            PatchProxyResult lastShowResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10636, new Class[0], String.class);
            String string;
            if (lastShowResult.isSupported) {
                string = (String) lastShowResult.result;
            } else {
                LoginModulePreference preference = LoginModulePreference.KEY_HOME_BIND_PHONE_SHOW;
                string = PreferenceHelper.getString(preference);
                // Same one-time migration as in getShowCount, applied to the last-show date.
                if (TextUtils.isEmpty(string)) {
                    // Fall back to the legacy preference file and move its value over
                    string = SessionPrefs.getPreferenceString(preference.name());
                    if (!TextUtils.isEmpty(string)) {
                        PreferenceHelper.setString(preference, string);
                        SessionPrefs.removePreference(preference.name());
                    }
                }
            }
            if (showCount > 1 || string.equals(formatChineseDate)) {
                return;
            }
        }
        // With no logged-in user, the method returns without showing a dialog and without calling
        // the callback.
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        PatchProxyResult needBindResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10635, new Class[0], Boolean.TYPE);
        boolean z;
        if (needBindResult.isSupported) {
            z = ((Boolean) needBindResult.result).booleanValue();
        } else {
            User user = LoginManager.getInstance().getUser();
            // Binding is needed only when a user object exists, bindPhone is false and phone is
            // empty. A user with a non-empty phone gets no dialog even if bindPhone is false.
            z = user != null && !user.bindPhone && TextUtils.isEmpty(user.phone);
        }
        // When the dialog-building step is proxied, none of the code below runs.
        if (z && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10631, new Class[0], Void.TYPE).isSupported) {
            BottomSheetBuilder createBottomSheet = this.dialogHelper.createBottomSheet(this.activity);
            BindDialogView bindDialogView = new BindDialogView(this.activity, "", new BindDialogCallback(this));
            // Nothing is shown for an activity that is already finishing or when no builder was
            // created.
            if (!this.activity.isFinishing() && createBottomSheet != null) {
                createBottomSheet.setMargins(0, 0, 0);
                String currentType = this.type;
                // "5" and "6" each get their own title. Any other type falls through to the
                // default title.
                PatchProxyResult titleResult = PatchProxy.proxy(new Object[]{currentType}, this, changeQuickRedirect, false, 10633, new Class[]{String.class}, String.class);
                String title;
                if (titleResult.isSupported) {
                    title = (String) titleResult.result;
                } else if (currentType.equals("5")) {
                    title = "绑定手机号获15学分";
                } else if (currentType.equals("6")) {
                    title = "抽中0元券，绑定手机领取";
                } else {
                    title = "绑定手机号参与互动";
                }
                createBottomSheet.title = title;
                createBottomSheet.contentView = bindDialogView;
                createBottomSheet.showClose = true;
                createBottomSheet.cancelable = false;
                createBottomSheet.callback = new ActionHolder(this, bindDialogView);
                Dialog build = createBottomSheet.build();
                // In the unproxied path a layout listener goes on the dialog's decor view, so
                // changes in window layout are observed. The listener object is kept even when
                // there is no window, though in that case it was never registered.
                PatchProxyResult listenerResult = PatchProxy.proxy(new Object[]{build}, this, changeQuickRedirect, false, 10632, new Class[]{BottomSheetDialog.class}, ViewTreeObserver.OnGlobalLayoutListener.class);
                ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
                if (listenerResult.isSupported) {
                    onGlobalLayoutListener = (ViewTreeObserver.OnGlobalLayoutListener) listenerResult.result;
                } else {
                    Window window = build.getWindow();
                    KeyboardLayoutListener keyboardLayoutListener = new KeyboardLayoutListener(this);
                    if (window != null) {
                        this.decorView = window.getDecorView();
                        this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
                    }
                    onGlobalLayoutListener = keyboardLayoutListener;
                }
                bindDialogView.start();
                // For type "6", this step bumps the counter and stores today's date, which is what
                // the throttle above reads on the next call. The count is re-read through
                // getShowCount instead of reusing the earlier local.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10634, new Class[0], Void.TYPE).isSupported) {
                    if ("5".equals(this.type)) {
                        StatisticsLogger.logEvent("MYTAB_QUICKNUMBER_SHOW");
                    } else if ("6".equals(this.type)) {
                        StatisticsLogger.logEvent("MAINPAGE_QUICKNUMBER_SHOW");
                        PreferenceHelper.setInt(LoginModulePreference.KEY_HOME_BIND_PHONE_SHOW_NUM, getShowCount() + 1);
                        String formatChineseDate2 = DateUtils2.formatChineseDate(System.currentTimeMillis());
                        PreferenceHelper.setString(LoginModulePreference.KEY_HOME_BIND_PHONE_SHOW, formatChineseDate2);
                    }
                }
                // The dismiss listener receives the same layout listener object that was set up
                // above.
                build.setOnDismissListener(new DialogDismissListener(this, onGlobalLayoutListener));
            }
        }
    }
}
