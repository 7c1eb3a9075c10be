/*
 * Supplies the splash ad helpers: it reads device and display data (user agent, a MIUI device
 * token, the real screen size), opens URLs in an external viewer, resolves deep-link clicks
 * through ADXClickHelper, fills download-position macros into tracking URLs, and sends tracking
 * pings through the shared NetRequest queue. Each ping is an AdxPingRequest whose User-Agent
 * header comes from the static UA field, which starts empty here. A ping sent with an event name
 * also carries its ad data, so a successful response can log a NlogStat event when the ping URL's
 * rtype qualifies. Each method first asks PatchProxy, and a supported patch result is returned in
 * place of the body.
 */
package com.syronix.imp.splash;

import com.syronix.imp.AdFilterPreference;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.imp.splash.nativ.ADXAdItem;
import app.stat.NlogStat;
import com.syronix.imp.device.RomUtils;
import sensor.UriQueryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AdxSplashUtils_Impl extends AdxSplashUtils {

    private static final String RC4_KEY = "YOUR_RC4_KEY";

    private static final int FILTER_MAX_COUNT = 50;
    private static final String PING_DEFINE_IMEI = "__IMEI__";

    /**
     * Patch hook read by each PatchProxy.proxy call in this class; when the returned result
     * reports isSupported, that result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * User-Agent value that AdxPingRequest.getHeaders puts on every ping; it is reset to an empty
     * string when the class loads.
     */
    public static String UA;

    static {
        // Touches the module helper's parameter manager during class loading and discards the
        // result, before UA is set to empty.
        AdxModuleHelper.getInstance().getParamManager();
        UA = "";
    }

    /**
     * Returns the default user agent string, falling back to a WebView's one when that fails.
     *
     * @param context {@link android.content.Context} obj.
     * @return The user agent string.
     */
    @TargetApi(17)
    public static String getDefaultUserAgent(Context context) {
        // When the patch hook supports this call, its result is returned and nothing below runs;
        // the same guard opens every method in this document.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38991, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // Stays empty if creating the WebView also throws, so the caller gets an empty string
        // rather than an exception.
        String userAgent = "";
        try {
            userAgent = new WebView(context).getSettings().getUserAgentString();
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return userAgent;
    }

    /**
     * Returns the default user agent string.
     * @return The user agent String.
     */
    public static String getDefaultUserAgentString(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38992, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Delegates to getDefaultUserAgent, so it shares that method's WebView fallback and its
        // empty-string result on failure.
        return getDefaultUserAgent(context);
    }

    /**
     * Reads a device validation token from the system analytics content provider, but only when
     * RomUtils reports MIUI; any other ROM gets an empty string, while on MIUI any failure (no
     * provider, a missing bundle key, bad JSON) is swallowed and yields null instead.
     */
    private static String getDeviceToken(final Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38986, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (RomUtils.RomType.MIUI.equals(RomUtils.getRomType())) {
            String token = null;
            ContentResolver contentResolver = context.getContentResolver();
            Bundle ext = new Bundle();
            ContentProviderClient miuiProvider = null;
            try {
                miuiProvider =  contentResolver.acquireContentProviderClient(Uri.parse("content://com.miui.analytics.server.AnalyticsProvider"));
                Bundle deviceToken = miuiProvider.call("getDeviceValidationToken", "", ext);
                String deviceTokenFromMiui = deviceToken.getString("device_token_json");
                // The provider returns JSON text under device_token_json, and only its token field
                // is kept.
                JSONObject obj = new JSONObject(deviceTokenFromMiui);
                token = obj.getString("token");
            } catch (Throwable t) {
            } finally {
                // Releasing in finally frees the client whether the call or the JSON parsing
                // threw; the null check covers an acquire that yielded no client.
                if (miuiProvider != null) {
                    miuiProvider.release();
                }
            }
            return token;
        }
        return "";
    }

    /**
     * Fills a Point with the display's full real size; if the window service lookup or the call
     * throws, the Point stays at 0,0, so callers should treat a zero size as unknown.
     */
    public static Point getRealSize(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38985, new Class[]{Context.class}, Point.class);
        if (result.isSupported) {
            return (Point) result.result;
        }
        Point point = new Point();
        try {
            WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getRealSize(point);
        } catch (Exception e) {
        }
        return point;
    }

    /**
     * Starts an ACTION_VIEW intent for the URL without building a chooser; a null or empty URL
     * does nothing, and an exception from startActivity, such as when no app can handle the URL,
     * is swallowed.
     */
    public static void openUrlInBrowserWithoutDialog(Activity context, String url) {
        if (PatchProxy.proxy(new Object[]{context, url}, null, changeQuickRedirect, true, 38995, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isNotEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                context.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }


    /**
     * Stores only the item's version in preferences under FILTER_ADX_VERSION; a null item leaves
     * the stored version as it was.
     */
    public static void updateTextFilter(AdxAdExchange.Sdkbl item) {
        if (PatchProxy.proxy(new Object[]{item}, null, changeQuickRedirect, true, 38993, new Class[]{AdxAdExchange.Sdkbl.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }

        PreferenceHelper.setInt(AdFilterPreference.FILTER_ADX_VERSION, item.version);
    }

    /**
     * Tries deeplinkurl first through a ClickContext; the fallbackurl is tried the same way only
     * when the deep link was not handled and a fallback exists. A null item or an empty
     * deeplinkurl returns false without touching the fallback.
     */
    @Override
    public boolean isDeepLinkConsumeClick(Activity activity, AdxAdExchange.ListItem.Deeplink item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, item}, this, changeQuickRedirect, false, 38994, new Class[]{Activity.class, AdxAdExchange.ListItem.Deeplink.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean consumeClick = false;
        if (item != null && !StringUtils.isEmpty(item.deeplinkurl)) {
            ADXClickHelper.ClickContext clickContext = new ADXClickHelper.ClickContext(activity, 9, item.deeplinkurl);
            clickContext.mode = 0;
            consumeClick = clickContext.isPreClickHandled();
            if (!consumeClick && !TextUtils.isEmpty(item.fallbackurl)) {
                ADXClickHelper.ClickContext clickContextFallback = new ADXClickHelper.ClickContext(activity, 9, item.fallbackurl);
                clickContextFallback.mode = 0;
                consumeClick = clickContextFallback.isPreClickHandled();
            }
        }
        return consumeClick;
    }

    /**
     * Writes the position into %%DOWNLOAD_POSITION%% in startDownloadTag and in each
     * begindownloads URL, changing creativeData in place and returning its own list. For example,
     * which = "2" turns pos=%%DOWNLOAD_POSITION%% into pos=2. Once replaced, the macro is gone, so
     * a second call with another position changes nothing. A null creativeData, or a null or empty
     * list, returns a new empty list and leaves startDownloadTag untouched.
     */
    @Override
    public List<String> replaceDownloadStart(ADXAdItem.CreativeData creativeData, String which) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{creativeData, which}, this, changeQuickRedirect, false, 38990, new Class[]{ADXAdItem.CreativeData.class, String.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        }
        if (creativeData != null && creativeData.begindownloads != null && !creativeData.begindownloads.isEmpty()) {
            if (!TextUtils.isEmpty(creativeData.startDownloadTag)) {
                creativeData.startDownloadTag = creativeData.startDownloadTag
                        .replace("%%DOWNLOAD_POSITION%%", which);
            }
            for (int index = 0; index < creativeData.begindownloads.size(); index++) {
                creativeData.begindownloads.set(index, creativeData.begindownloads.get(index)
                        .replace("%%DOWNLOAD_POSITION%%", which));
            }
            return creativeData.begindownloads;
        }
        return new ArrayList<>();
    }

    /**
     * Queues a fire-and-forget GET with no listeners and no caching; a null or empty URL is
     * ignored. DefaultRetryPolicy(10000, 3, 2) starts at a 10 s timeout and allows 3 retries, each
     * adding twice the current timeout: 10 s, then 30 s, 90 s and 270 s.
     */
    @Override
    public void sendPing(String originalUrl) {
        if (PatchProxy.proxy(new Object[]{originalUrl}, this, changeQuickRedirect, false, 38987, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(originalUrl)) {
            return;
        }

        final Request<String> request = new AdxPingRequest(originalUrl);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 2));
        NetRequest.getInstance().add(request);
    }

    /**
     * With no event name, this behaves like the one-argument overload. With one, the request keeps
     * the ad item, the event name and the URL, so deliverResponse can log a stat event after
     * success. Caching is turned off by hand because the three-argument constructor does not do
     * it.
     */
    @Override
    public void sendPing(ADXAdItem adxAdItem, String ahJsonModuleId, String originalUrl) {
        if (PatchProxy.proxy(new Object[]{adxAdItem, ahJsonModuleId, originalUrl}, this, changeQuickRedirect, false, 38988, new Class[]{ADXAdItem.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(originalUrl)) {
            return;
        }
        final Request<String> request;
        if (TextUtils.isEmpty(ahJsonModuleId)) {
            request = new AdxPingRequest(originalUrl);
        } else {
            AdxPingRequest requestLocal = new AdxPingRequest(originalUrl, null, null);
            requestLocal.setShouldCache(false);
            requestLocal.adItem = adxAdItem;
            requestLocal.eventName = ahJsonModuleId;
            requestLocal.requestUrl = originalUrl;
            request = requestLocal;
        }

        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 2));
        NetRequest.getInstance().add(request);
    }

    /**
     * Same as the ADXAdItem overload, but the request carries a server ListItem, which
     * deliverResponse reads only when adItem is null.
     */
    @Override
    public void sendPing(AdxAdExchange.ListItem listItem, String ahJsonModuleId, String originalUrl) {
        if (PatchProxy.proxy(new Object[]{listItem, ahJsonModuleId, originalUrl}, this, changeQuickRedirect, false, 38989, new Class[]{AdxAdExchange.ListItem.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (StringUtils.isEmpty(originalUrl)) {
            return;
        }
        final Request<String> request;
        if (TextUtils.isEmpty(ahJsonModuleId)) {
            request = new AdxPingRequest(originalUrl);
        } else {
            AdxPingRequest requestLocal = new AdxPingRequest(originalUrl, null, null);
            requestLocal.setShouldCache(false);
            requestLocal.listItem = listItem;
            requestLocal.eventName = ahJsonModuleId;
            requestLocal.requestUrl = originalUrl;
            request = requestLocal;
        }

        request.setRetryPolicy(new DefaultRetryPolicy(10000, 3, 2));
        NetRequest.getInstance().add(request);
    }

    /**
     * Volley string request used by every sendPing overload here; apart from the optional stat
     * logging, its response body is ignored.
     */
    public static final class AdxPingRequest extends StringRequest {

        /**
         * Set only for pings sent with an event name; when both are set, adItem wins over
         * listItem.
         */
        public ADXAdItem adItem;
        public AdxAdExchange.ListItem listItem;
        public String eventName;
        /**
         * Copy of the ping URL whose rtype query parameter decides whether the event is logged;
         * when null or empty, nothing is logged.
         */
        public String requestUrl;

        /**
         * Used for pings without stat logging; it turns off response caching itself, unlike the
         * three-argument constructor.
         */
        public AdxPingRequest(String url) {
            super(url, null, null);
            setShouldCache(false);
        }
        public AdxPingRequest(String url,
                              Response.Listener<String> listener, Response.ErrorListener errorListener) {
            super(url, listener, errorListener);
        }

        /**
         * Runs after a successful response. With an eventName, it takes psid, pvid, the creative
         * id and the ad URL from adItem, or else from listItem. It reads flowPond and lastfrom
         * from that ad URL and logs the event with cuid added. The fields stay empty strings when
         * neither item is set.
         */
        @Override
        public final void deliverResponse(String response) {
            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 38997, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            super.deliverResponse(response);
            if (null != eventName) {
                String psid = "";
                String pvid = "";
                String creativeId = "";
                String adUrl = "";
                if (adItem != null) {
                    psid = adItem.getBid() + "";
                    creativeId = adItem.getCreativeid() + "";
                    pvid = adItem.getPvid();
                    adUrl = adItem.getContent();
                } else if (listItem != null) {
                    psid = listItem.psid + "";
                    creativeId = listItem.creativeid + "";
                    pvid = listItem.pvid;
                    adUrl = listItem.adurl;
                }
                String pOn = UriQueryUtils.getQueryParam(adUrl, "flowPond");
                String fromLast = UriQueryUtils.getQueryParam(adUrl, "lastfrom");
                String cuid = AppContext.getCuid();
                if (!TextUtils.isEmpty(requestUrl)) {
                    Uri uri = Uri.parse(requestUrl);
                    // Example: a ping URL ending in ?rtype=2 logs the event, while ?rtype=3 or a
                    // URL with no rtype does not.
                    String rawQuery = uri.getQueryParameter("rtype");
                    boolean isFirstEvent = isFirstEvent(rawQuery);
                    if (isFirstEvent) {
                        NlogStat.logStatEvent(eventName,
                                "psid", psid, "pvid", pvid,
                                "flowPond", pOn,
                                "plat", "mjzybKnowledge",
                                "lastfrom", fromLast,
                                "cuid", cuid,
                                "crtvid", creativeId);
                    }
                }
            }
        }

        // Only rtype 1, 2 and 16 are reported.
        private boolean isFirstEvent(String rawQuery) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{rawQuery}, this, changeQuickRedirect, false, 38998, new Class[]{String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // The comparison is on exact strings, so values such as "01" or " 1" do not match.
            if (!TextUtils.isEmpty(rawQuery)) {
                if (TextUtils.equals(rawQuery, String.valueOf(1))
                        || TextUtils.equals(rawQuery, String.valueOf(2))
                        || TextUtils.equals(rawQuery, String.valueOf(16)))
                    return true;
            }
            return false;
        }

        /**
         * Returns a new map holding only User-Agent, with UA read each time headers are requested;
         * while UA is still empty, the header value is empty.
         */
        @Override
        public final Map<String, String> getHeaders() throws AuthFailureError {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 38996, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map<String, String>) result.result;
            }
            Map<String, String> headers = new HashMap<>();
            headers.put("User-Agent", UA);
            return headers;
        }

        /**
         * Separate patch hook for the nested request class's own methods.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
