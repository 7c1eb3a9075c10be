/*
 * A base class with three kinds of members: init and getApplication keep the app's Application,
 * the abstract methods must be supplied by every app, and the rest are optional hooks whose
 * defaults return "", false or null, or do nothing. init also copies the Application into
 * ContextProvider, so it must run before code that relies on ContextProvider.getApplication.
 */
package com.syronix.export;

import android.app.Activity;
import android.app.Application;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * What the hybrid layer asks of the app. The app extends it and hands it to HybridManager.setup.
 */
public abstract class BaseHybridProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Application application;

    public void init(Application application) {
        this.application = application;
        // ContextProvider.getApplication stays null until this call or another call to
        // setApplication.
        ContextProvider.setApplication(application);
    }

    public Application getApplication() {
        return application;
    }

    /**
     * The class of the activity that shows web pages.
     */
    public abstract String getWebActivityClassName();

    public abstract long getUid();

    /**
     * The base url of the app's server.
     */
    public abstract String getHost();

    /**
     * The web action for the name; one for which isDefaultAction is true when none exists.
     */
    public abstract WebAction getWebAction(String name);

    /**
     * Kept separate from getWebAction, whose missing case is a default action that isDefaultAction
     * detects rather than null.
     */
    public abstract boolean hasWebAction(String name);

    public abstract boolean isDefaultAction(WebAction action);

    /**
     * Returns the cookie text unchanged unless overridden.
     */
    public String formatCookies(String cookieStr) {
        return cookieStr;
    }

    public String getRouterUrl() {
        return "";
    }

    public void recordModule(String moduleName, int keepDays, String tag) {
    }

    public String getExtraInfo() {
        return "";
    }

    public String getDeviceId() {
        return "";
    }

    public String getADid() {
        return "";
    }

    public boolean shouldInterceptUrl(String url) {
        return false;
    }

    public boolean isFeatureEnabled() {
        return false;
    }

    public void share(Activity activity, String url, String title, String subTitle, String imgUrl, String shareUrl,
                      String shareTitle, List<Integer> shareList, HybridWebView.JsCallback callback) {
    }

    /**
     * Each provider getter from here on returns null by default, so callers must treat a null
     * provider as a feature the app does not offer.
     */
    public LocationParams getLocationParams() {
        return null;
    }

    public DownloadProvider getDownloadProvider() {
        return null;
    }

    public LoginProvider getLoginProvider() {
        return null;
    }

    public CameraProvider getCameraProvider() {
        return null;
    }

    public ExtensionProvider getExtensionProvider() {
        return null;
    }

    public FePayProvider getFePayProvider() {
        return null;
    }

    public ShareProvider getShareProvider() {
        return null;
    }

    public PhotoPreviewProvider getPhotoPreviewProvider() {
        return null;
    }

    public StatisticsProvider getStatisticsProvider() {
        return null;
    }

    public DebugProvider getDebugProvider() {
        return null;
    }
}
