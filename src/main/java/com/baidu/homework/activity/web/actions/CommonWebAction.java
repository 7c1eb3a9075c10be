/*
 * Answers a page request with one JSON object describing the app, device, network, screen and
 * stored location. The values come from application globals, preferences and Android Build fields.
 * onAction builds the object in one pass and hands it to the callback; if any put throws, the page
 * receives an empty object instead. getTotalMem supplies the memory figure and caches it in a
 * static field, so only its first completed call queries ActivityManager.
 */
package com.baidu.homework.activity.web.actions;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import app.display2.DisplayUtils;
import app.usergrade.GradeCatalog;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.AppEnvironment;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.AppPackageUtils;
import com.baidu.homework.common.utils.DeviceInfo2;
import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.DeviceUtils2;
import com.baidu.homework.common.utils.LocationUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.UserAgentHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dpsdk.DpSdkManager;

public class CommonWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * -1 marks the size as not yet computed; any other value, including a 0 stored after a
     * failure, is returned as is.
     */
    private static int memorySize = -1;

    /**
     * Carrier names whose list position becomes the "ca" code: the first entry gives 0, the fourth
     * gives 3, and a name not in the list gives -1.
     */
    public static final List<String> pns = Arrays.asList("未知", "中国移动", "中国联通", "中国电信");

    /**
     * Returns total device memory in megabytes, e.g. a totalMem of 4294967296 bytes / 1024 / 1024
     * = 4096. A null ActivityManager or any Throwable from the query yields 0, which is cached
     * like a real value, so later calls never retry.
     */
    public static int getTotalMem(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 13845, new Class[]{Context.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (memorySize != -1) {
            return memorySize;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null) {
                memorySize = 0;
            } else {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(memoryInfo);
                // Both divisions happen in long arithmetic before the int cast, and any partial
                // megabyte is dropped.
                memorySize = (int) (memoryInfo.totalMem / 1024 / 1024);
            }
        } catch (Throwable ignore) {
            memorySize = 0;
        }
        return memorySize;
    }

    @Override
    public void onAction(Activity activity, JSONObject input, HybridWebView.JsCallback returnCallback) {
        if (PatchProxy.proxy(new Object[]{activity, input, returnCallback}, this, changeQuickRedirect, false, 13844, new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a callback there is nobody to answer, so no data is collected.
        if (returnCallback != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("cuid", StringUtils.nullToEmpty(BaseApplication.getCuid()));
                // Both "appid" and "appId" are written; JSON keys are case-sensitive, so the page
                // sees two entries holding the same value.
                jsonObject.put("appid", "knowledge");
                jsonObject.put("channel", StringUtils.nullToEmpty(BaseApplication.getChannel()));
                jsonObject.put("token", StringUtils.nullToEmpty(NetRequest.token));
                jsonObject.put("vc", BaseApplication.getVersionCode());
                // Nested ternary: "off" when no network is connected, otherwise "wifi" or "mobile"
                // depending on whether Wi-Fi is connected.
                jsonObject.put("nt", NetworkUtils.isNetworkConnected2() ? NetworkUtils.isWifiConnected2() ? "wifi" : "mobile" : "off");
                jsonObject.put("vcname", BaseApplication.getVersionName());
                jsonObject.put("os", "android");
                jsonObject.put("sdk", android.os.Build.VERSION.SDK_INT);
                jsonObject.put("dayivc", "65");
                jsonObject.put("devid", DeviceUtils2.getAndroidId());
                // Values built with + "" reach the page as strings rather than numbers, so the
                // page has to parse them.
                jsonObject.put("devt", DeviceUtils2.getScreenLevel() + "");
                jsonObject.put("brand", android.os.Build.BRAND);
                jsonObject.put("device", android.os.Build.DEVICE);
                jsonObject.put("appId", "knowledge");
                // Location fields come from stored preferences and LocationUtils rather than from
                // any location query made here.
                jsonObject.put("lat", PreferenceHelper.getString(IndexPreference.KEY_LOCATION_LAT));
                jsonObject.put("lon", PreferenceHelper.getString(IndexPreference.KEY_LOCATION_LON));
                jsonObject.put("province", LocationUtils.getProvince());
                jsonObject.put("city", LocationUtils.getCity());
                jsonObject.put("area", LocationUtils.getDistrict());
                jsonObject.put("accu", PreferenceHelper.getString(IndexPreference.KEY_LOCATION_ACCU));
                jsonObject.put("gt", "2");
                // indexOf maps the provider name onto pns, e.g. a name equal to the second entry
                // is sent as "1".
                jsonObject.put("ca", pns.indexOf(DeviceUtils2.getProviderName()) + "");
                jsonObject.put("width", DisplayUtils.getScreenMetrics().widthPixels + "");
                jsonObject.put("height", DisplayUtils.getScreenMetrics().heightPixels + "");
                jsonObject.put("density", DisplayUtils.getScreenMetrics().density + "");
                jsonObject.put("devicemodel", android.os.Build.MODEL);
                jsonObject.put("page_city", PreferenceHelper.getInt(IndexPreference.KEY_LOCATION_CITY_CODE));
                jsonObject.put("ua", (UserAgentHelper.instance.loadUserAgent()));
                jsonObject.put("conn", NetworkUtils.getNetworkType2());
                jsonObject.put("networkid", 0);
                jsonObject.put("pkgname", BaseApplication.getApplication().getPackageName());
                jsonObject.put("screen_orientation", 0);
                jsonObject.put("screen_density", BaseApplication.getApplication().getResources().getDisplayMetrics().density);
                jsonObject.put("mac", "");
                jsonObject.put("idfa", "0");
                jsonObject.put("os_version", android.os.Build.VERSION.RELEASE);
                jsonObject.put("host", AppEnvironment.getBaseUrl());

                // device_type is "2" for a pad and "1" otherwise.
                jsonObject.put("device_type", DeviceUtils.isPad(AppContext.context) ? "2" : "1");
                jsonObject.put("xiaomi_token", DeviceInfo2.getDeviceToken(AppContext.context));
                jsonObject.put("store_vc", AppPackageUtils.getOppoMarketVersionCode());
                jsonObject.put("local_addr", PreferenceHelper.getString(IndexPreference.KEY_LOCATION_ADDR));
                jsonObject.put("local_poi", PreferenceHelper.getString(IndexPreference.KEY_LOCATION_POI));

                // The activity serves as the Context; after the first completed call the cached
                // figure is returned without reaching the system service.
                int totalMem = getTotalMem(activity);
                jsonObject.put("memoryTotal", totalMem);

                jsonObject.put("grade_change_time", GradeCatalog.getLastChangeGradeTime());
                jsonObject.put("group_id", -2);
                jsonObject.put("dp-ticket", DpSdkManager.getTicket());
                returnCallback.call(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                // On JSONException the page still gets a reply, but an empty object, so fields
                // already added are discarded.
                returnCallback.call(new JSONObject());
            }
        }
    }

}
