/*
 * Supplies this app's network settings by overriding DefaultNetConfig: base and per-service host
 * URLs, session and tips cookies for API calls and web pages, per-request tweaks, encryption hooks
 * and reactions to server error codes. Host lookups run from getHostUrl through the static hostMap
 * into rewriteSubHost. Web cookie writing first matches the URL host against cookieDomains in
 * getCookieDomain. The ZYBUSS value is read fresh from PassportSession.INSTANCE.zybussToken on
 * each call and gated by LoginManager's login state, so nothing here caches the session. Every
 * method first calls PatchProxy.proxy with changeQuickRedirect and, when the result reports
 * isSupported, returns that result instead of running its own body.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.Request;
import com.baidu.homework.R;
import com.android.volley.toolbox.HurlStack;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.crypto.CipherHelper;
import com.baidu.homework.common.fucblocklib.util.BindPhoneDialog;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.monitor.NetworkMonitor;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Picsearchnew;
import com.baidu.homework.common.net.model.v1.RecSidSearch;
import com.baidu.homework.common.net.model.v1.Searchtextsearch;
import com.baidu.homework.common.net.model.v1.Searchvoicesearch;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.net.model.v1.UserRegister;
import com.baidu.homework.common.net.model.v1.Userbzbind;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.baidu.homework.common.utils.CookieStore;
import com.baidu.homework.common.utils.NumberParser;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.StringUtils;
import com.baidu.homework.common.utils.UserAgentHelper;
import com.baidu.homework.http.HttpClient;
import com.dprotect.DeviceTicket;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.common.web.CookieHelper;
import com.dradenor.base.ExceptionReporter;
import com.dradenor.log.SLog;
import com.dradenor.net.OkHttpClientFactory;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class ApiUrlConfig extends DefaultNetConfig {

    /**
     * Passed to each PatchProxy.proxy call in this class. The anonymous classes below declare
     * their own field with this name, which shadows this one inside their methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 接口key对应的域名
    private static final Map<String, String> hostMap = new HashMap<>();
    /**
     * 配置cookie
     */
    private static final List<String> cookieDomains = new ArrayList<>();

    static {
        hostMap.put("", "");
        hostMap.put("cube", "");
        hostMap.put("vip", "apivip.app.example");
        hostMap.put("search", "search.app.example");
        hostMap.put("saas-msg", "msg.app.example");
        hostMap.put("saas-passport", "passport.app.example");
        hostMap.put("apiprac", "apiprac.app.example");
        hostMap.put("", "");
        hostMap.put("napi", "napi.app.example");
        hostMap.put("apiuser", "apiuser.app.example");
        hostMap.put("", "");
        hostMap.put("", "");
        hostMap.put("userinfra", "");
        hostMap.put("resource", "resourceserver.app.example");
        hostMap.put("antispam", "");
        hostMap.put("autotrack", "");
        hostMap.put("", "");
        hostMap.put("toolcenter", "");
        hostMap.put("aicorrect", "www.correct.example");
        hostMap.put("alrato", "");

        cookieDomains.add("");
        cookieDomains.add("");
        // getCookieDomain walks this list in insertion order and stops at the first entry the host
        // equals or ends with after a dot, so order decides the domain when entries overlap.
        cookieDomains.add("app.example");
        cookieDomains.add("math.example");
        cookieDomains.add("math-cc.example");
        cookieDomains.add("");
        cookieDomains.add("site.example");
    }

    @Override
    public String getBaseUrl() {
        // When PatchProxy reports the call as supported, its result replaces ServerConfig's base
        // URL; the same guard opens every method below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13365, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ServerConfig.getBaseUrl();
    }

    /**
     * Looks up the host for the service key, changes the base URL only when the key is present in
     * hostMap, then lets rewriteSubHost apply subdomain routing. An unknown key gives a null host,
     * so rewriteSubHost derives no prefix from it.
     */
    @Override
    public String getHostUrl(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 13366, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String baseUrl = getBaseUrl();
        String replaceUrl = hostMap.get(key);
        baseUrl = hostMap.containsKey(key) && !replaceUrl.equals("")
                ? baseUrl.replace("", replaceUrl) : baseUrl;

        return rewriteSubHost(baseUrl, replaceUrl);
    }

    /**
     * Only acts when ServerConfig.useSubdomainHost is on and baseUrl is non-null; otherwise
     * baseUrl comes back unchanged. baseUrl must be absolute: URI.create throws
     * IllegalArgumentException on malformed input, and a URL without a scheme makes getScheme
     * return null.
     */
    public String rewriteSubHost(String baseUrl, String replaceSubHost) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{baseUrl, replaceSubHost}, this, changeQuickRedirect, false, 13367, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (ServerConfig.useSubdomainHost && baseUrl != null) {
            URI uri = URI.create(baseUrl);
            String scheme = uri.getScheme().concat("://");
            String host = uri.getHost();

            String midfix = "";
            // The prefix is the text before the first dot, so a host of search.app.example gives
            // search. A host without a dot leaves the prefix empty.
            if (replaceSubHost != null && replaceSubHost.contains(".")) {
                midfix = replaceSubHost.substring(0, replaceSubHost.indexOf('.'));
                if (baseUrl.contains("https://www-") || baseUrl.contains("")) {
                    host = baseUrl.substring(baseUrl.indexOf('-') + 1);
                }
            }

            if (TextUtils.isEmpty(midfix)) {
                baseUrl = String.format("", scheme, host);
            } else {
                baseUrl = String.format("", scheme, midfix, host);
            }

        }
        return baseUrl;
    }

    @Override
    public void appendUserCookies(InputBase input, ArrayList<String> cookies, StringBuilder cookie) {
        if (PatchProxy.proxy(new Object[]{input, cookies, cookie}, this, changeQuickRedirect, false, 13368, new Class[]{InputBase.class, ArrayList.class, StringBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (input instanceof UserInfo.Input
                || input instanceof UserRegister.Input
                || input instanceof Userbzbind.Input
                || LoginManager.getInstance().isLoggedIn()) {
            String token = PassportSession.INSTANCE.zybussToken;
            if (!TextUtils.isEmpty(token)) {
                cookies.add("ZYBUSS=" + token);
                cookie.append("&ZYBUSS=")
                        .append(StringUtils.urlEncode(token));
            }
        }
    }

    @Override
    public void configureRequest(InputBase input, NetRequest.InputRequest<?> request) {
        if (PatchProxy.proxy(new Object[]{input, request}, this, changeQuickRedirect, false, 13369, new Class[]{InputBase.class, NetRequest.InputRequest.class}, Void.TYPE).isSupported) {
            return;
        }
        //去掉识别结果的gzip
        if (input instanceof Picsearchnew.Input
                || input instanceof Searchtextsearch.Input
                || input instanceof Searchvoicesearch.Input
                || input instanceof RecSidSearch.Input) {
            // Disabling gzip on the request object and sending Accept-Encoding: identity are both
            // needed so neither side compresses the response.
            request.setGzipEnabled(false);
            request.addHeader("Accept-Encoding", "identity");
        }
    }

    @Override
    public void reportImageLoad(String source, int width, long duration, long size) {
        if (PatchProxy.proxy(new Object[]{source, new Integer(width), new Long(duration), new Long(size)}, this, changeQuickRedirect, false, 13370, new Class[]{String.class, Integer.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        NetworkMonitor.reportImage(source, width, duration, size);
    }

    @Override
    public String decrypt(String src) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 13371, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return CipherHelper.getInstance().decrypt(src);
    }

    @Override
    public <T> T encrypt(T input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 13372, new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return CipherHelper.getInstance().encrypt(input);
    }

    @Override
    public <T> T encryptWithFv(T input, boolean initWithFV) {
        // The boolean is boxed as a Byte of 1 or 0 for PatchProxy's argument array, matching the
        // Boolean.TYPE entry in the signature list.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input, new Byte(initWithFV ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13374, new Class[]{Object.class, Boolean.TYPE}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        return CipherHelper.getInstance().encryptWithFv(input, initWithFV);
    }

    @Override
    public void onRequestError(Request req, ErrorCode errNo) {
        if (PatchProxy.proxy(new Object[]{req, errNo}, this, changeQuickRedirect, false, 13375, new Class[]{Request.class, ErrorCode.class}, Void.TYPE).isSupported) {
            return;
        }

        if (errNo == ErrorCode.CLIENT_TIME_ERROR) {
            try {
                // Local elapsed time is the fallback; a kakorrhaphiophobia request header, when
                // present, supplies the value passed to syncTime instead.
                long startTime = SystemClock.elapsedRealtime();
                Map<String, String> header = req.getHeaders();
                if (header.containsKey("kakorrhaphiophobia")) {
                    startTime = NumberParser.parseLong(header.get("kakorrhaphiophobia"));
                }
                com.syronix.baseutil.StringUtils.syncTime(startTime);
                // Runs only after syncTime returns. Any Throwable from parsing, syncing or
                // refreshing goes to ExceptionReporter, so the error callback never throws.
                CipherHelper.getInstance().refresh();
            } catch (Throwable e) {
                ExceptionReporter.report(e);
            }
        } else if (errNo == ErrorCode.LOGIN_FAILED) {
            // Login expiry is handled before the broadcast, so receivers of the failure action see
            // the state LoginManager has already updated.
            LoginManager.getInstance().handleLoginExpire(req.getUrl(), errNo.message, true, true);
            sendLoginFailure();
        } else if (errNo == ErrorCode.RELOGIN_REQUIRED) {
            showReloginDialog(errNo.message);
        } else if (errNo == NetErrors.errorCode21999) {
            showDialog(NetErrors.errorCode21999.message);
        } else if (errNo == NetErrors.errorCode101) {
            // nextStep is true here, so a toast is shown even when no activity is in front.
            showBindPhoneDialog(errNo.message, true);
        }
    }

    /**
     * Broadcasts the login-failure action to receivers registered in the app. Nothing is sent
     * while no application context is available.
     */
    public void sendLoginFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13376, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (AppContextHolder.getContext() != null) {
            Intent loginStatusChangedIntent = new Intent("com.baidu.homework.action.login_status_failure");
            AppContextHolder.getContext().sendBroadcast(loginStatusChangedIntent);
        }
    }

    /**
     * With no current activity, nextStep decides whether msg is shown as a toast. With an
     * activity, the bind-phone dialog is posted to its UI thread, except on ModifyPhoneActivity.
     */
    public void showBindPhoneDialog(String msg, boolean nextStep) {
        if (PatchProxy.proxy(new Object[]{msg, new Byte(nextStep ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13377, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final Activity activity = AppContextHolder.getCurrentActivity();
        if (activity == null) {
            if (nextStep) {
                DialogUtils.showToast(AppContextHolder.getContext(), TextUtils.isEmpty(msg) ? "" : msg, false);
            }
            return;
        }
        if (!(activity instanceof ModifyPhoneActivity)) {//在换绑页面，不弹出此对话框
            if (!activity.isFinishing())
                activity.runOnUiThread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13392, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Checked again inside the runnable because the activity can finish
                        // between posting and running.
                        if (!activity.isFinishing())
                            new BindPhoneDialog(activity, R.style.CustomDialog).show();
                    }
                });
        }
    }

    /**
     * Uses BaseApplication's top activity rather than AppContextHolder's current one; nothing is
     * shown when there is none.
     */
    private void showDialog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 13378, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Activity topActivity = BaseApplication.getTopActivity();
        if (topActivity != null) {
            new DialogUtils().showDialog(topActivity, "", "", "", null, msg);
        }
    }

    /**
     * Posts to the main looper so the activity checks and flag update run on the UI thread
     * whatever thread reported the error.
     */
    private void showReloginDialog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 13379, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 13393, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.handleMessage(msg);
                Activity activity = AppContextHolder.getCurrentActivity();
                // Only ZybBaseActivity instances carry the key-value store that holds the showing
                // flag; other activities are skipped.
                if ((activity != null) && (activity instanceof ZybBaseActivity)) {
                    ZybBaseActivity bActivity = (ZybBaseActivity) activity;
                    // All four conditions must hold: no relogin flag set yet, activity not
                    // finishing, user still logged in, and no splash showing.
                    if (!Boolean.TRUE.equals(bActivity.get("RELOGIN_DIALOG_SHOWING"))
                            && !bActivity.isFinishing() &&
                            LoginManager.getInstance().isLoggedIn() &&
                            !isSplashShowing(bActivity)) {
                        // Setting the flag makes the first condition fail for later relogin errors
                        // on the same activity, so they stop here.
                        bActivity.put("RELOGIN_DIALOG_SHOWING", true);
                    }
                }
            }

            // True only for a BaseActivity whose hasSplash returns true; null and other activity
            // types give false.
            private boolean isSplashShowing(Activity activity) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 13394, new Class[]{Activity.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (activity != null) {
                    if (activity instanceof BaseActivity) {
                        BaseActivity baseActivity = (BaseActivity) activity;
                        return baseActivity.hasSplash();
                    }
                }
                return false;
            }


        };
        // The message content is unused; the empty message 0 only triggers handleMessage on the
        // main thread.
        handler.sendEmptyMessage(0);
    }

    @Override
    public void appendCookies(Type type, List<String> cookies) {
        if (PatchProxy.proxy(new Object[]{type, cookies}, this, changeQuickRedirect, false, 13380, new Class[]{Type.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (type == UserInfo.class
                || type == UserRegister.class
                || type == Userbzbind.class
                || LoginManager.getInstance().isLoggedIn()) {
            String token = PassportSession.INSTANCE.zybussToken;
            if (!TextUtils.isEmpty(token)) {
                String ZYBUSS = "ZYBUSS";
                cookies.add(ZYBUSS + "=" + StringUtils.urlEncode(token));
            }
        }

        String tipskey = "__tips__";
        if (PreferenceUtils2.getBoolean(CommonPreference.KEY_TIPS2)) {
            cookies.add(tipskey + "=2");
        }

        // __tipsno__ 有值时才带上参数
        int tipsno = PreferenceUtils2.getInt(CommonPreference.KEY_TIPSNO);
        // Zero and negative values add no cookie; a stored 3 adds __tipsno__=3.
        if (tipsno > 0) {
            cookies.add("__tipsno__" + "=" + tipsno);
        }
    }

    private String getCookieDomain(String host) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{host}, this, changeQuickRedirect, false, 13381, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String cookieHost = null;
        if (host != null) {
            for (String domain : cookieDomains) {
                if (host.equals(domain) || host.endsWith("." + domain)) {
                    cookieHost = ";path=/;domain=" + domain + ";";
                    break;
                }
            }
        }
        return cookieHost;
    }

    @Override
    public void setWebCookies(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13382, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null result means the page is not on a listed domain, and no cookies at all are
        // written for it.
        String host = getCookieDomain(Uri.parse(url).getHost());
        if (host == null) {
            return;
        }
        String zyCookie;
        if (!LoginManager.getInstance().isLoggedIn()) {
            // A past expiry makes the web cookie store delete any ZYBUSS cookie left from an
            // earlier session.
            zyCookie = "ZYBUSS=;expires=Thu, 01-Jan-1970 00:00:10 GMT";
        } else {
            String token = PassportSession.INSTANCE.zybussToken;
            zyCookie = "ZYBUSS=" + token;
        }

        try {
            zyCookie += host;
            // 不在日志中输出登录凭证
            SLog.i("setCookie", "host: %s, Cookie: %s", url, "ZYBUSS=***" + host);
            // Any failure writing the session cookie is swallowed, so the remaining cookies below
            // are still written.
            CookieHelper.getInstance().setCookie2(url, zyCookie);
        } catch (Throwable e) {
        }

        ArrayList<String> cookies = new ArrayList<String>();

        cookies.addAll(Arrays.asList(CookieStore.DEFAULT_COOKIES));
        cookies.add("feSkinName=skin-gray");

        boolean isDebug = AppContext.isDebug();
        boolean tips2 = PreferenceUtils2.getBoolean(CommonPreference.KEY_TIPS2);
        String key = "__tips__=1";
        // Debug builds always send __tips__=1. Release builds send __tips__=2 once tips2 is set,
        // and otherwise expire __tips__ to delete it.
        if (!isDebug && !tips2) {
            // 未打开过tips2时删除cookie
            key += ";expires=Thu, 01-Jan-1970 00:00:10 GMT";
        } else if (!isDebug && tips2) {
            key = "__tips__=2";
        }
        cookies.add(key);

        // __tipsno__ 没有值时删除cookie
        String tipsno = "__tipsno__";
        int tipskey = PreferenceUtils2.getInt(CommonPreference.KEY_TIPSNO);
        tipsno += "=" + tipskey;
        // A stored 5 writes __tipsno__=5; 0 or less writes __tipsno__=0 with a past expiry,
        // deleting the cookie.
        if (tipskey <= 0) {
            tipsno += ";expires=Thu, 01-Jan-1970 00:00:10 GMT";
        }
        cookies.add(tipsno);

        try {
            for (String kv : cookies) {
                // Each cookie gets the same path and domain suffix as the session cookie, so all
                // of them land on the matched domain.
                kv += host;
                SLog.i("setCookie", "host: %s, Cookie: %s", url, kv);
                CookieHelper.getInstance().setCookie2(url, kv);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public HttpClient createHttpClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13383, new Class[0], HttpClient.class);
        if (result.isSupported) {
            return (HttpClient) result.result;
        }
        Interceptor interceptor = chain -> interceptRequest(chain);
        OkHttpClient.Builder builder = OkHttpClientFactory.getInstance().createClientBuilder();
        builder.addInterceptor(interceptor);
        OkHttpClient okHttpClient = builder.build();
        HttpClient httpClient = new ProcessUtils(okHttpClient);
        return httpClient;
    }

    /**
     * Static, so PatchProxy is given a null target and true for the static flag.
     */
    private static Response interceptRequest(Interceptor.Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, null, changeQuickRedirect, true, 13390, new Class[]{Interceptor.Chain.class}, Response.class);
        if (result.isSupported) {
            return (Response) result.result;
        }
        // Callers opt out of User-Agent replacement by sending User-Agent-Forbid-Replace: true,
        // compared case-insensitively.
        boolean replaceUA = !"true".equalsIgnoreCase(chain.request().header("User-Agent-Forbid-Replace"));
        okhttp3.Request.Builder builder = chain.request().newBuilder();

        if (replaceUA) {
            builder.removeHeader("User-Agent").header("User-Agent", UserAgentHelper.INSTANCE.getUserAgent());
        }

        String dpticket = DeviceTicket.getTicket();
        // header() replaces any existing Dp-Ticket value, so every request carries exactly one
        // ticket.
        builder.header("Dp-Ticket", dpticket);

        return chain.proceed(builder.build());
    }

    @Override
    public String resolveUrl(Request req, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{req, url}, this, changeQuickRedirect, false, 13384, new Class[]{Request.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return super.resolveUrl(req, url);
    }

    @Override
    public HurlStack.UrlRewriter getUrlRewriter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13385, new Class[0], HurlStack.UrlRewriter.class);
        if (result.isSupported) {
            return (HurlStack.UrlRewriter) result.result;
        }
        return new HurlStack.UrlRewriter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String rewriteUrl(String url) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13395, new Class[]{String.class}, String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                if (!TextUtils.isEmpty("")) {
                    url = "";
                }
                return normalizeUrl(url);
            }
        };
    }

    private String normalizeUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 13386, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (AppContext.isDebug() && !url.contains("")) {
            if (url.contains("&videoMark=3657ZybVideoMark373461")) {
                return url.replace("&videoMark=3657ZybVideoMark373461", "");
            }
            if (url.contains("")) {
                return url;
            }

            if (!url.contains("?")) {
                url += "?";
            } else {
                url += "&";
            }
            url += "__tips__=1";
        }
        return url;
    }

    @Override
    public String joinStrings(List<String> ids) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ids}, this, changeQuickRedirect, false, 13387, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return com.syronix.baseutil.StringUtils.join(ids);
    }

    @Override
    public boolean isEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13388, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return com.syronix.baseutil.StringUtils.isEnabled();
    }

    @Override
    public Map<String, String> getCommonParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13389, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        return ServerConfig.getCommonParams();
    }

}
