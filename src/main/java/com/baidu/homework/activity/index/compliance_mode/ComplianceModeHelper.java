/*
 * Reads and writes the stored user mode and the experiment switches used by compliance mode. The
 * mode is an int under KEY_NEW_USER_MODE, where 1 is student and 3 teacher, and KEY_USER_MODE_SET
 * records an explicit choice. setUserModeAndReport writes only on change and may report to the
 * server; update fills in a default and logs the state. Every method first offers its call to
 * PatchProxy and returns a supported patch's result.
 */
package com.baidu.homework.activity.index.compliance_mode;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import abtest.AbTestFacade;
import stats.LoginManager;
import com.baidu.homework.activity.index.SwitchProcessor;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.NapiUserSetmode;
import com.baidu.homework.common.utils.DebugLogger;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.homework.abtest.model.ABItemBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.stat2.StatisticsLogger;

public final class ComplianceModeHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isStudentMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 3481, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Any stored value other than 1 reads as not student, so 2 and 3 both give false here.
        return PreferenceHelper.getInt(ComplianceModePreference.KEY_NEW_USER_MODE) == 1;
    }

    public static boolean isTeacherMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 3482, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return PreferenceHelper.getInt(ComplianceModePreference.KEY_NEW_USER_MODE) == 3;
    }

    public static boolean isAbSwitchOn(String abSwith) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{abSwith}, (Object) null, changeQuickRedirect, true, 3480, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        ABItemBean item = AbTestFacade.getItem(abSwith);
        try {
            if (item == null) {
                return false;
            }
            // Only a value that parses to exactly 1 turns the switch on; "0", "2", null or
            // unparseable text (caught below) all give false.
            if (Integer.parseInt(item.getValue()) == 1) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isJzmsSwitchOn() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 3476, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        ABItemBean item = AbTestFacade.getItem("JZMSswitch");
        if (item == null) {
            return false;
        }
        // Unlike isAbSwitchOn, any value other than exactly "0" counts as on, including "2" and
        // null; only a missing item or "0" gives false.
        return true ^ TextUtils.equals(item.getValue(), "0");
    }

    public static void startParentVerification(Activity activity, int requestCode) {
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(requestCode)}, (Object) null, changeQuickRedirect, true, 3474, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // The check page's result comes back to the activity under the caller's request code.
            activity.startActivityForResult(createComplianceIntent(activity), requestCode);
        }
    }

    public static Intent createComplianceIntent(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, (Object) null, changeQuickRedirect, true, 3475, new Class[]{Activity.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // The stored PARENT_VERIFICATION_MODE flag picks the check: true opens the identity check
        // and false the voice check. Both intents point at the same page and differ only in the
        // checkType value.
        if (PreferenceHelper.getBoolean(ComplianceModePreference.PARENT_VERIFICATION_MODE)) {
            return ZybWebActivity.createIntent(activity, "app://base-vue.example/page/check-parent?checkType=identity&ZybHideTitle=1&hideNativeTitleBar=1&hideNav=1");
        }
        return ZybWebActivity.createIntent(activity, "app://base-vue.example/page/check-parent?checkType=voice&ZybHideTitle=1&hideNativeTitleBar=1&hideNav=1");
    }

    public static void setUserMode(int mode) {
        if (!PatchProxy.proxy(new Object[]{new Integer(mode)}, (Object) null, changeQuickRedirect, true, 3485, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            setUserModeAndReport(mode, true);
        }
    }

    public static void setUserModeAndReport(int mode, boolean netReport) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode), new Byte(netReport ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 3486, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each branch writes only when the mode differs, so choosing the current mode again leaves
        // both keys untouched. A mode outside 1 to 3 writes nothing but is still reported.
        if (mode == 1) {
            if (!isStudentMode()) {
                PreferenceHelper.setInt(ComplianceModePreference.KEY_NEW_USER_MODE, 1);
                PreferenceHelper.setBoolean(ComplianceModePreference.KEY_USER_MODE_SET, true);
            }
        } else if (mode == 3) {
            if (!isTeacherMode()) {
                PreferenceHelper.setInt(ComplianceModePreference.KEY_NEW_USER_MODE, 3);
                PreferenceHelper.setBoolean(ComplianceModePreference.KEY_USER_MODE_SET, true);
            }
        } else if (mode == 2) {
            // Only switch when the stored mode is not already 2.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 3483, new Class[0], Boolean.TYPE);
            // A patched answer is negated, so the patch reports whether the mode is already 2.
            if (result.isSupported ? !((Boolean) result.result).booleanValue() : PreferenceHelper.getInt(ComplianceModePreference.KEY_NEW_USER_MODE) != 2) {
                PreferenceHelper.setInt(ComplianceModePreference.KEY_NEW_USER_MODE, 2);
                PreferenceHelper.setBoolean(ComplianceModePreference.KEY_USER_MODE_SET, true);
            }
        }
        // The server is told only when netReport is true, no patch takes the report hook and the
        // user is logged in; otherwise the change stays local.
        if (netReport && !PatchProxy.proxy(new Object[]{new Integer(mode)}, (Object) null, changeQuickRedirect, true, 3490, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && LoginManager.getInstance().isLoggedIn()) {
            // The server code differs from the stored mode: mode 1 sends 1, mode 3 sends 2, and 2
            // or any other mode sends 0. For example, teacher mode 3 is reported as 2.
            int buildsex = 2;
            if (mode == 1) {
                buildsex = 1;
            } else if (mode != 3) {
                buildsex = 0;
            }
            NetRequest.request(BaseApplication.getApplication(), NapiUserSetmode.Input.buildInput(buildsex), new UserModeResponseCallback(), null);
        }
    }

    public static void update() {
        if (!PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 3487, new Class[0], Void.TYPE).isSupported) {
            // A default is filled in only while compliance mode is on and no mode was set
            // explicitly, so it never overwrites a user's choice.
            if (ComplianceModeUtils.isComplianceMode()) {
                StringBuilder builder = new StringBuilder();
                DebugLogger.log("SubmissionReplaceCheck", builder.append("有没有 = ").append(PreferenceHelper.getBoolean(ComplianceModePreference.KEY_USER_MODE_SET)).toString());
                if (!PreferenceHelper.getBoolean(ComplianceModePreference.KEY_USER_MODE_SET)) {
                    // The XSJZMScenterusers switch decides the default: teacher mode 3 when on,
                    // otherwise student mode 1. KEY_USER_MODE_SET stays false, so each call
                    // computes the default again.
                    if (SwitchProcessor.isSwitchOn("XSJZMScenterusers")) {
                        PreferenceHelper.setInt(ComplianceModePreference.KEY_NEW_USER_MODE, 3);
                    } else {
                        PreferenceHelper.setInt(ComplianceModePreference.KEY_NEW_USER_MODE, 1);
                    }
                }
            }
            // This is logged on every call, whether or not compliance mode is on: stuparmode is
            // "1" or "0", and isteachermode carries the raw stored mode number rather than a flag.
            StatisticsLogger.logEvent("DVL_093", "stuparmode", ComplianceModeUtils.isComplianceMode() ? "1" : "0", "isteachermode", String.valueOf(PreferenceHelper.getInt(ComplianceModePreference.KEY_NEW_USER_MODE)));
        }
    }
}
