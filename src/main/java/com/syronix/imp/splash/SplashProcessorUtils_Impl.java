/*
 * Decides on each return to the foreground whether the splash page should open: createIntent tags
 * the intent with a foreground type based on how long the app was away, and returns null when no
 * ad should be requested.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.stat.NlogStat;

public class SplashProcessorUtils_Impl extends SplashProcessorUtils {
    @Override
    public Intent createIntent(Activity activity, Intent intent, long interval) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, intent, new Long(interval)}, this, changeQuickRedirect, false, 39085, new Class[]{Activity.class, Intent.class, Long.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // A null intent is returned as is, without checking the interval or logging it.
        if (intent != null) {
            int state =  checkSplashOnStart(activity, false, interval);
            intent.putExtra(EXTRA_AD_FOREGROUND_TYPE,state);
            // The extra is written into the caller's intent before this test, so it is set even
            // when null is returned.
            if (state == SplashProcessorUtils.TYPE_NO_AD) {
                //禁止跳开屏页
                return null;
            }
        }
        return intent;
    }

    /**
     * Logs the interval divided by 1000 on every call, then compares the raw interval with the
     * stored FOREGROUND_REQUEST_TIME. With a threshold of 30000, an interval of 45000 logs 45 and
     * returns TYPE_REQUEST, while exactly 30000 returns TYPE_NO_AD because the test is strictly
     * greater.
     */
    private int checkSplashOnStart(Activity activity, boolean isTimeOut, long interval) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, new Byte(isTimeOut ? (byte) 1 : (byte) 0), new Long(interval)}, this, changeQuickRedirect, false, 39084, new Class[]{Activity.class, Boolean.TYPE, Long.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        long foregroundRequestTime = PreferenceHelper.getInt(SplashPreference.FOREGROUND_REQUEST_TIME);
        int result = TYPE_NO_AD;
        NlogStat.logStatEvent("SPLASH_BACK_FORE_INTERVAL",
                "interval", String.valueOf(interval / 1000));

        if (interval > foregroundRequestTime) {
            result = TYPE_REQUEST;
        } else {
            result = TYPE_NO_AD;
        }
        return result;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
