/*
 * Answers the web action named dialogCommonParams by sending the page one JSON object of app,
 * device, network, location and screen values through its JsCallback. onAction gathers each value
 * from helpers and preferences, using getHeight for the usable height and getTotalMem for total
 * memory in megabytes, which is read once and kept in a static field. Nothing is sent when the
 * callback is null; if a put throws JSONException, an empty object is sent instead.
 */
package com.baidu.homework.activity.web.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.web.actions.WebAction;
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
import com.dradenor.annotation.FeAction;

import app.display2.DisplayUtils;
import app.usergrade.GradeCatalog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: DialogCommonWebAction
 */
@FeAction(name = "dialogCommonParams")
public class DialogCommonWebAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lookup list for the carrier code: the position of the provider name in this list becomes the
     * ca value.
     */
    public static final List<String> pns = Arrays.asList(new String[]{"未知", "中国移动", "中国联通", "中国电信"});
    /**
     * Cached total memory in megabytes; -1 means not yet read, and 0, stored after any failure, is
     * cached too, so a failed read is never retried.
     */
    private static int memorySize = -1;

    public static String getHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14609, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        DisplayMetrics metrics = DisplayUtils.getScreenMetrics();
        // Takes 90% of the screen height with integer arithmetic, then subtracts the pixel size of
        // 55dp; for heightPixels 2000 this gives 1800, and if dpToPx returns 165 the result is
        // "1635".
        int screenHeight = (metrics.heightPixels * 9) / 10;
        return String.valueOf(screenHeight - DisplayUtils.dpToPx(55.0f));
    }

    public static int getTotalMem(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 14608, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else if (memorySize != -1) {
            return memorySize;
        } else {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (am == null) {
                    memorySize = 0;
                } else {
                    ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                    am.getMemoryInfo(mi);
                    // totalMem is in bytes; dividing by 1024 twice gives megabytes, so 4294967296
                    // bytes becomes 4096.
                    memorySize = (int) (mi.totalMem / 1024 / 1024);
                }
            } catch (Throwable th) {
                // Any error, such as a null context or a failing system service, leaves 0 rather
                // than the -1 marker.
                memorySize = 0;
            }
            return memorySize;
        }
    }


    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.JsCallback callback) {
        // The body runs only when PatchProxy does not handle the call and a callback exists, so a
        // null callback means the page gets no answer.
        if (!PatchProxy.proxy(new Object[]{activity, param, callback}, this, changeQuickRedirect, false, 14607,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.JsCallback.class}, Void.TYPE).isSupported
                && callback != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                // cuid, channel and token are URL-encoded before they are stored; the other string
                // values go in as the helpers return them.
                jsonObject.put("cuid", StringUtils.urlEncode(BaseApplication.getCuid()));
                jsonObject.put("appid", "knowledge");
                jsonObject.put("channel", StringUtils.urlEncode(BaseApplication.getChannel()));
                jsonObject.put("token", StringUtils.urlEncode(NetRequest.token));
                jsonObject.put("vc", BaseApplication.getVersionCode());
                // nt is off when no network is connected, otherwise wifi if the Wi-Fi check passes
                // and mobile for any other connection.
                String netType = "off";
                if (NetworkUtils.isNetworkConnected2()) {
                    if (NetworkUtils.isWifiConnected2()) {
                        netType = "wifi";
                    } else {
                        netType = "mobile";
                    }
                }
                jsonObject.put("nt", netType);
                jsonObject.put("vcname", BaseApplication.getVersionName());
                jsonObject.put("os", "android");
                jsonObject.put("sdk", Build.VERSION.SDK_INT);
                jsonObject.put("dayivc", "65");
                jsonObject.put("devid", DeviceUtils2.getAndroidId());
                jsonObject.put("devt", String.valueOf(DeviceUtils2.getScreenLevel()));
                jsonObject.put("brand", Build.BRAND);
                jsonObject.put("device", Build.DEVICE);
                jsonObject.put("appId", "knowledge");
                jsonObject.put("lat", PreferenceHelper.getString(IndexPreference.KEY_LOCATION_LAT));
                jsonObject.put("lon", PreferenceHelper.getString(IndexPreference.KEY_LOCATION_LON));
                jsonObject.put("province", LocationUtils.getProvince());
                jsonObject.put("city", LocationUtils.getCity());
                jsonObject.put("area", LocationUtils.getDistrict());
                jsonObject.put("accu", PreferenceHelper.getString(IndexPreference.KEY_LOCATION_ACCU));
                jsonObject.put("gt", "2");
                // indexOf returns -1 for a provider name not in pns, so ca becomes "-1"; a name
                // equal to the first entry gives "0".
                jsonObject.put("ca", String.valueOf(pns.indexOf(DeviceUtils2.getProviderName())));
                jsonObject.put("width", String.valueOf(DisplayUtils.getScreenMetrics().widthPixels));
                // height is the reduced value from getHeight, not the raw pixel height that width
                // uses.
                jsonObject.put("height", getHeight());
                jsonObject.put("density", String.valueOf(DisplayUtils.getScreenMetrics().density));
                jsonObject.put("devicemodel", Build.MODEL);
                jsonObject.put("page_city", PreferenceHelper.getInt(IndexPreference.KEY_LOCATION_CITY_CODE));
                jsonObject.put("ua", UserAgentHelper.instance.loadUserAgent());
                jsonObject.put("conn", NetworkUtils.getNetworkType2());
                jsonObject.put("networkid", 0);
                jsonObject.put("pkgname", BaseApplication.getApplication().getPackageName());
                jsonObject.put("screen_orientation", 0);
                jsonObject.put("screen_density", BaseApplication.getApplication().getResources().getDisplayMetrics().density);
                jsonObject.put("mac", "");
                jsonObject.put("idfa", "0");
                jsonObject.put("os_version", Build.VERSION.RELEASE);
                jsonObject.put("host", AppEnvironment.getBaseUrl());
                // device_type is "2" when DeviceUtils.isPad says the device is a tablet and "1"
                // otherwise.
                jsonObject.put("device_type", DeviceUtils.isPad(AppContext.context) ? "2" : "1");
                jsonObject.put("xiaomi_token", DeviceInfo2.getDeviceToken(AppContext.context));
                jsonObject.put("store_vc", AppPackageUtils.getOppoMarketVersionCode());
                jsonObject.put("local_addr", PreferenceHelper.getString(IndexPreference.KEY_LOCATION_ADDR));
                jsonObject.put("local_poi", PreferenceHelper.getString(IndexPreference.KEY_LOCATION_POI));
                // Only the first call reads the memory; later calls reuse the cached number.
                jsonObject.put("memoryTotal", getTotalMem(activity));
                jsonObject.put("grade_change_time", GradeCatalog.getLastChangeGradeTime());
                jsonObject.put("group_id", -2);
                callback.call(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSONException drops every field gathered so far and sends an empty object, so
                // once a callback exists the page always gets a reply.
                callback.call(new JSONObject());
            }
        }
    }
}
