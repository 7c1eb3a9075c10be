/*
 * Keeps the user's compliance mode, a small integer stored in preferences, and reads the remote
 * A/B items that gate it. Callers read the mode through the isNewUserMode checks and change it
 * through setComplianceMode, setComplianceModeAndSync or resetComplianceMode. update seeds a
 * default mode when the feature is available but no mode has been chosen yet. Writes through
 * setComplianceModeAndSync also mark the mode as user-set, which stops update from overwriting it
 * later. Uploads go through uploadUserMode, which maps local modes to request types and only runs
 * for logged-in users.
 */
package com.baidu.homework.activity.index.compliance_mode;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.index.SwitchManager;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.NapiUserSetmode;
import com.baidu.homework.common.stat.StatsManager;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.homework.abtest.ABTestManager;
import com.homework.abtest.model.ABItemBean;
import com.syronix.design.dialog.DialogBuilder;

public class ComplianceModeManager {

    public static void startVerificationForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(createVerificationIntent(activity), requestCode);
    }

    public static Intent createVerificationIntent(Activity activity) {
        // A true parent-verification preference opens the identity check page, and false opens the
        // voice check page. Both URLs hide the title and navigation bars.
        if (PreferenceUtils2.e(ComplianceModePreference.PARENT_VERIFICATION_MODE)) {
            return ZybWebActivity.createIntent(activity,
                    "zyb://base-vue/page/check-parent?checkType=identity&ZybHideTitle=1&hideNativeTitleBar=1&hideNav=1");
        } else {
            return ZybWebActivity.createIntent(activity,
                    "zyb://base-vue/page/check-parent?checkType=voice&ZybHideTitle=1&hideNativeTitleBar=1&hideNav=1");
        }
    }

    public static boolean isJzmsModeAvailable() {
        ABItemBean abTestItem = ABTestManager.a("JZMSswitch");
        // A missing item means unavailable. Any value other than the string "0", including a null
        // or non-numeric value, counts as available, so "2" is available here even though
        // isJzmsSwitchOn reports it as off.
        return abTestItem != null && !TextUtils.equals(abTestItem.getValue(), "0");
    }

    public static boolean isJzmsSwitchOn() {
        return isAbSwitchOn("JZMSswitch");
    }

    public static boolean isHpydSwitchOn() {
        return isAbSwitchOn("HPYDswitch");
    }

    public static boolean isJzmsPageSwitchOn() {
        return isAbSwitchOn("JZMS_PgSwitch");
    }

    private static boolean isAbSwitchOn(String key) {
        ABItemBean abTestItem = ABTestManager.a(key);
        if (abTestItem != null) {
            try {
                // Only values that parse to exactly 1 are on, so "01" is on. A null or non-numeric
                // value throws NumberFormatException and is treated as off.
                return Integer.parseInt(abTestItem.getValue()) == 1;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public static boolean isNewUserModeOne() {
        return PreferenceUtils2.c(ComplianceModePreference.KEY_NEW_USER_MODE) == 1;
    }

    public static boolean isNewUserModeThree() {
        return PreferenceUtils2.c(ComplianceModePreference.KEY_NEW_USER_MODE) == 3;
    }

    public static boolean isNewUserModeTwo() {
        return PreferenceUtils2.c(ComplianceModePreference.KEY_NEW_USER_MODE) == 2;
    }

    public static void setComplianceMode(int compliance) {
        setComplianceModeAndSync(compliance, true);
    }

    public static void setComplianceModeAndSync(int compliance, boolean sync) {
        // Only modes 1, 2 and 3 are stored, and only when they differ from the stored mode. That
        // write also sets KEY_USER_MODE_SET. Any other value stores nothing.
        if (compliance == 1) {
            if (!ComplianceModeManager.isNewUserModeOne()) {
                PreferenceUtils2.a(ComplianceModePreference.KEY_NEW_USER_MODE, 1);
                PreferenceUtils2.a(ComplianceModePreference.KEY_USER_MODE_SET, true);
            }
        } else if (compliance == 3) {
            if (!ComplianceModeManager.isNewUserModeThree()) {
                PreferenceUtils2.a(ComplianceModePreference.KEY_NEW_USER_MODE, 3);
                PreferenceUtils2.a(ComplianceModePreference.KEY_USER_MODE_SET, true);
            }
        } else if (compliance == 2) {
            if (!ComplianceModeManager.isNewUserModeTwo()) {
                PreferenceUtils2.a(ComplianceModePreference.KEY_NEW_USER_MODE, 2);
                PreferenceUtils2.a(ComplianceModePreference.KEY_USER_MODE_SET, true);
            }
        }
        // The upload runs even when nothing changed, so a value such as 5 is still sent, as type
        // 0.
        if (sync) {
            uploadUserMode(compliance);
        }
    }

    public static void update() {
        // The default is written without setting KEY_USER_MODE_SET, so each call recomputes it
        // from the XSJZMScenterusers switch until a user-set mode exists.
        if (ComplianceModeManager.isJzmsModeAvailable()
                && !PreferenceUtils2.e(ComplianceModePreference.KEY_USER_MODE_SET)) {
            boolean xsJzmsScenterUser = SwitchManager.getSwitch("XSJZMScenterusers");
            if (xsJzmsScenterUser) {
                PreferenceUtils2.a(ComplianceModePreference.KEY_NEW_USER_MODE, 3);
            } else {
                PreferenceUtils2.a(ComplianceModePreference.KEY_NEW_USER_MODE, 1);
            }
        }
        // This event is logged on every call, whichever branch ran above. The mode is sent as its
        // decimal string, for example "3".
        String isStuParamModeEnable = ComplianceModeManager.isJzmsModeAvailable() ? "1" : "0";
        String isTeacherMode = String.valueOf(PreferenceUtils2.c(ComplianceModePreference.KEY_NEW_USER_MODE));
        StatsManager.logParamsEvent("DVL_093",
                new String[]{"stuparmode", isStuParamModeEnable, "isteachermode", isTeacherMode});
    }


    public static void resetComplianceMode(int newType) {
        if (!ComplianceModeManager.isJzmsModeAvailable()) {
            return;
        }
        // Incoming type 2 becomes local mode 3 and type 1 becomes local mode 1, the reverse of
        // uploadUserMode's mapping. Sync is false, so nothing is uploaded back. Other types change
        // nothing.
        if (newType == 2) {
            // Leaving mode 1 for mode 3 is shown to the user as a toast and logged as a
            // performance event.
            if (isNewUserModeOne()) {
                StatsManager.logPerformanceEvent("EUH_001", 100);
                DialogBuilder.showToast("该账号已验证家长模式，请知悉");
            }
            setComplianceModeAndSync(3, false);
        } else if (newType == 1) {
            setComplianceModeAndSync(1, false);
        }
    }

    /**
     * Uploads the stored mode as it is (logged-in users only); nothing is written locally.
     */
    public static void syncJzmsMode() {
        uploadUserMode(PreferenceUtils2.c(ComplianceModePreference.KEY_NEW_USER_MODE));
    }

    private static void uploadUserMode(int mode) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        // Local mode 1 maps to server mode 1, local mode 3 to server mode 2, anything else to 0
        int type = 0;
        if (mode == 1) {
            type = 1;
        } else if (mode == 3) {
            type = 2;
        }
        NetRequest.request(BaseApplication.getApplication(), NapiUserSetmode.Input.buildInput(type),
                new NetRequest.ResponseListener<NapiUserSetmode>() {
                    @Override
                    public void onResponse(NapiUserSetmode response) {
                        // The result is not used.
                    }
                },
                null);
    }

    public static String getAuthenticateUrl() {
        return "zyb://user-vue/page/authenticate";
    }

}
