/*
 * Decides whether to show a logged-in user who has no phone a bottom-sheet dialog for binding one,
 * shows it, and reports success through a Boolean callback. start stores the scene and callback
 * and applies a total and per-day cap for scene "6". It then checks login and binding state before
 * showBindDialog builds the sheet. While the sheet is up, a global-layout listener on its window
 * pads the sheet above the soft keyboard. Dismissal removes that listener and clears the scene
 * marker held in static login state. Show counts and the last show date live in PreferenceUtils2,
 * and values still in LoginStorage move across on first read.
 */
package com.baidu.homework.activity.user;

import app.display2.DisplayUtils;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.baidu.homework.activity.user.bind.BindDialogView;
import com.baidu.homework.activity.user.newpassport.ChoiceLoginModeNewActivity;
import com.baidu.homework.base.Callback;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.login.LoginModulePreference;
import com.baidu.homework.common.login.LoginNbStats;
import com.baidu.homework.common.login.LoginStorage;
import com.baidu.homework.common.net.model.v1.common.User;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.DateUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DesignDialogBuilder;
import com.syronix.design.dialog.DialogBuilder;

public class BindPhoneHelper {
    /**
     * Host for the dialog; showBindDialog returns without showing anything when it is null.
     */
    private Activity activity;
    /**
     * Builds the bottom sheet and dismisses it afterwards, so each dismissal path in this class
     * goes through its dismissDialog.
     */
    private DialogBuilder dialogFactory;
    /**
     * Only onBindSuccess invokes it, and always with true; closing or cancelling the sheet leaves
     * it uncalled.
     */
    private Callback<Boolean> resultCallback;
    /**
     * Set by start; it picks the sheet's title and decides what reportShow logs and stores.
     */
    private String scene;
    /**
     * Decor view of the shown dialog's window, stored by addKeyboardListener so adjustForKeyboard
     * can pad it and onDialogDismissed can detach the listener.
     */
    private View decorView;
    public static ChangeQuickRedirect changeQuickRedirect;

    public BindPhoneHelper(Activity activity) {
        this.activity = activity;
        this.dialogFactory = new DialogBuilder();
    }

    /**
     * Scene "6" is first held to the home-page cap below. Every scene then shows the dialog to a
     * logged-in user who needs to bind a phone.
     */
    public void start(String scene, Callback<Boolean> resultCallback) {
        if (PatchProxy.proxy(new Object[]{scene, resultCallback}, this, changeQuickRedirect, false, 8250, new Class[]{String.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        this.resultCallback = resultCallback;
        this.scene = scene;
        // Tags login stats with the scene; onDialogDismissed resets it to an empty string.
        LoginNbStats.extra = scene;
        if ("6".equals(scene)) {
            int currHomeShowCnt = getShowCount();
            String currHomeShow = DateUtils.formatChineseDate(System.currentTimeMillis());
            String lastHomeShow = getLastShowDate();
            // Allows at most two home shows in all and one per formatted date. With a stored count
            // of 0 the dialog shows, and reportShow stores 1 and today's date. The next day 1 is
            // not above 1, so it shows again and the count becomes 2. From then on 2 > 1 blocks
            // it.
            if (currHomeShowCnt > 1 || lastHomeShow.equals(currHomeShow)) {
                return;
            }
        }
        // Login and binding are checked only after the cap, so a capped scene-6 call returns
        // before reaching showBindDialog.
        if (LoginManager.getInstance().isLoggedIn() && needBindPhone()) {
            showBindDialog();
        }
    }

    private void showBindDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Activity activity2 = this.activity;
        if (activity2 == null) {
            return;
        }
        DesignDialogBuilder dialogBuilder = this.dialogFactory.createBottomSheet(activity2);
        // The view is built before the finishing check below; its listener closes the sheet
        // through dialogFactory on success or cancel.
        final BindDialogView view = new BindDialogView(this.activity, "", new BindDialogView.BindDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onBindSuccess(String phone) {
                if (PatchProxy.proxy(new Object[]{phone}, this, changeQuickRedirect, false, 8261, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (BindPhoneHelper.this.dialogFactory != null) {
                    BindPhoneHelper.this.dialogFactory.dismissDialog();
                }
                if (BindPhoneHelper.this.resultCallback != null) {
                    // The caller hears back only here, after the sheet has been dismissed.
                    BindPhoneHelper.this.resultCallback.callback(true);
                }
            }

            @Override
            public void onQuickBindSwitched(String curPhone, int quickType) {
            }

            @Override
            public void onBindCancelled() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8263, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (BindPhoneHelper.this.dialogFactory != null) {
                    BindPhoneHelper.this.dialogFactory.dismissDialog();
                }
            }
        });
        // Nothing is shown for a finishing activity or when the factory returned no builder.
        if (this.activity.isFinishing() || dialogBuilder == null) {
            return;
        }
        // Outside touches don't cancel the sheet; the close button goes through onCloseClicked, so
        // the view is told before the sheet goes away.
        final BottomSheetDialog dialog = dialogBuilder.setPadding(0, 0, 0, 0).setTitle(getTitle(this.scene)).setContentView(view).showCloseButton(true).setCanceledOnTouchOutside(false).setCloseListener(() -> onCloseClicked(view)).show();
        // Attached after show() and kept in a local, so the dismiss listener can remove this same
        // instance.
        ViewTreeObserver.OnGlobalLayoutListener obsl = addKeyboardListener(dialog);
        view.start();
        // Counted only after the sheet is shown; for scene "6" this advances the cap that start
        // checks.
        reportShow();
        dialog.setOnDismissListener(dialogInterface -> onDialogDismissed(obsl, dialogInterface));
    }

    private void onCloseClicked(final BindDialogView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 8260, new Class[]{BindDialogView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Lets the view run its own cancel handling before the sheet is dismissed.
        view.onCancel();
        this.dialogFactory.dismissDialog();
    }

    private void onDialogDismissed(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener, DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{onGlobalLayoutListener, dialog}, this, changeQuickRedirect, false, 8259, new Class[]{ViewTreeObserver.OnGlobalLayoutListener.class, DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clears the static login source and the stats marker so later flows don't carry this
        // dialog's scene.
        ChoiceLoginModeNewActivity.lastLoginSource = "";
        LoginNbStats.extra = "";
        View view = this.decorView;
        if (view != null) {
            // Removing the listener stops adjustForKeyboard from running after dismissal; the null
            // check covers a dialog whose window was null when the listener was to be attached.
            view.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        }
    }

    private ViewTreeObserver.OnGlobalLayoutListener addKeyboardListener(BottomSheetDialog dialog) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 8252, new Class[]{BottomSheetDialog.class}, ViewTreeObserver.OnGlobalLayoutListener.class);
        if (result.isSupported) {
            return (ViewTreeObserver.OnGlobalLayoutListener) result.result;
        }
        // The listener is returned even when the window is null, so the caller always has an
        // instance to hand to the dismiss handler.
        ViewTreeObserver.OnGlobalLayoutListener listener = () -> adjustForKeyboard();
        Window window = dialog.getWindow();
        if (window != null) {
            this.decorView = window.getDecorView();
            this.decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        }
        return listener;
    }

    // Pads the dialog's decor view by the height the soft keyboard covers
    private void adjustForKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Rect r = new Rect();
        View view = this.decorView;
        if (view != null) {
            view.getWindowVisibleDisplayFrame(r);
            // Screen height minus the visible frame's bottom is the strip hidden at the bottom;
            // for example, a 2000-pixel screen with the frame ending at 1200 gives 800.
            int heightDifference = DisplayUtils.getScreenMetrics().heightPixels - r.bottom;
            // Gaps of 100 pixels or less count as no keyboard and reset the padding to 0, so the
            // sheet drops back when the keyboard hides; a gap of 800 becomes bottom padding.
            if (heightDifference > 100) {
                this.decorView.setPadding(0, 0, 0, heightDifference);
            } else {
                this.decorView.setPadding(0, 0, 0, 0);
            }
        }
    }

    private String getTitle(String scene) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{scene}, this, changeQuickRedirect, false, 8253, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // 65535 is char's largest value and means no match. The hashCode switch, confirmed by
        // equals, maps "5" to 0 and "6" to 1, and any other scene gets the default title.
        char c = 65535;
        switch (scene.hashCode()) {
            case 53:
                if (scene.equals("5")) {
                    c = 0;
                    break;
                }
                break;
            case 54:
                if (scene.equals("6")) {
                    c = 1;
                    break;
                }
                break;
        }
        if (c == 0) {
            return "绑定手机号获15学分";
        }
        if (c != 1) {
            return "绑定手机号参与互动";
        }
        return "抽中0元课，绑定手机领取";
    }

    private void reportShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Scene "5" only logs an event. Scene "6" also bumps the stored show count and records
        // today's date, the two values start reads for its cap.
        if ("5".equals(this.scene)) {
            StatsManager.logNoParamEvent("MYTAB_QUICKNUMBER_SHOW");
        } else if ("6".equals(this.scene)) {
            StatsManager.logNoParamEvent("MAINPAGE_QUICKNUMBER_SHOW");
            PreferenceUtils2.setInt(LoginModulePreference.KEY_HOME_BIND_PHONE_SHOW_NUM, getShowCount() + 1);
            String homeShow = DateUtils.formatChineseDate(System.currentTimeMillis());
            PreferenceUtils2.setString(LoginModulePreference.KEY_HOME_BIND_PHONE_SHOW, homeShow);
        }
    }

    private boolean needBindPhone() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8255, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        User user = LoginManager.getInstance().getUser();
        // True only for a known user whose bindPhone is false and whose phone is empty; with no
        // user the dialog is skipped.
        return (user == null || user.bindPhone || !TextUtils.isEmpty(user.phone)) ? false : true;
    }

    private String getLastShowDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8256, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads PreferenceUtils2 first. When that is empty, a value still held in LoginStorage is
        // copied over and removed there, so later reads use PreferenceUtils2 alone.
        String lastShow = PreferenceUtils2.getString(LoginModulePreference.KEY_HOME_BIND_PHONE_SHOW);
        if (TextUtils.isEmpty(lastShow)) {
            lastShow = LoginStorage.getStringPref(LoginModulePreference.KEY_HOME_BIND_PHONE_SHOW.name());
            if (!TextUtils.isEmpty(lastShow)) {
                PreferenceUtils2.setString(LoginModulePreference.KEY_HOME_BIND_PHONE_SHOW, lastShow);
                LoginStorage.removePref(LoginModulePreference.KEY_HOME_BIND_PHONE_SHOW.name());
            }
        }
        return lastShow;
    }

    private int getShowCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8257, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int count = PreferenceUtils2.getInt(LoginModulePreference.KEY_HOME_BIND_PHONE_SHOW_NUM);
        // A stored 0 counts as absent, so the old LoginStorage count is consulted and moved
        // across; a real count of 0 reads the same either way.
        if (count == 0) {
            count = LoginStorage.getIntPref(LoginModulePreference.KEY_HOME_BIND_PHONE_SHOW_NUM.name());
            if (count != 0) {
                PreferenceUtils2.setInt(LoginModulePreference.KEY_HOME_BIND_PHONE_SHOW_NUM, count);
                LoginStorage.removePref(LoginModulePreference.KEY_HOME_BIND_PHONE_SHOW_NUM.name());
            }
        }
        return count;
    }
}
