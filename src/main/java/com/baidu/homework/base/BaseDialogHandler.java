/*
 * Supplies the app-specific hooks that the networking layer calls through its AnalysisRepository
 * base: base and per-service host resolution, request signing, payload encryption, login-token
 * parameters and cookies, reactions to error codes, cache URL rewriting and an OkHttp-backed HTTP
 * stack. Each method first asks PatchProxy whether a hot patch replaces it, and returns the
 * patch's result when isSupported is true, so the normal logic runs only when the method is
 * unpatched. Static tables filled at class load steer decrypt (serviceHosts, domainReplacements)
 * and setSignKey (trustedDomains). The login token in PassportSession.INSTANCE, LoginManager's
 * login state and the tips preferences are read again on each call rather than kept here.
 */
package com.baidu.homework.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.android.common.security.RC4;
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity;
import com.baidu.homework.activity.user.passport.PassportSession;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.net.ErrorCode;
import com.baidu.homework.common.net.model.v1.QuestionList;
import com.baidu.homework.common.net.model.v1.RecSidSearch;
import com.baidu.homework.common.net.model.v1.Syncsearchrecord;
import com.baidu.homework.common.net.model.v1.UserInfo;
import com.baidu.homework.common.net.model.v1.UserRegister;
import com.baidu.homework.common.net.model.v1.Userbzbind;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.common.utils.CookieStore;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.StringUtil;
import app.baseutil.BaseUtils;
import app.network2.BaseRequest;
import app.network2.HwNetwork;
import app.stat2.StatisticsLogger;
import app.task3.CryptoHelper;
import com.syronix.common.web.CookieHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.log.SLog;
import com.dradenor.net.OkHttpClientFactory;
import diagnostics.UrlMonitor;
import com.baidu.homework.common.task.TaskExecutor;
import net.fetch.ProxySslHttpStack;
import stats.LoginManager;
import ui.ToastUtil;

import java.lang.reflect.Type;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

public final class BaseDialogHandler extends AnalysisRepository {
    /**
     * Hook object handed to the PatchProxy.proxy calls of this class, each call tagged with its
     * own method index number.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The network config set by the launch's parameter task. */
    public static NetworkConfig delegate;
    /**
     * Maps a service key to the host that decrypt puts in place of the production host inside the
     * base URL; a key missing from the map leaves the base URL as it is.
     */
    public static final HashMap<String, String> serviceHosts = new HashMap<>();
    /**
     * Keyed by the root domain of a service host (everything after its first dot); the value
     * replaces a "-e." or "-z." segment of a test host in decrypt's subdomain mode. Double-brace
     * initialization makes this an anonymous HashMap subclass.
     */
    public static final HashMap<String, String> domainReplacements = new HashMap<String, String>() {
        {
            put("site-d.example", "-e.");
            put("site-c.example", "-z.");
            put("site-k.example", "-hkbn.");
        }
    };
    /**
     * Domain suffixes that setSignKey accepts for writing cookies; the list is scanned in
     * insertion order, and the first match decides the cookie domain.
     */
    public static final ArrayList<String> trustedDomains = new ArrayList<>();

    static {
        // Runs once at class load, so all three tables are filled before any hook method reads
        // them.
        serviceHosts.put("adx", "syh.site-a.example");
        serviceHosts.put("cube", "cube.site-a.example");
        serviceHosts.put("vip", "apivip.site-c.example");
        serviceHosts.put("search", "search.site-c.example");
        serviceHosts.put("saas-msg", "msg.site-c.example");
        serviceHosts.put("saas-passport", "passport.site-c.example");
        serviceHosts.put("apiprac", "apiprac.site-c.example");
        serviceHosts.put("apiugc", "apiugc.site-c.example");
        serviceHosts.put("napi", "napi.site-c.example");
        serviceHosts.put("apiuser", "apiuser.site-c.example");
        serviceHosts.put("zybksfxx", "jiazhang.site-d.example");
        serviceHosts.put("zybupsgt", "gtactivity.site-d.example");
        serviceHosts.put("userinfra", "pluto.site-d.example");
        serviceHosts.put("resource", "resourceserver.site-c.example");
        serviceHosts.put("antispam", "pluto.site-d.example");
        serviceHosts.put("autotrack", "autotrack.site-b.example");
        serviceHosts.put("bfyd", "bfyd.site-d.example");
        serviceHosts.put("go-tuiguang", "business.site-d.example");
        serviceHosts.put("ugc", "ugc.site-d.example");
        serviceHosts.put("toolcenter", "toolcenter.site-d.example");
        serviceHosts.put("aicorrect", "www.site-k.example");
        serviceHosts.put("alrato", "adx.site-a.example");
        serviceHosts.put("imp-live", "imp-live.site-a.example");
        serviceHosts.put("ugc", "ugc.site-d.example");
        serviceHosts.put("NPS", "nps.site-d.example");
        serviceHosts.put("aisearch", "aisearch.site-d.example");
        serviceHosts.put("yujie", "yujie.site-d.example");
        androidx.collection.ListFourAdder.b(trustedDomains, "site-b.example", "site-a.example", "site-e.example", "site-f.example");
        androidx.collection.ListFourAdder.b(trustedDomains, "site-c.example", "site-g.example", "site-h.example", "site-d.example");
        trustedDomains.add("site-i.example");
        trustedDomains.add("site-j.example");
        trustedDomains.add("site-k.example");
    }

    // Reports image load metrics for URLs that carry a sampling rate.
    @Override
    public final void logEvent(int code, long size, long duration, String url) {
        // Two patch checks run first: this class's own hook, then UrlMonitor's static hook with a
        // null receiver. Either one can suppress the report before the marker test.
        if (PatchProxy.proxy(new Object[]{url, new Integer(code), new Long(size), new Long(duration)}, this, changeQuickRedirect, false, 15840, new Class[]{String.class, Integer.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{url, new Integer(code), new Long(size), new Long(duration)}, null, UrlMonitor.changeQuickRedirect, true, 16873, new Class[]{String.class, Integer.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported || !url.contains("_zyb_img_monitor_")) {
            return;
        }
        try {
            // The query parameter holds a sampling probability. Math.random() returns a value in
            // [0, 1), so a rate of 0.1 reports about one load in ten, and a rate of 1 or more
            // reports every load. The catch swallows parse and logging failures so they don't
            // reach the caller.
            float sampleRate = NumberParseUtils.parseFloat(Uri.parse(url).getQueryParameter("_zyb_img_monitor_"));
            if (Math.random() <= sampleRate) {
                StatisticsLogger.logEvent("IMG_MONITOR", new String[]{"url", url, "code", String.valueOf(code), "size", String.valueOf(size), "duration", String.valueOf(duration)});
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Delegates signing of the parameter list to BaseUtils.getSign; isBaseUtilInitSuccess exposes
     * that utility's init flag.
     */
    @Override
    public final String getSignFromBaseUtil(List<String> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 15857, new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return BaseUtils.getSign(params);
    }

    /**
     * Base URL for requests, taken from AppEnvironment; decrypt rewrites this value for each
     * service.
     */
    @Override
    public final String getHost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15835, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return AppEnvironment.getBaseUrl();
    }

    @Override
    public final String decrypt(final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 15836, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if ("alrato".equals(key)) {
            return "https://adx.site-a.example";
        } else {
            String host = getHost();
            String domain = serviceHosts.get(key);
            if (serviceHosts.containsKey(key) && !domain.equals("www.site-c.example")) {
                host = host.replace("www.site-c.example", domain);
            }
            PatchProxyResult replaceResult = PatchProxy.proxy(new Object[]{host, domain}, this, changeQuickRedirect, false, 15837, new Class[]{String.class, String.class}, String.class);
            if (replaceResult.isSupported) {
                return (String) replaceResult.result;
            }
            // In the test environment the service name becomes a prefix of the host
            if (AppEnvironment.useSubdomain && host != null) {
                // URI.getHost drops any port and path. When the base does not start with www-, the
                // result therefore keeps only the scheme and host name. The www- branch below
                // instead keeps everything after the first hyphen of the whole string.
                URI uri = URI.create(host);
                String scheme = uri.getScheme().concat("://");
                String hostName = uri.getHost();
                String prefix;
                if (domain != null && domain.contains(".")) {
                    prefix = domain.substring(0, domain.indexOf('.'));
                    String rootDomain = domain.substring(domain.indexOf('.') + 1);
                    if (host.contains("https://www-") || host.contains("http://www-")) {
                        hostName = host.substring(host.indexOf('-') + 1);
                        String replacement = domainReplacements.get(rootDomain);
                        if (domainReplacements.containsKey(rootDomain) && replacement != null) {
                            hostName = hostName.replaceAll("-[ez]\\.", replacement);
                        }
                    }
                } else {
                    // A null domain (unknown key) or a domain without a dot gives no prefix, so
                    // only the scheme and host name are returned.
                    prefix = "";
                }
                if (TextUtils.isEmpty(prefix)) {
                    return String.format("%1$s%2$s", scheme, hostName);
                }
                return String.format("%1$s%2$s-%3$s", scheme, prefix, hostName);
            }
            return host;
        }
    }

    /**
     * Returns BaseUtils.initSuccess unless patched.
     */
    @Override
    public final boolean isBaseUtilInitSuccess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15858, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return BaseUtils.initSuccess;
    }

    // Encrypts the text fields of search records and question lists with a pooled RC4 cipher.
    @Override
    public final Object transformObject(Object src) {
        // The boxed byte 1 passes the boolean true that the patch signature (Boolean.TYPE)
        // expects.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src, new Byte((byte) 1)}, this, changeQuickRedirect, false, 15844, new Class[]{Object.class, Boolean.TYPE}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Works on the shared CryptoHelper.decryptor singleton; that helper's own patch hook
        // (index 16780) can take over the whole transform.
        CryptoHelper decryptor = CryptoHelper.decryptor;
        PatchProxyResult helperResult = PatchProxy.proxy(new Object[]{src, new Byte((byte) 1)}, decryptor, CryptoHelper.changeQuickRedirect, false, 16780, new Class[]{Object.class, Boolean.TYPE}, Object.class);
        if (helperResult.isSupported) {
            return helperResult.result;
        }
        // Under the helper's lock, cipher setup runs again when no key is cached or the cached
        // value starts with "error", so a failed earlier setup is retried on the next call.
        synchronized (decryptor.lock) {
            String cipherKey = decryptor.cached;
            if (cipherKey == null || cipherKey.startsWith("error")) {
                decryptor.initCipher();
            }
        }
        RC4 cipher = null;
        try {
            // A cipher is borrowed from the shared pool rather than used directly, so concurrent
            // calls don't interleave one RC4 state; the finally block puts it back.
            cipher = (RC4) decryptor.cipherPool.take();
            if (src instanceof Syncsearchrecord) {
                // The record is deep-copied before its fields are overwritten, so the caller's
                // object keeps the plain text. Each non-empty queryContent and sid becomes the
                // Base64 form, with NO_WRAP so there are no line breaks, of its RC4-encrypted
                // bytes. Empty or null fields stay as they are.
                Syncsearchrecord record = (Syncsearchrecord) CryptoHelper.deepCopy(src);
                List<Syncsearchrecord.SearchrecordItem> items = record.searchrecord;
                if (items != null && !items.isEmpty()) {
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        Syncsearchrecord.SearchrecordItem item = items.get(i);
                        if (!TextUtils.isEmpty(item.queryContent)) {
                            item.queryContent = Base64.encodeToString(cipher.encrypt(item.queryContent.getBytes()), Base64.NO_WRAP);
                        }
                        if (!TextUtils.isEmpty(item.sid)) {
                            item.sid = Base64.encodeToString(cipher.encrypt(item.sid.getBytes()), Base64.NO_WRAP);
                        }
                    }
                }
                return record;
            }
            if (src instanceof QuestionList) {
                // Only a non-empty list is deep-copied; an empty list returns the original object
                // untouched. A null list makes isEmpty throw, and the catch below then returns src
                // unencrypted.
                QuestionList questionList = !((QuestionList) src).list.isEmpty() ? (QuestionList) CryptoHelper.deepCopy(src) : (QuestionList) src;
                List<QuestionList.ListItem> items = questionList.list;
                if (items != null && !items.isEmpty()) {
                    int size = items.size();
                    for (int i = 0; i < size; i++) {
                        QuestionList.ListItem item = items.get(i);
                        if (!TextUtils.isEmpty(item.content)) {
                            item.content = Base64.encodeToString(cipher.encrypt(item.content.getBytes()), Base64.NO_WRAP);
                        }
                        if (!TextUtils.isEmpty(item.title)) {
                            item.title = Base64.encodeToString(cipher.encrypt(item.title.getBytes()), Base64.NO_WRAP);
                        }
                        if (!TextUtils.isEmpty(item.qid)) {
                            item.qid = Base64.encodeToString(cipher.encrypt(item.qid.getBytes()), Base64.NO_WRAP);
                        }
                    }
                }
                return questionList;
            }
            return src;
        } catch (Exception e) {
            e.printStackTrace();
            return src;
        } finally {
            // cipher stays null when take failed, and in that case nothing goes back to the pool.
            if (cipher != null) {
                synchronized (decryptor.lock) {
                    try {
                        decryptor.cipherPool.offer(cipher);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final Map<String, String> getHeaders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15859, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Common request parameters from AppEnvironment serve as the header map.
        return AppEnvironment.getCommonParams();
    }

    @Override
    public final <T> T identity(T src) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 15842, new Class[]{Object.class}, Object.class);
        if (result.isSupported) {
            return (T) result.result;
        }
        // Passes the object through the shared helper's decryptObject.
        return CryptoHelper.decryptor.decryptObject(src);
    }

    @Override
    public final String encryptParam(String src) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, this, changeQuickRedirect, false, 15841, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // String parameters are encrypted by the shared helper's encryptString.
        return CryptoHelper.decryptor.encryptString(src);
    }

    @Override
    public final void appendParams(InputBase inputBase, ArrayList<String> logParams, StringBuilder urlParams) {
        if (PatchProxy.proxy(new Object[]{inputBase, logParams, urlParams}, this, changeQuickRedirect, false, 15838, new Class[]{InputBase.class, ArrayList.class, StringBuilder.class}, Void.TYPE).isSupported) {
            return;
        }
        // The ZYBUSS token is added for a UserInfo input even when nobody is logged in, and for
        // any input while LoginManager reports a login. The log list gets the raw token. The URL
        // string gets the URL-encoded token after a leading &, so it follows parameters already in
        // the string. A null token counts as empty and adds nothing.
        if ((inputBase instanceof UserInfo.Input) || LoginManager.getInstance().isLoggedIn()) {
            String zybuss = PassportSession.INSTANCE.zybussToken == null ? "" : PassportSession.INSTANCE.zybussToken;
            if (!TextUtils.isEmpty(zybuss)) {
                logParams.add("ZYBUSS=" + zybuss);
                urlParams.append("&ZYBUSS=");
                urlParams.append(StringUtil.urlEncode(zybuss));
            }
        }
    }

    /**
     * Writes the login and tips cookies for a host, but only when the host equals a trusted domain
     * or is a subdomain of one. Patch index 15852 can skip the whole method, and 15851 can supply
     * the domain attribute in place of the list scan.
     */
    @Override
    public final void setSignKey(String key) {
        String domain;
        if (PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 15852, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 15851, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            domain = (String) result.result;
        } else {
            domain = null;
            if (key != null) {
                int size = trustedDomains.size();
                int i = 0;
                while (i < size) {
                    String tDomain = trustedDomains.get(i);
                    i++;
                    // Because the suffix test includes the leading dot, search.site-c.example
                    // matches site-c.example while xsite-c.example does not. The loop stops at the
                    // first match.
                    if (key.equals(tDomain) || key.endsWith("." + tDomain)) {
                        domain = android.support.v4.media.TextHelper.c(";path=/;domain=", tDomain, ";");
                        break;
                    }
                }
            }
        }
        if (domain != null) {
            // When logged in, ZYBUSS carries the token, or an empty value if the token is null.
            // When logged out, the cookie gets an expiry in the past, which makes the cookie store
            // delete it.
            String zybussCookie = LoginManager.getInstance().isLoggedIn() ? "ZYBUSS=" + (PassportSession.INSTANCE.zybussToken == null ? "" : PassportSession.INSTANCE.zybussToken) : "ZYBUSS=;expires=Thu, 01-Jan-1970 00:00:10 GMT";
            try {
                String cookie = zybussCookie + domain;
                // The log line prints only the cookie name and domain attribute, not the token
                // value.
                SLog.i("setCookie", "host: %s, Cookie: %s", key, "ZYBUSS" + domain);
                CookieHelper.getInstance().setCookie2(key, cookie);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            ArrayList<String> cList = new ArrayList<>();
            // CookieStore.cookies is copied into a new list, so adding the skin and tips cookies
            // doesn't change the shared array.
            cList.addAll(Arrays.asList(CookieStore.cookies));
            cList.add("feSkinName=skin-gray");
            boolean shouldShowTips = HwNetwork.shouldShowTips();
            boolean isShowTip = PreferenceHelper.getBoolean(CommonPreference.KEY_TIPS2);
            String str;
            // The __tips__ cases are: tips not shown and preference off deletes the cookie; tips
            // not shown and preference on sets 2; whenever shouldShowTips is true the value is 1,
            // whatever the preference.
            if (!shouldShowTips && !isShowTip) {
                str = "__tips__=1;expires=Thu, 01-Jan-1970 00:00:10 GMT";
            } else if (!shouldShowTips && isShowTip) {
                str = "__tips__=2";
            } else {
                str = "__tips__=1";
            }
            cList.add(str);
            int tipsNo = PreferenceHelper.getInt(CommonPreference.KEY_TIPSNO);
            String tipsNoStr = android.support.v4.media.PrefixedValue.a(tipsNo, "__tipsno__=");
            // A count of zero or below is paired with the past expiry so the __tipsno__ cookie is
            // removed; a positive count is kept.
            if (tipsNo <= 0) {
                tipsNoStr = androidx.concurrent.futures.SuffixText.d(tipsNoStr, ";expires=Thu, 01-Jan-1970 00:00:10 GMT");
            }
            cList.add(tipsNoStr);
            // Only a NullPointerException is caught, and it ends the loop, so cookies after the
            // failing one are not set.
            try {
                int size2 = cList.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    String tmpCookie = cList.get(i2) + domain;
                    SLog.i("setCookie", "host: %s, Cookie: %s", key, tmpCookie);
                    CookieHelper.getInstance().setCookie2(key, tmpCookie);
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void send(InputBase inputBase, BaseRequest<?> baseRequest) {
        // Search-by-sid requests skip the response cache and ask for an uncompressed body with
        // Accept-Encoding: identity. Other inputs, and patched calls, leave the request unchanged.
        if (!PatchProxy.proxy(new Object[]{inputBase, baseRequest}, this, changeQuickRedirect, false, 15839, new Class[]{InputBase.class, BaseRequest.class}, Void.TYPE).isSupported && (inputBase instanceof RecSidSearch.Input)) {
            baseRequest.setShouldCache(false);
            baseRequest.addHeader("Accept-Encoding", "identity");
        }
    }

    @Override
    public final void fillList(Type type, LinkedList logParams) {
        if (PatchProxy.proxy(new Object[]{type, logParams}, this, changeQuickRedirect, false, 15850, new Class[]{Type.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same token rule as appendParams, widened to the UserInfo, UserRegister and
        // Userbzbind response types. Here the token is URL-encoded in the list entry itself.
        // Unlike setSignKey, nothing is added for the deletion cases: __tips__=2 only when the
        // preference is set, and __tipsno__ only for a positive counter.
        if (type == UserInfo.class || type == UserRegister.class || type == Userbzbind.class || LoginManager.getInstance().isLoggedIn()) {
            String zybuss = PassportSession.INSTANCE.zybussToken == null ? "" : PassportSession.INSTANCE.zybussToken;
            if (!TextUtils.isEmpty(zybuss)) {
                logParams.add("ZYBUSS=" + StringUtil.urlEncode(zybuss));
            }
        }
        if (PreferenceHelper.getBoolean(CommonPreference.KEY_TIPS2)) {
            logParams.add("__tips__=2");
        }
        int tipsNo = PreferenceHelper.getInt(CommonPreference.KEY_TIPSNO);
        if (tipsNo > 0) {
            logParams.add("__tipsno__=" + tipsNo);
        }
    }

    @Override
    public final void enqueue(BaseRequest request, ErrorCode result) {
        if (PatchProxy.proxy(new Object[]{request, result}, this, changeQuickRedirect, false, 15845, new Class[]{com.android.volley.AppRequest.class, ErrorCode.class}, Void.TYPE).isSupported) {
            return;
        }
        // Compares result by identity against specific ErrorCode constants, and any other code
        // does nothing. An authorization error runs ParamsWorkTask away from the calling thread
        // through TaskExecutor.
        if (result == ErrorCode.AUTH_ERROR) {
            TaskExecutor.execute(new ParamsWorkTask(request));
        } else if (result == ErrorCode.PARSE_ERROR) {
            // A parse error marks the login as expired for the request's decoded account. The
            // patch check that follows can skip the broadcast, which is sent only when an
            // application context exists.
            LoginManager.getInstance().handleLoginExpired(com.baidu.homework.common.utils.StringUtils.decodeText(request.requestAccount), result.message, true, true);
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15846, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (AppContext.context != null) {
                Intent loginFailureIntent = new Intent("com.baidu.homework.action.login_status_failure");
                AppContext.context.sendBroadcast(loginFailureIntent);
            }
        } else if (result == ErrorCode.UNKNOWN_ERROR) {
            if (PatchProxy.proxy(new Object[]{result.message}, this, changeQuickRedirect, false, 15849, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // The relogin prompt goes through a handler on the main looper, so it runs on the UI
            // thread whatever thread called enqueue.
            new ReloginDialogHandler(Looper.getMainLooper()).sendEmptyMessage(0);
        } else if (result == ApiErrorCodes.ACCOUNT_BANNED_ERROR) {
            String message = ApiErrorCodes.ACCOUNT_BANNED_ERROR.message;
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 15848, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            // A banned account gets a dialog with the ban message on the top activity; with no top
            // activity nothing is shown.
            Activity topActivity = BaseApplication.getTopActivity();
            if (topActivity != null) {
                new ToastUtil().showDialog(topActivity, "登录限制", "", "知道了", null, message);
            }
        } else if (result == ApiErrorCodes.BIND_PHONE_ERROR) {
            String message2 = result.message;
            if (PatchProxy.proxy(new Object[]{message2, new Byte((byte) 1)}, this, changeQuickRedirect, false, 15847, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // With no current activity, a toast is shown, falling back to a default text when the
            // message is empty. Otherwise the bind flow starts on the UI thread, unless the user
            // is already on ModifyPhoneActivity or that activity is finishing.
            Activity activity = AppContext.getCurrentActivity();
            if (activity == null) {
                ToastUtil.showToast(AppContext.context, 0, TextUtils.isEmpty(message2) ? "绑定手机" : message2);
                return;
            }
            if (!(activity instanceof ModifyPhoneActivity) && !activity.isFinishing()) {
                activity.runOnUiThread(new PendingPhoneBindTask(activity));
            }
        }
    }

    @Override
    public final com.android.volley.toolbox.AppHurlStack.AppUrlRewriter getCacheProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15855, new Class[0], com.android.volley.toolbox.AppHurlStack.AppUrlRewriter.class);
        if (result.isSupported) {
            return (com.android.volley.toolbox.AppHurlStack.AppUrlRewriter) result.result;
        }
        // A new rewriter is created on each call.
        return new com.android.volley.toolbox.AppHurlStack.AppUrlRewriter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final String rewriteUrl(String originUrl) {
                String url;
                PatchProxyResult rewriteResult = PatchProxy.proxy(new Object[]{originUrl}, this, changeQuickRedirect, false, 15865, new Class[]{String.class}, String.class);
                if (rewriteResult.isSupported) {
                    return (String) rewriteResult.result;
                }
                if (TextUtils.isEmpty("")) {
                    url = originUrl;
                } else {
                    url = "";
                }
                // This patch hook belongs to the outer class (index 15856), so a patch of the
                // enclosing handler can override the rewrite.
                PatchProxyResult tipsResult = PatchProxy.proxy(new Object[]{url}, BaseDialogHandler.this, BaseDialogHandler.changeQuickRedirect, false, 15856, new Class[]{String.class}, String.class);
                if (tipsResult.isSupported) {
                    return (String) tipsResult.result;
                }
                // Adds the tips flag to the cache key, except for video markers and mp3 files
                if (HwNetwork.shouldShowTips() && !url.contains("://www.site-c.example")) {
                    // A video-marked URL only has its marker removed and gets no tips flag, and an
                    // mp3 URL comes back unchanged.
                    if (url.contains("&videoMark=3657ZybVideoMark373461")) {
                        return url.replace("&videoMark=3657ZybVideoMark373461", "");
                    }
                    if (url.contains(".mp3")) {
                        return url;
                    }
                    // The separator is & when the URL already holds a '?', otherwise '?'.
                    return androidx.concurrent.futures.SuffixText.d(url.contains("?") ? url.concat("&") : url.concat("?"), "__tips__=1");
                }
                return url;
            }
        };
    }

    @Override
    public final String getCacheKey(com.android.volley.AppRequest request, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request, url}, this, changeQuickRedirect, false, 15854, new Class[]{com.android.volley.AppRequest.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null unless a patch supplies a cache key.
        return null;
    }

    @Override
    public final ProxySslHttpStack getSessionStore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15853, new Class[0], ProxySslHttpStack.class);
        if (result.isSupported) {
            return (ProxySslHttpStack) result.result;
        }
        // Builds a new OkHttp client from the factory's builder on every call, adds a
        // HeaderInterceptor, and wraps the client in an OkHttpStack, so instances are not shared
        // between calls.
        HeaderInterceptor cookieStore = new HeaderInterceptor();
        OkHttpClient.Builder builder = OkHttpClientFactory.getInstance().createClientBuilder();
        builder.addInterceptor(cookieStore);
        return new OkHttpStack(builder.build());
    }
}
