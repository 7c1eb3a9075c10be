/*
 * Collects device and app attributes into a map for API ad requests, and passes privacy info
 * through to ApiAdSdk.INSTANCE. getApiSdkInfo reads the PrivateInfo stored by setPrivateInfo, so
 * the encoded OAID entry only appears after that call.
 */
package com.alrato.api;

import app.display2.DisplayUtils;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import com.baidu.homework.common.utils.NetworkUtils;
import com.alrato.api.open.ApiAdSdk;
import com.alrato.api.params.MarketVersion;
import com.alrato.api.params.PrivateInfo;
import com.homework.alrato.AdAppConfig;
import com.homework.alrato.dispatch.AdStrategyManager;
import com.homework.alrato.util.AlraToLog;

import java.util.HashMap;
import java.util.Map;

public class AlraToApiManager {


    public static void setPrivateInfo(PrivateInfo privateInfo) {
        ApiAdSdk.INSTANCE.setPrivateInfo(privateInfo);
    }


    public static Map<String, Object> getApiSdkInfo(){
        Map<String, Object> map = new HashMap<>();
        PrivateInfo privateInfo = ApiAdSdk.INSTANCE.getPrivateInfo();
        // With no PrivateInfo stored, the map lacks the OAID key entirely rather than holding an
        // empty value.
        if(privateInfo != null){
            map.put("diao", encodeOaid(privateInfo.getDeviceOaid()));
        }
        map.put("ua", AdAppConfig.config.getUserAgent());
        map.put("sysRomVersion", String.valueOf(Build.VERSION.SDK_INT));
        map.put("appStoreVersion", MarketVersion.INSTANCE.getMarketVersion(AdAppConfig.config.getContext()));
        map.put("screenWidth", DisplayUtils.getScreenMetrics().widthPixels);
        map.put("screenHeight", DisplayUtils.getScreenMetrics().heightPixels);
        map.put("androidOsVersion", Build.VERSION.RELEASE);
        map.put("hmsCoreVersion", MarketVersion.INSTANCE.huaWeiHMSVersion(AdAppConfig.config.getContext()));
        map.put("networkType", NetworkUtils.getNetworkGrade());
        return map;
    }

    public static String encodeOaid(String oaid){
        try{
            // An empty string is returned when the strategy flag is anything but 1, when oaid is
            // null or empty, or when any step throws.
            if(AdStrategyManager.getInstance().getEnableDiao() != 1) return "";
            if(TextUtils.isEmpty(oaid)) return "";
            AlraToLog.logDebug("OaidOrigin:"+oaid);
            // Reverses the characters, then Base64-encodes the default-charset bytes;
            // Base64.DEFAULT appends a trailing newline, so "abc" becomes "cba" and then "Y2Jh"
            // plus a newline.
            String encode = Base64.encodeToString(new StringBuilder(oaid).reverse().toString().getBytes(), Base64.DEFAULT);
            AlraToLog.logDebug("OaidEncode:"+encode);
            return encode;
        }catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }
}
