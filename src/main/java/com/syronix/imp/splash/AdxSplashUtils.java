/*
 * Collects splash ad constants and helpers: module ids, placeholder tokens and type values for
 * tracking URLs, comma-joined position lists, URL parameter appending, and carrier and
 * screen-ratio codes. Pings go through the static sendPing overloads, which substitute placeholder
 * pairs in each URL and then hand it to the instance from getInstance. getInstance takes that
 * instance from InstanceFactory when one is returned and otherwise falls back to this class, whose
 * own hooks return fixed values or do nothing. Each public method first asks PatchProxy, and a
 * supported result replaces the body.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import app.display2.DisplayUtils;
import factory.InstanceFactory;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.DeviceUtils2;
import com.baidu.homework.common.utils.INoProguard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.nativ.ADXAdItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdxSplashUtils implements INoProguard {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Module ids are kept as strings, so comparisons against them are textual.
     */
    public static final String AD_MODULE_SPLASH = "10001";


    public static final String INPUT_ADXCACHE = "input_ADXCache";

    
    public static final String AD_MODULE_SPLASH_IMAGE_ANIM = "10027";
    /**
     * tab splash
     */
    public static final String AD_MODULE_SPLASH_TAB = "10080";

    public static final String AD_MODULE_SPLASH_VIDEO = "10012";
    public static final String AD_MODULE_SPLASH_VIDEO_TRANSITION = "10180";
    public static final String AD_MODULE_SPLASH_VIDEO_TRANSITION2 = "10185";
    public static final String AD_MODULE_SPLASH_VIDEO_TRANSITION3 = "10207";

    public static final String AD_MODULE_SPLASH_VIDEO_TRANSITION4 = "10401";

    public static final String AD_MODULE_SPLASH_IMAGE_SWIPE = "10029";
    public static final String AD_MODULE_SPLASH_IMAGE_BIG_ANIM = "10028";
    public static final String AD_MODULE_SPLASH_IMAGE_SHAKE = "10031";

    public static final String AD_MODULE_SPLASH_IMAGE_SHAKE2 = "10034";

    public static final String AD_MODULE_SPLASH_IMG_TRANSITION = "10400";

    public static final String[] TMP_DATA_FILE_SUFFIX = {".img", ".vdo", ".gif"};

    public static final int CACHE_NORMAL_COUNT = 8; //normal cache

    
    public static final int CACHE_LOW_PRIORITY_COUNT = 2; //cache priority

    

    /**
     * Tokens below can be passed as keys to sendPing, which swaps them literally in each URL for
     * the paired value; constants sharing text, such as the two "__CLKAREA__" ones, are replaced
     * by the same pair.
     */
    public static final String PING_DEFINE_CLICK = "%%CLICK_POSITION%%";

    public static final String PING_DEFINE_START_DOWNLOAD = "%%DOWNLOAD_POSITION%%";

    // Slide frame placeholder __GRAD_PCT__
    public static final String PING_DEFINE_SWAP_RATIO = "__GRAD_PCT__";

    public static final String PING_DEFINE_VSCROLL_SHOW = "__PIC_PCT__";

    // Click Coordinate __CLKAREA__
    public static final String PING_DEFINE_CLICK_POSITION = "__CLKAREA__";
    public static final String PING_DEFINE_CLKMATID = "__CLKMATID__";

    public static final String PING_DEFINE_IMG_SHOW_DURATION = "__CTDP_TIME__";

    public static final String PING_DEFINE_SHOW_DURATION = "__REALDELIVER_TIME__";

    public static final String PING_DEFINE_CLICK_DOWNLOAD = "__CLICK_TYPE__";

    public static final String PING_DEFINE_EXTRA_CLICK_AIM = "__CLICK_SKIP_TYPE__";

    public static final String PING_DEFINE_EXTRA_CLICK_FROM = "__CLICK_AREA__";

    public static final String PING_DEFINE_REQUEST_DURATION = "__DELIVER_TIME__";
    public static final String PING_DEFINE_REAL_DOWNLOAD_POSITION = "__IMG_LOAD__";

    public static final String SHARED_CLICK_TYPE = "__SHARE_CLICK__";

    // Advertisement monitoring event type
    public static final String PING_DEFINE_EVENT_TYPE = "__EVENT_TYPE__";
    public static final String PING_DEFINE_CLOSE_REASON = "_CLOSE_TYPE_";

    public static final String PING_DEFINE_POST_TIME = "__POST_TIME__";

    public static final String PING_DEFINE_IS_SHOW_CACHE = "__CACHE__";
    public static final String PING_DEFINE_IP = "__IP__";

    // Advertisement click dialog
    public static final String TYPE_CLICK_DIALOG = "1";
    public static final String TYPE_DOWNLOAD_LIST_ICON = "1";
    public static final String TYPE_DOWNLOAD_LIST_DIALOG = "2";
    // Click download button at bottom of page
    public static final String TYPE_DOWNLOAD_WEB_BOTTOM = "3";
    // Click download button in page
    public static final String TYPE_DOWNLOAD_WEB_INNER = "4";
    // Start download event
    public static final String TYPE_START_INIT = "2";
    public static final String TYPE_START_DOWNLOADING = "3";
    public static final String TYPE_START_DOWNLOADED = "4";
    public static final String TYPE_START_INSTALLED = "5";


    public static final String PING_DEFINE_SPLASH_TRANSITION_CLKAREA = "__CLKAREA__";

    public static final String PING_DEFINE_SPLASH_TRANSITION_RIMPAREA = "__RIMPAREA__";


    /**
     * Written once under the lock in getInstance and never reset.
     */
    private static AdxSplashUtils instance = null;

    public static AdxSplashUtils getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38973, new Class[0], AdxSplashUtils.class);
        if (result.isSupported) {
            return (AdxSplashUtils) result.result;
        }
        // Double-checked creation: the outer check skips the lock once an instance exists, and the
        // inner one stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (AdxModuleHelper.class) {
                if (instance == null) {
                    instance = InstanceFactory.create(AdxSplashUtils.class);
                }
                // Covers InstanceFactory returning null, so a plain instance is used rather than
                // returning null.
                if (instance == null) {
                    instance = new AdxSplashUtils();
                }
            }
        }
        return instance;
    }

    private static final String POS_SPLIT = ",";

    /**
     * Splits on commas: "a,b" gives [a, b], and because String.split drops trailing empty pieces,
     * "a,b,," also gives [a, b]. Null or empty input gives a new empty ArrayList, while other
     * input gives a fixed-size list from Arrays.asList that callers cannot add to.
     */
    public static List<String> getPositionByPosId(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 38975, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return TextUtils.isEmpty(str) ? new ArrayList() : Arrays.asList(str.split(POS_SPLIT));
    }

    /**
     * Inverse of getPositionByPosId: {"a", "b"} gives "a,b", a single element gives itself, and an
     * empty array gives "".
     */
    public static String createPositionByParam(String[] strs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{strs}, null, changeQuickRedirect, true, 38974, new Class[]{String[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder stringBuilder = null;
        for (String param : strs) {
            if (stringBuilder == null) {
                stringBuilder = new StringBuilder(param);
            } else {
                stringBuilder.append(POS_SPLIT);
                stringBuilder.append(param);
            }
        }
        return stringBuilder == null ? "" : stringBuilder.toString();
    }

    /**
     * Sends each URL unchanged through the instance hook; a null list sends nothing.
     */
    public static void sendPing(List<String> list) {
        if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 38976, new Class[]{List.class}, Void.TYPE).isSupported || list == null) {
            return;
        }
        for (String str : list) {
            getInstance().sendPing(str);
        }
    }

    /**
     * Delegates with no item and an empty event, so after substitution every URL takes the plain
     * sendPing(String) path.
     */
    public static void sendPing(List<String> list, String... keyValue) {
        if (PatchProxy.proxy(new Object[]{list, keyValue}, null, changeQuickRedirect, true, 38977, new Class[]{List.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        sendPing(null, "", list, keyValue);
    }

    /**
     * For each URL, keyValue is read as key/value pairs and each key is replaced by its value;
     * then the event picks the path. A monitor event with an ADXAdItem or AdxAdExchange.ListItem
     * goes to the matching typed hook, an empty or other event goes to sendPing(String), and a
     * monitor event with any other item type sends nothing.
     */
    public static void sendPing(Object item, String str, List<String> list, String... keyValue) {
        if (PatchProxy.proxy(new Object[]{item, str, list, keyValue}, null, changeQuickRedirect, true, 38978, new Class[]{Object.class, String.class, List.class, String[].class}, Void.TYPE).isSupported || list == null) {
            return;
        }
        for (String str2 : list) {
            String url = str2;
            if (keyValue != null) {
                int i = 0;
                // Only whole pairs are read: with three entries, i=0 uses entries 0 and 1, then
                // 2+2 > 3 ends the loop, so a trailing key without a value is ignored.
                while (i + 2 <= keyValue.length) {
                    if (!TextUtils.isEmpty(keyValue[i])) {
                        // A pair with an empty key or a null value is skipped; String.replace
                        // swaps every occurrence, so a token repeated in the URL is replaced each
                        // time.
                        url = (keyValue[i + 1] == null) ? url : url.replace(keyValue[i], keyValue[i + 1]);
                    }
                    i += 2;
                }
            }
            if (TextUtils.isEmpty(str) || !isNeedReportMonitor(str)) {
                getInstance().sendPing(url);
            } else if (item instanceof ADXAdItem) {
                getInstance().sendPing((ADXAdItem)item, str, url);
            } else if (item instanceof AdxAdExchange.ListItem) {
                getInstance().sendPing((AdxAdExchange.ListItem)item, str, url);
            }
        }
    }

    /**
     * Only the three listed back events are routed to the typed hooks; matching is exact and
     * case-sensitive.
     */
    private static boolean isNeedReportMonitor(String event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 38979, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (TextUtils.isEmpty(event)) {
            return false;
        }
        return TextUtils.equals(event, 
                "ADX_LOAD_SUCCESS_BACK") || TextUtils.equals(event, "ADX_ITEM_SHOW_BACK") || TextUtils.equals(event, "ADX_ITEM_CLICK_BACK");
    }

    /**
     * Defaults of the fallback instance: no IP, ratio type 1, deep links never consume the click,
     * and the three sendPing hooks below do nothing.
     */
    public String getLocalIpAddress() {
        return "";
    }

    public int getScreenRatioType() {
        return 1;
    }

    public boolean isDeepLinkConsumeClick(Activity activity, AdxAdExchange.ListItem.Deeplink deeplink) {
        return false;
    }

    public void sendPing(AdxAdExchange.ListItem listItem, String event, String url) {
    }

    public void sendPing(ADXAdItem adxAdItem, String event, String url) {
    }

    public void sendPing(String url) {
    }

    /**
     * Returns a new empty list unless the proxy supplies a result; creativeData and event are not
     * read here.
     */
    public List<String> replaceDownloadStart(ADXAdItem.CreativeData creativeData, String event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{creativeData, event}, this, changeQuickRedirect, false, 38983, new Class[]{ADXAdItem.CreativeData.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return new ArrayList();
    }

    /**
     * Stamps every URL with the same "__t" value, taken once before the loop, and writes the
     * results back into the caller's list, so that list must support set. A null or empty list is
     * returned as is.
     */
    public List<String> appendTimestampMillisecond(List<String> urlList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{urlList}, this, changeQuickRedirect, false, 38980, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        long timestamp = System.currentTimeMillis();
        if (urlList != null && !urlList.isEmpty()) {
            for (int i = 0; i < urlList.size(); i++) {
                // An entry that already has a "__t" parameter keeps its old value, and an empty
                // entry becomes "".
                String url = appendParameter(urlList.get(i), "__t", timestamp + "");
                urlList.set(i, url);
            }
        }
        return urlList;
    }

    /**
     * Adds str1=str2 to the query only when both are non-empty and the URL has no str1 parameter
     * yet. For example, a URL with query b=1 and the pair ("__t", "123") gives b=1&__t=123, while
     * a URL already carrying __t keeps its value. An empty URL gives "".
     */
    public String appendParameter(String url, String str1, String str2) {
        Uri.Builder builder;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, str1, str2}, this, changeQuickRedirect, false, 38981, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri tempUri = Uri.parse(url);
        Uri.Builder uriBuilder = tempUri.buildUpon();
        if (uriBuilder == null) {
            return url;
        }
        if (!TextUtils.isEmpty(str1) && !TextUtils.isEmpty(str2)) {
            if (tempUri.getQueryParameter(str1) == null) {
                builder = uriBuilder.appendQueryParameter(str1, str2);
                return builder.build().toString();
            }
        }
        // Without an addition the URL is still rebuilt through the builder rather than returned
        // exactly as passed in.
        builder = uriBuilder;
        return builder.build().toString();
    }

    /**
     * Maps provider-name strings from DeviceUtils2.getProviderName to the numeric codes that
     * requestSdkbl sends; names must match exactly.
     */
    private static final Map<String, Integer> pns = new HashMap<String, Integer>() {{
        put("未知", 0);
        put("中国移动", 7012);
        put("中国联通", 70121);
        put("中国电信", 70123);
    }};

    public static int getPNSType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38982, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return pns.get(DeviceUtils2.getProviderName());
    }

    /**
     * Holder of two string lists, both starting empty rather than null.
     */
    public static class ADXFilter implements INoProguard {
        public List<String> wordList = new ArrayList<>();
        public List<String> urlList = new ArrayList<>();
    }

    /**
     * Keys are screen ratio types and values are width divided by height; key 5 has no entry.
     */
    private static final SparseArray<Float> mScreenType = new SparseArray<>();

    static {
        mScreenType.put(1, (float) 4 / 7);  // 4:7
        mScreenType.put(2, (float) 2 / 3);  // 2:3
        mScreenType.put(3, 3f / 4);  // 3:4
        mScreenType.put(4, 3f / 5);  // 3:5
        mScreenType.put(6, 1f / 2);  // 1:2
    }

    /**
     * Picks the key whose ratio is closest to the current width/height. On a 1080x1920 screen the
     * ratio is 0.5625; the distances are about 0.009 to 4/7, 0.0375 to 3/5 and 0.0625 to 1/2, so
     * type 1 is returned. Ties keep the earlier index because the comparison is strict, and an
     * empty array returns 0.
     */
    public static int getScreenRatioType(SparseArray<Float> screenType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{screenType}, null, changeQuickRedirect, true, 38984, new Class[]{SparseArray.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Casting one side to float keeps integer division from truncating the ratio to 0 on
        // portrait screens.
        float ratioCurrent = DisplayUtils.getScreenMetrics().widthPixels / (float) DisplayUtils.getScreenMetrics().heightPixels;
        float min = Float.MAX_VALUE;
        int ratioType = 0;
        for (int i = 0; i < screenType.size(); i++) {
            float diff = Math.abs(screenType.valueAt(i) - ratioCurrent);
            if (diff < min) {
                ratioType = screenType.keyAt(i);
                min = diff;
            }
        }
        return ratioType;
    }
}
