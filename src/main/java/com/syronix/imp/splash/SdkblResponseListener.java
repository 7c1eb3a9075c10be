/*
 * Receives the settings reply requested by AdxModuleHelper_Impl.requestSdkbl and copies its values
 * into preferences. Each timeout or interval is stored only when positive, so a zero or negative
 * value keeps whatever was saved before; the frequency control list contributes at most one value.
 */
package com.syronix.imp.splash;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AdxSdkbl;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SdkblResponseListener extends NetRequest.ResponseListener<AdxSdkbl> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onResponse(AdxSdkbl adxSdkbl) {
        // Two proxy checks run, first against the generic Object signature and then against the
        // typed one; either can take over the call.
        if (PatchProxy.proxy(new Object[]{adxSdkbl}, this, changeQuickRedirect, false, 38954, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        if (PatchProxy.proxy(new Object[]{adxSdkbl}, this, changeQuickRedirect, false, 38953, new Class[]{AdxSdkbl.class}, Void.TYPE).isSupported) {
            return;
        }

        if (adxSdkbl.starttimeout > 0) {
            PreferenceHelper.setInt(SplashPreference.KEY_SPLASH_APP_LAUNCH_TIMEOUT, (int) adxSdkbl.starttimeout);
        }

        if (adxSdkbl.loadtimeout > 0) {
            PreferenceHelper.setInt(SplashPreference.KEY_SPLASH_DOWNLOAD_TIMEOUT, (int) adxSdkbl.loadtimeout);
        }
        if (adxSdkbl.showinterval > 0) {
            PreferenceHelper.setInt(SplashPreference.FOREGROUND_SHOWTIME, (int) adxSdkbl.showinterval);
        }

        if (adxSdkbl.apiinterval > 0) {
            PreferenceHelper.setInt(SplashPreference.FOREGROUND_REQUEST_TIME, (int) adxSdkbl.apiinterval);
        }
        // Only the first item whose psid is "407" is stored, because the loop breaks there; an
        // empty or absent list leaves the saved frequency untouched.
        if (adxSdkbl.frequencycontrol != null && !adxSdkbl.frequencycontrol.isEmpty()) {


            for (AdxSdkbl.FrequencycontrolItem frequencyItem : adxSdkbl.frequencycontrol) {
                if ("407".equals(frequencyItem.psid)) {
                    PreferenceHelper.setInt(SplashPreference.KEY_INDEX_AD_DIALOG_FREQUENCY, (int) frequencyItem.times);
                    break;
                }
            }
        }
    }
}
