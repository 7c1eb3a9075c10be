/*
 * Decides whether the user may continue to an action that needs a logged-in account with a phone
 * number, and starts whichever step is missing. checkLoginAndPhone returns true only when the
 * activity is not finishing, LoginManager reports a login, a User is present and its phone is set.
 * Otherwise it returns false, after launching login or a phone-binding screen where one applies.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.user.BindPhonePopupHelper;
import com.baidu.homework.activity.user.passport.ModifyPhoneIndexActivity;
import com.baidu.homework.activity.user.passport.ThirdPartyLoginHelper;
import com.baidu.homework.common.net.model.v1.common.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import stats.LoginManager;

public final class LoginPhoneChecker {

    public static ChangeQuickRedirect changeQuickRedirect;

    /** checkLoginAndPhone under the (type, activity) form its patch hook records; every caller passes type 1. */
    public static boolean isLoginAndPhoneBound(int type, Activity activity) {
        return checkLoginAndPhone(activity);
    }

    public static boolean checkLoginAndPhone(Activity compatTitleActivity) {
        Class[] paramTypes = {Integer.TYPE, Activity.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(1), compatTitleActivity}, null, changeQuickRedirect, true, 21465, paramTypes, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (compatTitleActivity.isFinishing()) {
            return false;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().launchLogin(compatTitleActivity);
            return false;
        }
        User user = LoginManager.getInstance().getUser();
        if (user == null) {
            return false;
        }
        // Login type 0 tests the raw phone string and opens the modify-phone page. Any other type
        // tests the trimmed string and shows the bind-phone popup with source "8". A phone of only
        // spaces therefore passes for type 0 but not for the others.
        if (ThirdPartyLoginHelper.getLoginType() == 0) {
            if (TextUtils.isEmpty(user.phone)) {
                ModifyPhoneIndexActivity.getPostcard(compatTitleActivity).navigation(compatTitleActivity);
                return false;
            }
        } else if (TextUtils.isEmpty(user.phone.trim())) {
            // A second finishing check guards the popup, which is built on this activity.
            if (compatTitleActivity.isFinishing()) {
                return false;
            }
            new BindPhonePopupHelper(compatTitleActivity).show("8", null);
            return false;
        }
        return true;
    }
}
