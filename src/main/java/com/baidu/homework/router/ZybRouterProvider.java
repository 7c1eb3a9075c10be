/*
 * Supplies the hybrid web framework with app-specific values and services: user id, server host,
 * cookies, device ids, location, web actions and one provider object per feature. Each
 * feature-provider getter except getExtensionProvider returns a new instance on every call, and
 * the values come from LoginManager, ServerConfig, preferences and other app singletons.
 * getRouterUrl picks the module-list address by checking, in order, a debug override, a tips flag,
 * the current host and the HTTPS preference. share, getExtensionProvider, getExtraInfo,
 * shouldInterceptUrl and isFeatureEnabled return fixed values or do nothing.
 */
package com.baidu.homework.router;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.web.WebActionRegistry;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.activity.web.actions.DefaultAction;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.ServerConfig;
import com.baidu.homework.common.login.LoginManager;
import app.network2.HwNetwork;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.CookieStore;
import com.baidu.homework.common.utils.DeviceIdManager;
import com.baidu.homework.common.utils.LocationUtils;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.debug.DebugSharePreference;
import com.baidu.homework.router.bridge.CameraRouter;
import com.baidu.homework.router.bridge.DownloadHandler;
import com.baidu.homework.router.bridge.LoginRouter;
import com.homework.lib_uba.core.manager.UbaManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.export.BaseHybridProvider;
import com.syronix.export.CameraProvider;
import com.syronix.export.ContextProvider;
import com.syronix.export.DebugProvider;
import com.syronix.export.DownloadProvider;
import com.syronix.export.ExtensionProvider;
import com.syronix.export.FePayProvider;
import com.syronix.export.LocationParams;
import com.syronix.export.LoginProvider;
import com.syronix.export.PhotoPreviewProvider;
import com.syronix.export.ShareProvider;
import com.syronix.export.StatisticsProvider;
import com.dradenor.adid.ADidHelper;
import com.dradenor.lib.LibPreference;

import java.util.ArrayList;
import java.util.List;

public class ZybRouterProvider extends BaseHybridProvider {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    public ZybRouterProvider(Application application) {
        // init runs during construction, before any getter can be called on this instance.
        init(application);
    }

    @Override
    public String getWebActivityClassName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20078, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Canonical name of ZybWebActivity, returned as a string rather than a class object.
        return ZybWebActivity.class.getCanonicalName();
    }

    /**
     * 获取用户ID
     */
    @Override
    public long getUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20079, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        // Logged-out users get 0 rather than whatever LoginManager.getUid returns.
        return !LoginManager.getInstance().isLoggedIn() ? 0 : LoginManager.getInstance().getUid();
    }

    /**
     * 获取host
     */
    @Override
    public String getHost() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20080, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ServerConfig.getBaseUrl();
    }


    @Override
    public String formatCookies(String cookieStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cookieStr}, this, changeQuickRedirect, false, 20082, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // cookieStr is parsed as a list of strings, and a null parse result becomes an empty list,
        // so the method returns an empty string instead of failing. For example, a parse giving
        // [a=1, b=2] returns a=1; b=2.
        List<String> cookies = CookieStore.parseList(cookieStr, String.class);
        if(cookies == null) {
            cookies = new ArrayList<>();
        }
        return TextUtils.join("; ", cookies);
    }

    @Override
    public WebAction getWebAction(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 20083, new Class[]{String.class}, WebAction.class);
        if (result.isSupported) {
            return (WebAction) result.result;
        }
        // Both lookup and existence checks go to WebActionRegistry, so getWebAction and
        // hasWebAction agree.
        return WebActionRegistry.getAction(name);
    }

    @Override
    public boolean hasWebAction(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 20084, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return WebActionRegistry.hasAction(name);
    }

    @Override
    public boolean isDefaultAction(WebAction action) {
        // Only DefaultAction instances count; a null action yields false.
        return action instanceof DefaultAction;
    }

    @Override
    public DownloadProvider getDownloadProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20085, new Class[0], DownloadProvider.class);
        if (result.isSupported) {
            return (DownloadProvider) result.result;
        }
        return new DownloadHandler();
    }

    @Override
    public LocationParams getLocationParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20086, new Class[0], LocationParams.class);
        if (result.isSupported) {
            return (LocationParams) result.result;
        }

        // Latitude and longitude are the raw strings stored in preferences; province, city and
        // district come from LocationUtils.
        LocationParams param = new LocationParams();
        String rawLat = PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_LAT);
        String rawLon = PreferenceUtils2.getString(IndexPreference.KEY_LOCATION_LON);
        param.setLatitude(rawLat);
        param.setLongitude(rawLon);
        param.setProvince(LocationUtils.getProvince());
        param.setCity(LocationUtils.getCity());
        param.setDistrict(LocationUtils.getDistrict());
        return param;
    }

    @Override
    public LoginProvider getLoginProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20087, new Class[0], LoginProvider.class);
        if (result.isSupported) {
            return (LoginProvider) result.result;
        }
        return new LoginRouter();
    }

    @Override
    public CameraProvider getCameraProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20088, new Class[0], CameraProvider.class);
        if (result.isSupported) {
            return (CameraProvider) result.result;
        }
        return new CameraRouter();
    }

    @Override
    public ExtensionProvider getExtensionProvider() {
        return null;
    }

    @Override
    public String getRouterUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20089, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A non-empty debug router preference overrides every other rule.
        String routerUrl = PreferenceUtils2.getString(DebugSharePreference.KEY_ROUTER);
        if(!TextUtils.isEmpty(routerUrl)) {
            return routerUrl;
        }
        // The HTTPS preference affects only the router.example fallback at the end; the other
        // branches ignore it.
        boolean isHttps = PreferenceUtils2.getBoolean(LibPreference.HTTPS);
        String scheme = "http://";
        if(isHttps) {
            scheme = "https://";
        }

        // When HwNetwork.shouldShowTips is true, the fixed https address with __tips__=1 is
        // returned regardless of the HTTPS preference or host.
        if (HwNetwork.shouldShowTips()) {
            return String.format("https://router.example/sanxia/module/list?appId=%s&osType=android&__tips__=1", "knowledge");
        }
        if (ContextProvider.getHost().contains("testing.example")) {
            String baseHost = ContextProvider.getHost();
            if (ServerConfig.useSubdomainHost) {
                baseHost = ContextProvider.getHost().replace("www-", "sanxia-");
            }
            return String.format("%s/sanxia/module/list?appId=%s&osType=android", baseHost, "knowledge");
        } else {
            return String.format("%srouter.example/sanxia/module/list?appId=%s&osType=android", scheme, "knowledge");
        }
    }

    @Override
    public void recordModule(String moduleName, int keepDays, String tag) {
        if (PatchProxy.proxy(new Object[]{moduleName, new Integer(keepDays), tag}, this, changeQuickRedirect, false, 20090, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Module name, keep-day count and tag are passed to UbaManager unchanged.
        UbaManager.getInstance().record(moduleName, keepDays, tag);
    }

    @Override
    public String getExtraInfo() {
        return "";
    }

    @Override
    public FePayProvider getFePayProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20092, new Class[0], FePayProvider.class);
        if (result.isSupported) {
            return (FePayProvider) result.result;
        }
        return new FePayAction();
    }

    @Override
    public ShareProvider getShareProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20093, new Class[0], ShareProvider.class);
        if (result.isSupported) {
            return (ShareProvider) result.result;
        }
        return new ShareAction();
    }

    @Override
    public PhotoPreviewProvider getPhotoPreviewProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20094, new Class[0], PhotoPreviewProvider.class);
        if (result.isSupported) {
            return (PhotoPreviewProvider) result.result;
        }
        return new MorePhotoShowAction();
    }

    @Override
    public StatisticsProvider getStatisticsProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20095, new Class[0], StatisticsProvider.class);
        if (result.isSupported) {
            return (StatisticsProvider) result.result;
        }
        return new NoOpStatisticsAction();
    }

    @Override
    public DebugProvider getDebugProvider() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20096, new Class[0], DebugProvider.class);
        if (result.isSupported) {
            return (DebugProvider) result.result;
        }
        return new DebugNewAction();
    }

    /**
     * Has an empty body, so the callback is never invoked.
     */
    @Override
    public void share(Activity activity, String url, String title, String subTitle,
                  String imgUrl, String shareUrl, String shareTitle, List<Integer> shareList,
                  final HybridWebView.JsCallback callback) {
    }

    @Override
    public String getDeviceId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20097, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Read from the DeviceIdManager singleton on each call.
        return DeviceIdManager.INSTANCE.getDeviceId();
    }

    @Override
    public String getADid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20098, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Uses the application object from BaseApplication rather than any activity.
        return ADidHelper.INSTANCE.getADid(BaseApplication.getApplication());
    }

    @Override
    public boolean shouldInterceptUrl(String url) {
        // Returns false for every url, so this provider intercepts none.
        return false;
    }

    @Override
    public boolean isFeatureEnabled() {
        return false;
    }
}
